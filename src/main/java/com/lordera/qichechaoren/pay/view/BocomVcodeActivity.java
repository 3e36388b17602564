/*
 * Verification-code step. It reads the card data passed by the card-details screen, starts a
 * 60-second resend countdown at once, and submits the typed code with the card number and pay
 * channel through PayModel.confirmSign. On success it opens the success screen with the returned
 * bank name and finishes; on failure it re-enables next. mConfirming keeps the text watcher from
 * re-enabling next while a confirmation is in flight, and tapping the resend label restarts the
 * countdown and requests a new code.
 */
package com.lordera.qichechaoren.pay.view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.net.ICallBack;
import com.lordera.qichechaoren.base.net.NetError;
import com.lordera.qichechaoren.pay.model.PayModel;
import com.lordera.qichechaoren.pay.model.bean.BocomSignCode;
import com.lordera.qichechaoren.pay.model.bean.QuickPaysignResponse;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.widget.EditTextWithDel;

public class BocomVcodeActivity extends BaseActivity {
    @Bind(R.id.et_vcode)
    EditTextWithDel mEtVcode;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    int payChannel;
    String cardNo;
    String cardData;
    String cardName;
    PayModel payModel;

    private String orderNo;
    private String cardId;
    /**
     * startCountdown cancels the previous animator before replacing it, so only one countdown
     * runs, and onDestroy cancels the current one.
     */
    private ValueAnimator mCountdown;
    /**
     * True from a next tap until its failure callback; on success the screen finishes instead.
     */
    private boolean mConfirming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_bocom_vcode,
                container);
        ButterKnife.bind(this, view);
        payModel = new PayModel("BocomVcodeActivity");
        // The countdown starts before the intent data is read; that is fine because it uses none
        // of it, and orderNo and cardId are set before the resend label can be tapped.
        initViews();
        initIntentData();
        onCreateHook();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("BocomVcodeActivity");
        if (mCountdown != null) {
            mCountdown.cancel();
        }
        super.onDestroy();
    }


    private void initIntentData() {
        // PAY_CHANNEL defaults to 0; any missing string extra stays null.
        payChannel = getIntent().getIntExtra("PAY_CHANNEL", 0);
        cardNo = getIntent().getStringExtra("CARD_NO");
        orderNo = getIntent().getStringExtra("orderNo");
        cardId = getIntent().getStringExtra("cardId");
        cardData = getIntent().getStringExtra("CARD_DATA");
        cardName = getIntent().getStringExtra("cardName");
    }

    private void initViews() {
        setTitle(getString(R.string.pay_integrate_title_bocom5));
        startCountdown();
        mEtVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next needs more than two characters after removing spaces and trimming ("123"
                // enables, "12" doesn't), and stays off while a confirmation is pending.
                mTvNext.setEnabled(!mConfirming && mEtVcode.getText()
                        .toString()
                        .replace(" ", "")
                        .trim()
                        .length() > 2);
                // A code of three or more characters also reveals the resend label if a tap had
                // hidden it.
                if (mTvTime.getVisibility() == View.INVISIBLE) {
                    if (mEtVcode.getText()
                            .toString()
                            .replace(" ", "")
                            .trim()
                            .length() > 2) {
                        mTvTime.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden until the countdown reaches 0 or a code is typed. Each tap restarts the
                // countdown and sends another request.
                mTvTime.setVisibility(View.INVISIBLE);
                startCountdown();
                requestVerifyCode();
            }
        });

    }

    @OnClick(R.id.tv_next)
    void next() {
        // The button is disabled and the flag set before the request, so repeat taps and text
        // edits cannot start a second confirmation.
        mTvNext.setEnabled(false);
        mConfirming = true;
        payModel.confirmSign(mEtVcode.getText().toString().replace(" ", ""),
                cardNo,
                payChannel,
                new ICallBack<QuickPaysignResponse>() {
                    @Override
                    public void onSuccess(QuickPaysignResponse data) {
                        Intent intent = new Intent(BocomVcodeActivity.this,
                                BocomVcodeSucessActivity.class);
                        intent.putExtra("cardName", data.getBankName());
                        startActivity(intent);
                        // Finishing removes this screen, so back from the success screen does not
                        // return here.
                        finish();
                    }

                    @Override
                    public void onFail(NetError error) {
                        // Restores the button without re-checking the code length.
                        mConfirming = false;
                        mTvNext.setEnabled(true);
                    }
                });
    }

    final void requestVerifyCode() {
        // Requests a new code with the order and card ids from the intent, an empty string, and
        // the pay channel.
        payModel.getSignCode(orderNo,
                "",
                payChannel,
                cardId,
                new ICallBack<BocomSignCode>() {
                    @Override
                    public void onSuccess(BocomSignCode data) {


                    }

                    @Override
                    public void onFail(NetError error) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        DensityUtils.hideKeyboard(mEtVcode, this);
        super.onBackPressed();
    }

    final void startCountdown() {
        if (mCountdown != null) {
            mCountdown.cancel();
        }
        // Counts from 60 down to 0 over 60000 ms, about one step per second.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(60, 0);
        mCountdown = valueAnimator;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The label ends with the seconds left in parentheses, e.g. 42 yields "(42s)".
                String content = "重新获取验证码(" + Integer.valueOf(animator.getAnimatedValue()
                        .toString()) + "s)";
                mTvTime.setText(content);
                // ofInt ends exactly on 0, so the last frame makes the label visible and tappable
                // again.
                if (animator.getAnimatedValue()
                        .toString()
                        .equals("0")) {
                    mTvTime.setVisibility(View.VISIBLE);
                }
            }
        });
        // Linear timing keeps the seconds evenly spaced; ValueAnimator's default interpolator
        // would speed up and slow down.
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(60000);
        valueAnimator.start();

    }

    private void onCreateHook() {

    }
}
