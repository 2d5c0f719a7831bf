package cn.solvavan.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bagechuxing.app.R;

/**
 * Dialog shown while a car is being returned: a spinner until the server answers, then the
 * success message. The caller dismisses it.
 */
public class ReturnCarDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView textView;

    public ReturnCarDialog(Activity activity) {
        super(activity, R.style.customdialog);
        setContentView(R.layout.dialog_return_car);
        progressBar = (ProgressBar) findViewById(R.id.pb_return_car);
        textView = (TextView) findViewById(R.id.tv_return_car);
    }

    public void showLoading() {
        setCancelable(false);
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在还车，请稍候…");
        show();
    }

    public void showSuccess() {
        setCancelable(true);
        progressBar.setVisibility(View.GONE);
        textView.setText("还车成功");
        show();
    }
}
