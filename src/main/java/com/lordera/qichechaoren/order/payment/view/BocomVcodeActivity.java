/*
 * Runs a screen where the user enters a six-character SMS code to finish binding a bank card
 * through PaymentApi. On open it reads the card and channel-token extras and starts a 60-second
 * countdown that keeps the resend button disabled. Pressing resend sends the bind request again
 * and restarts the countdown. Typing exactly six characters enables the next button, which sends
 * the code for verification. On success it posts the returned channel token as a TextEvent on
 * EventBus and closes. On destroy it cancels the countdown and drops pending requests tagged with
 * this activity's name.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.TextEvent;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.oldsupport.pay.model.bean.CommonResult;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.EditTextWithDel;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.payment.api.PaymentApi;

public class BocomVcodeActivity extends BaseActivity {
    private PaymentApi presenter;
    private String cardName;
    private String cardNo;
    private String cardData;
    EditTextWithDel codeEditText;
    TextView getCodeButton;
    TextView nextButton;
    TextView  hintText;
    String channelToken;
    /**
     * Holds the most recent countdown so onDestroy can cancel it; each call to startCountdown
     * replaces the reference.
     */
    private ValueAnimator countdownAnimator;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated into the base class's container, so every view is looked up there
        // rather than on the activity root.
        getLayoutInflater().inflate(R.layout.activity_bocom_vcode, container);
        codeEditText = (EditTextWithDel) container.findViewById(R.id.et_vcode);
        getCodeButton = (TextView) container.findViewById(R.id.tv_time);
        nextButton = (TextView) container.findViewById(R.id.tv_next);
        hintText = (TextView) container.findViewById(R.id.tv_hint);
        // The API is tagged with the simple class name, which is the same literal
        // "BocomVcodeActivity" that onDestroy passes to cancelRequest; renaming the class would
        // make the two stop matching.
        presenter=new PaymentApi(BocomVcodeActivity.class.getSimpleName());
        // initView runs before initData, which works because the click handlers read the card
        // fields only when tapped, after the extras are loaded; initView also starts the first
        // countdown as soon as the screen opens.
        initView();
        initData();
    }


    /**
     * Animates an int from 60 to 0 linearly over 60000 ms, so the value falls by about one per
     * second. The listener fires on every animation frame, not once a second, and rewrites the
     * button each time. For example, a value of 42 formats text_daojishi with 42 and keeps the
     * button disabled with the hint visible. At 0 the get-code text returns and the button is
     * enabled.
     */
    private void startCountdown() {
        //启动Countdown，每一次生成的额数字都会通过回调函数更新
        ValueAnimator animator = ValueAnimator.ofInt(60, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int count = (int) valueAnimator.getAnimatedValue();
                if (count == 0) {
                    //变回普通状态
                    hintText.setVisibility(View.INVISIBLE);
                    getCodeButton.setText(R.string.text_get_vcode);
                    getCodeButton.setEnabled(true);
                } else {
                    hintText.setVisibility(View.VISIBLE);
                    //更新倒计时文本
                    getCodeButton.setText(getString(R.string.text_daojishi, count));
                    //设定文本样式为禁用模式
                    getCodeButton.setEnabled(false);
                }
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(60000);
        animator.start();
        countdownAnimator = animator;
    }
    @Override
    public void onBackPressed() {
        // Hides the soft keyboard tied to the code field before the default back handling finishes
        // the activity.
        ScreenUtils.hideKeyboard(codeEditText, this);
        super.onBackPressed();
    }

    private void initData() {
        getIntentData();
    }

    /**
     * The extra keys differ in case ("CARD_NO", "cardName", "Channel_Token"), so callers must use
     * them exactly; a missing extra leaves the field null, and that null is passed unchanged to
     * the API calls.
     */
    private void getIntentData() {
        cardNo = getIntent().getStringExtra("CARD_NO");
        cardData = getIntent().getStringExtra("CARD_DATA");
        cardName = getIntent().getStringExtra("cardName");
        channelToken = getIntent().getStringExtra("Channel_Token");
    }

    private void initView() {
        setTitle(getString(R.string.title_bocom_vcode));
        startCountdown();
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enabled only at exactly six characters, spaces included; the verify call strips
                // spaces before sending.
                nextButton.setEnabled(charSequence.length() == 6);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getCodeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                // Disabled at once on tap; the restarted countdown then keeps it disabled until it
                // reaches 0.
                getCodeButton.setEnabled(false);
                startCountdown();
                presenter.bindBankCard(channelToken,cardData,cardName,cardNo, 13, new TwlCallback<CommonResult>() {
                    @Override
                    public void onSuccess(TwlResponse<CommonResult> twlResponse) {
                        // The bind response is only handed to the shared error handler, and the
                        // running countdown is left as it is.
                        ApiErrorHandler.handleApiError(mContext, twlResponse.getCode(), twlResponse.getMsg());
                    }

                    @Override
                    public void onFailed(String s) {
                        LogUtils.errorMessage("BocomVcodeActivity", "send vcode failed:" + s);
                    }
                });
            }
        });
        nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                nextButton.setEnabled(false);
                // Spaces are removed from the typed code, which is then sent with the channel
                // token and card number.
                presenter.verifyBankCode(channelToken,codeEditText.getText().toString().replace(" ",""),cardNo, 13, new TwlCallback<CommonResult>() {
                    @Override
                    public void onSuccess(TwlResponse<CommonResult> twlResponse) {
                        // handleApiError returns true when the response carries an error, and the
                        // button is then re-enabled for another try; otherwise the new channel
                        // token from the response is broadcast, the keyboard hidden and the screen
                        // closed.
                        if (ApiErrorHandler.handleApiError(mContext, twlResponse.getCode(), twlResponse.getMsg())) {
                            nextButton.setEnabled(true);
                        } else {
                            //发送事件
                            de.greenrobot.event.EventBus.getDefault().post(new TextEvent(twlResponse.getInfo().getChannelToken()));
                            ScreenUtils.hideKeyboard(codeEditText, BocomVcodeActivity.this);
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        nextButton.setEnabled(true);
                        LogUtils.errorMessage("BocomVcodeActivity", "sign failed:" + s);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further update callbacks from setting text on views after the activity
        // is destroyed.
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        ((NetworkModule)ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("BocomVcodeActivity");
        super.onDestroy();
    }
}
