/*
 * Inflates a row with a check mark, a title and a detail icon, and forwards user actions to two
 * listeners set by the caller. A click on the check mark toggles it and reports the new state,
 * while a click on the row itself goes to the detail listener. Every constructor ends in initView,
 * so the child views and click handlers exist however the view is built.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.widget.IconFontCheckedTextView;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

public class WheelPositionView extends FrameLayout{

    IconFontCheckedTextView checkView;

    TextView titleView;

    public WheelPositionView(Context context) {
        super(context);
        initView();
    }

    /**
     * Text from the first "￥" to the end is coloured main_red. For "Alignment ￥30" the span covers
     * "￥30" from index 10. Only pos > 0 is styled, so a sign at index 0, or no sign at all, gives
     * plain text.
     */
    public void setData(CharSequence data) {
        String tempData = data.toString();
        int pos = tempData.indexOf("￥");
        if (pos > 0) {
            SpannableString spannableString = new SpannableString(tempData);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red)),
                    pos, tempData.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(spannableString);
            return;
        }

        titleView.setText(tempData);
    }

    /**
     * Toggles first so the listener receives the new checked state, and passes null for the button
     * argument.
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkView.toggle();
            if (selectedListener != null) {
                selectedListener.onCheckedChanged(null, checkView.isChecked());
            }
        }
    };

    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (detailListener != null) {
                detailListener.onClick(v);
            }
        }
    };

    /**
     * Both listener fields may stay null; the two click handlers check them before calling.
     */
    private View.OnClickListener detailListener;

    private CompoundButton.OnCheckedChangeListener selectedListener;

    public void setOnDetailListener(View.OnClickListener listener) {
        detailListener = listener;
    }

    public void setOnSelectedListener(CompoundButton.OnCheckedChangeListener listener) {
        selectedListener = listener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.wheel_positioning, this);

        checkView = (IconFontCheckedTextView) findViewById(R.id.tv_isSelect);
        titleView = (TextView) findViewById(R.id.tv_title);
        IconFontTextView wheelDetail = (IconFontTextView) findViewById(R.id.tv_moreInfo);
        RelativeLayout layoutWheelPositioning = (RelativeLayout) findViewById(R.id.layout_wheelPositioning);

        // Field initializers run before any constructor body, so both handler fields are already
        // set when initView attaches them.
        checkView.setOnClickListener(checkClickListener);
        setOnClickListener(detailClickListener);
    }

    public WheelPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WheelPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WheelPositionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
