/*
 * A selectable row for one payment method that wraps a RadioButton and fills its child views from
 * a PaymentType. The constructors call init, which inflates the layout and caches the children.
 * After that, setData binds the icons, texts, badges and optional activity link. Checked state,
 * clicks and the platform tag all live on the radio button, so the Checkable methods and
 * performClick simply delegate to it.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.entity.PaymentType;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.dialog.HtmlTextDialog;

public class PaymentPlatformView extends FrameLayout implements Checkable {

    private ImageView logo;
    private TextView title;
    private TextView summary;
    private RadioButton chose;
    private View recommend;
    private View union;
    private View activity;
    private ImageView discountsIcon;

    private PaymentType mPaymentType;

    public PaymentPlatformView(Context context) {
        super(context);
        init();
    }

    public PaymentPlatformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentPlatformView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public PaymentPlatformView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates into this frame and looks up each child once. setClickable lets the frame receive
     * taps, which performClick then forwards to the radio button.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_payment_platform, this);
        logo = (ImageView) findViewById(R.id.logo);
        title = (TextView) findViewById(R.id.title);
        summary = (TextView) findViewById(R.id.summary);
        chose = (RadioButton) findViewById(R.id.chose);
        recommend = findViewById(R.id.recommend);
        union = findViewById(R.id.union);
        discountsIcon = (ImageView) findViewById(R.id.discounts_icon);
        activity = findViewById(R.id.activity);
        setClickable(true);
    }

    public void setData(@NonNull final PaymentType paymentType) {
        mPaymentType = paymentType;
        // The PaymentType tag is used as both the radio button's tag and its view id.
        // getPlatformTag unboxes that tag, so setData must run before it is called.
        chose.setTag(paymentType.getTag());
        chose.setId(paymentType.getTag());
        // A remote icon URL takes priority, and the local drawable id is used only when the URL is
        // empty.
        if (TextUtils.isEmpty(paymentType.getIconUrl())){
            logo.setImageResource(paymentType.getLogoDrawableId());
        } else {
            ImageLoadUtil.loadImage(getContext(), paymentType.getIconUrl(),logo);
        }
        title.setText(paymentType.getTitle());
        recommend.setVisibility(paymentType.isRecommend() ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(paymentType.getSecondIconUrl())){
            union.setVisibility(View.GONE);
        } else {
            union.setVisibility(View.VISIBLE);
            // The cast requires the layout's union view to be an ImageView.
            ImageLoadUtil.loadImage(getContext(), paymentType.getSecondIconUrl(), (ImageView) union);
        }
        if (TextUtils.isEmpty(paymentType.getActivityIconUrl())) {
            discountsIcon.setVisibility(View.GONE);
        }else{
            discountsIcon.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(getContext(), paymentType.getActivityIconUrl(),discountsIcon);
        }
        summary.setText(paymentType.getSummary());
        // An activity value of 0 shows the summary in grey, and any other value shows it in
        // orange.
        if (paymentType.getActivity() == 0) {
            summary.setTextColor(0xff999999);
        } else {
            summary.setTextColor(0xffff6600);
        }
        // The activity area is hidden only when both the link and the text are empty.
        if (TextUtils.isEmpty(paymentType.getActivityLink()) && TextUtils.isEmpty(paymentType.getActivityText())) {
            activity.setVisibility(View.GONE);
        } else {
            activity.setVisibility(View.VISIBLE);
            activity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Explanatory text wins over the link: the link is opened only when there is
                    // no text, and otherwise the text is shown as HTML in a dialog.
                    if (TextUtils.isEmpty(paymentType.getActivityText())) {
                        SchemeJumpHelper.jump(getContext(), paymentType.getActivityLink(), "PaymentPlatformView");
                    } else {
                        new HtmlTextDialog(getContext()).showHtml("活动说明", paymentType.getActivityText());
                    }

                }
            });
        }
    }

    public int getPlatformTag(){
        return (Integer) chose.getTag();
    }

    /**
     * Tapping anywhere on the row clicks the radio button. The null checks in this method and
     * below cover calls made before init has found the button.
     */
    @Override
    public boolean performClick() {
        if (chose == null) {
            return false;
        }
        return chose.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (chose == null) {
            return;
        }
        chose.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        if (chose == null) {
            return false;
        }
        return chose.isChecked();
    }

    @Override
    public void toggle() {
        if (chose == null) {
            return;
        }
        chose.toggle();
    }
}
