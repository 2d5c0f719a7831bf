/*
 * Two-button message dialog built from the common_dialog layout. The constructor inflates the
 * layout, caches the title, content, button and divider views, and sizes the window. Setters fill
 * those views and store one callback per button. onClick runs the stored callback, then the
 * matching listener, then dismisses. show() gives the content a minimum height when the title is
 * hidden. Because the views are found in the constructor, every setter can be called right after
 * construction.
 */
package com.zalleria.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleria.library.R;
import com.zalleria.library.util.DeviceUtils;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private Button leftButton, rightButton;

    private TextView contentView, titleView;

    private View divider;

    private Context context;

    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;
    private ButtonCallback leftCallback;
    private ButtonCallback rightCallback;

    public CommonDialog(Context context, CharSequence title, String content, String leftText, String rightText,
                        ButtonCallback leftCallback, ButtonCallback rightCallback) {
        // This delegation must come first, because the setters below use the views that the
        // one-argument constructor looks up.
        this(context);
        this.setTitle(title);
        this.setContent(content);
        this.setLeftButton(leftText, leftCallback);
        this.setRightButton(rightText, rightCallback);
    }

    public CommonDialog(Context context) {
        super(context, R.style.customdialog);
        this.context = context;
        this.setContentView(R.layout.common_dialog);
        initViews();
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();// 获取屏幕宽、高用

        // The window takes 85% of the display width, e.g. 1080 px gives 918 px, and its height
        // follows the content.
        this.getWindow().setLayout((int) (display.getWidth() * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        divider = findViewById(R.id.line);
        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    /**
     * Sets only the label and makes the button visible; the stored callback and the text color
     * stay as they were.
     */
    public void setLeftText(String content) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The callback runs before the listener, and dismiss comes after both, so either one still
        // sees the dialog open.
        if (id == R.id.btn_left) {
            if (leftCallback != null)
                leftCallback.onButtonClick();
            if (leftClickListener != null)
                leftClickListener.onLeftClick();
            dismiss();
        } else if (id == R.id.btn_right) {
            if (rightCallback != null)
                rightCallback.onButtonClick();
            if (rightClickListener != null)
                rightClickListener.onRightClick();
            dismiss();

        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Color 0 keeps the layout's color. An empty or null title hides the title view, which
        // show() checks later.
        this.setTitleText(title, 0);
    }

    public void setTitleText(CharSequence title, int color) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // color is a color resource id, resolved through the resources, not an ARGB value; 0 means
        // leave the text color unchanged.
        if (color != 0)
            titleView.setTextColor(context.getResources().getColor(color));
    }

    /**
     * 设置文本内容
     *
     * @param content
     */
    public void setContent(String content) {
        setContentWithColor(content, 0);
    }

    public void setContentWithColor(String content, int color) {
        // A null content becomes an empty string, so the view is cleared rather than left with its
        // old text.
        if (content == null) {
            content = "";
        }
        contentView.setText(content);
        if (color != 0)
            contentView.setTextColor(context.getResources().getColor(color));
    }

    public void setLeftButton(String leftText, ButtonCallback cancel) {
        configureLeftButton(leftText, 0, cancel);
    }

    public void configureLeftButton(String leftText, int color, ButtonCallback cancel) {
        // A null label falls back to a default cancel text, while an empty string is kept as
        // given; this method never hides the left button.
        if (leftText == null) {
            leftText = "取消";
        }
        leftButton.setText(leftText);
        if (color != 0)
            leftButton.setTextColor(context.getResources().getColor(color));

        leftCallback = cancel;
    }

    public void setRightButton(String rightText, ButtonCallback ok) {
        configureRightButton(rightText, 0, ok);
    }

    public void configureRightButton(String rightText, int color, ButtonCallback ok) {
        // An empty or null label hides the right button together with its divider, leaving one
        // button. In that branch the previously stored right callback is not replaced.
        if (TextUtils.isEmpty(rightText)) {
            divider.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
            if (color != 0)
                rightButton.setTextColor(context.getResources().getColor(color));
            rightCallback = ok;
        }
    }

    public void setContentGravity(int gravity) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // The params object is changed in place, so the new gravity applies on the next layout
        // pass.
        params.gravity = gravity;

    }

    public void setLeftClickListener(LeftClickListener listener) {
        leftClickListener = listener;
    }

    public interface ButtonCallback {
        public void onButtonClick();
    }

    public interface LeftClickListener {
        public void onLeftClick();
    }

    @Override
    public void show() {
        // With no visible title, the content gets a minimum height of 50 dp, converted by
        // DeviceUtils, before the window appears.
        if (titleView.getVisibility() != View.VISIBLE) {
            int minHeight = DeviceUtils.dpToPx(context, 50);
            contentView.setMinHeight(minHeight);
        }
        super.show();
    }

    public interface RightClickListener {
        public void onRightClick();
    }
}
