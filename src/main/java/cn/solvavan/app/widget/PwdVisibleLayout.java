/*
 * Holds a password EditText in a horizontal row and, once inflation ends, adds a tappable text
 * after it that flips the field between masked and plain text. The visible flag is the only state:
 * the toggle's click listener reads it and setPwdVisible writes it, and getPwd returns whatever
 * the field holds at the time.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Password field: holds the layout's one EditText and adds a "显示 / 隐藏" toggle after it that
 * shows or hides the password.
 */
public class PwdVisibleLayout extends LinearLayout {

    private EditText pwdView;
    private TextView toggleView;
    private boolean visible;

    public PwdVisibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's first child must be an EditText, or this cast throws; width 0 with weight 1
        // gives the field all the space the toggle leaves.
        pwdView = (EditText) getChildAt(0);
        pwdView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        toggleView = new TextView(getContext());
        // 8 dp in pixels; for example, density 2.0 gives 16 px on each side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        toggleView.setPadding(padding, padding, padding, padding);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdVisible(!visible);
            }
        });
        addView(toggleView);
        // Starts masked, and gives the toggle its first text, which it has no other way to get.
        setPwdVisible(false);
    }

    private void setPwdVisible(boolean visible) {
        this.visible = visible;
        pwdView.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character, so typing goes on at the end after each
        // switch.
        pwdView.setSelection(pwdView.length());
        toggleView.setText(visible ? "隐藏" : "显示");
    }

    public String getPwd() {
        return pwdView.getText().toString();
    }
}
