package cn.solvavan.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bagechuxing.app.R;

/**
 * Tip dialog: an icon, a title, a message with an optional second line, and cancel / confirm
 * buttons plus an optional third option button. A button runs its listener, then closes the
 * dialog (the confirm button keeps it open after setAutoDismiss(false)).
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    /** Type of the membership-leave request dialog: its confirm button reads "申请退会". */
    private static final int TYPE_OUT_MEMBER = 4;

    /** Action of the confirm button. */
    public interface BuyMemberListener {
        void onConfirm();
    }

    /** Action of the cancel button. */
    public interface CancelListener {
        void onCancel();
    }

    /** Action of the option button. */
    public interface OptionCallback {
        void onOption();
    }

    private ImageView iconView;
    private TextView titleView, messageView, subMessageView;
    private Button cancelButton, optionButton, confirmButton;
    private BuyMemberListener confirmListener;
    private CancelListener cancelListener;
    private OptionCallback optionCallback;
    private boolean autoDismiss = true;

    public TipDialog(Context context) {
        super(context, R.style.customdialog);
        setContentView(R.layout.dialog_tip);
        iconView = (ImageView) findViewById(R.id.iv_tip_icon);
        titleView = (TextView) findViewById(R.id.tv_tip_title);
        messageView = (TextView) findViewById(R.id.tv_tip_message);
        subMessageView = (TextView) findViewById(R.id.tv_tip_sub_message);
        cancelButton = (Button) findViewById(R.id.btn_tip_cancel);
        optionButton = (Button) findViewById(R.id.btn_tip_option);
        confirmButton = (Button) findViewById(R.id.btn_tip_confirm);
        cancelButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @param cancelable whether Back or a touch outside closes the dialog
     * @param visible    whether the icon shows
     * @param resId      the icon's drawable
     */
    public void setIcon(boolean cancelable, boolean visible, int resId) {
        setCancelable(cancelable);
        iconView.setImageResource(resId);
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public void setSubMessage(String subMessage) {
        subMessageView.setText(subMessage);
        subMessageView.setVisibility(View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
    }

    public void setConfirmVisibility(int visibility) {
        confirmButton.setVisibility(visibility);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }

    public void setOptionText(String text) {
        optionButton.setText(text);
    }

    public void setOptionTextColor(int color) {
        optionButton.setTextColor(color);
    }

    public void setOptionVisibility(int visibility) {
        optionButton.setVisibility(visibility);
    }

    public void setOnConfirmListener(BuyMemberListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public void setOnOptionListener(OptionCallback callback) {
        optionCallback = callback;
    }

    /** False keeps the dialog open after the confirm button; the cancel button closes it. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setType(int type) {
        if (type == TYPE_OUT_MEMBER) {
            confirmButton.setText(R.string.out_member);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (!autoDismiss) {
                return;
            }
        } else if (v == cancelButton) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (optionCallback != null) {
            optionCallback.onOption();
        }
        dismiss();
    }
}
