package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.udesk.saas.sdk.model.UDIMMessage;

/** Beside a sent message: a spinner while sending, nothing once sent, a retry mark when it failed. */
public class UdeskImMessageStateView extends FrameLayout {

    private final ProgressBar sending;
    private final TextView retry;

    public UdeskImMessageStateView(Context context) {
        this(context, null);
    }

    public UdeskImMessageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        sending = new ProgressBar(context);
        addView(sending, new LayoutParams(size, size, Gravity.CENTER));
        retry = new TextView(context);
        retry.setText("!");
        retry.setGravity(Gravity.CENTER);
        retry.setTextColor(0xffffffff);
        retry.setBackgroundColor(0xfff44336);
        addView(retry, new LayoutParams(size, size, Gravity.CENTER));
        changeUiState(UDIMMessage.STATE_SENT);
    }

    public void changeUiState(int state) {
        setVisibility(state == UDIMMessage.STATE_SENT ? GONE : VISIBLE);
        sending.setVisibility(state == UDIMMessage.STATE_SENDING ? VISIBLE : GONE);
        retry.setVisibility(state == UDIMMessage.STATE_FAILED ? VISIBLE : GONE);
    }

    public void setMyRetryClickListeren(View.OnClickListener listener) {
        retry.setOnClickListener(listener);
    }
}
