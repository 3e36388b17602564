/*
 * A Button that counts down after startCountdown. It disables itself and, each second, shows
 * countdownFormat filled with the remaining whole seconds. When the count ends it shows finishText
 * and re-enables itself according to the bound condition, or unconditionally if none is bound.
 * setEnabled is overridden so that no caller can enable the button while the ticker runs,
 * including EnableWatcher reacting to text changes. The default ticker lasts 60 seconds, and
 * resetTimer swaps in one of another length.
 */
package cn.lanbedex.vcbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时按钮
 */

@SuppressLint("AppCompatCustomView")
public class CountdownButton extends Button {

    public String finishText = "";

    private String initialText = "";
    private String countdownFormat = "";
    private EnableWatcher.EnableCondition condition;
    private CountdownTicker timer = new CountdownTicker(60 * 1000);


    public CountdownButton(Context context) {
        super(context);
        setText(initialText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables only when no ticker is running and the caller asks for it; setEnabled(true)
        // during a countdown leaves the button disabled.
        super.setEnabled((timer == null || !timer.running) && enabled);
    }

    public void resetTimer(long countdownTime) {
        timer = new CountdownTicker(countdownTime);
    }

    public void startCountdown() throws CountdownException {
        if (timer != null) {
            // Disabling happens before running is set, so the override does not hold it back.
            setEnabled(false);
            timer.startTicking();
        } else throw new CountdownException("必须先调用initCountDown() 方法");
    }

    public void setTexts(String initialText, String countdownFormat, String finishText) {
        this.initialText = initialText;
        setText(initialText);
        this.countdownFormat = countdownFormat;
        this.finishText = finishText;
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(initialText);
    }

    public void cancelCountdown() {
        if (timer == null) return;
        timer.cancel();
        // CountDownTimer.cancel does not call onFinish, so running is cleared here and the text
        // and enabled state stay as they were.
        timer.running = false;
    }

    public void bindEnableCondition(TextView watchedView, EnableWatcher.EnableCondition condition) {
        this.condition = condition;
        if (condition != null)
            setEnabled(condition.canEnable());
        else
            setEnabled(true);
        // The watcher checks the condition again on every text change in watchedView.
        watchedView.addTextChangedListener(new EnableWatcher(this, condition));
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(initialText);
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private class CountdownTicker extends CountDownTimer {
        private boolean running = false;

        CountdownTicker(long milliInFuture) {
            super(milliInFuture, 1000);
        }

        @Override
        public void onFinish() {
            // running is cleared first so that the setEnabled calls below are not blocked.
            running = false;

            if (condition != null)
                setEnabled(condition.canEnable());
            else
                setEnabled(true);

            setText(finishText);
        }

        @Override
        public void onTick(long l) {
            // CountDownTimer passes the remaining milliseconds, and integer division drops the
            // fraction, so 59900 ms shows as 59.
            long seconds = l / 1000;
            setText(String.format(Locale.getDefault(), countdownFormat, seconds));
        }

        private void startTicking() {
            running = true;
            this.start();
        }
    }
}
