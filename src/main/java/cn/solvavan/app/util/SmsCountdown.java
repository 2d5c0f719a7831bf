package cn.solvavan.app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts the send-code button down for 60 seconds ("59秒", "58秒" ...), disabled meanwhile; at the
 * end it gets its text back and is enabled again.
 */
public class SmsCountdown {
    private static final long DURATION = 60 * 1000L;
    private static final long TICK = 1000L;

    private final TextView button;
    private final CharSequence text;
    private final CountDownTimer timer;

    public SmsCountdown(TextView button) {
        this.button = button;
        this.text = button.getText();
        timer = new CountDownTimer(DURATION, TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / TICK + "秒");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        };
    }

    public SmsCountdown start() {
        button.setEnabled(false);
        timer.start();
        return this;
    }

    /**
     * Stops counting, e.g. when the screen closes.
     */
    public void stop() {
        timer.cancel();
    }
}
