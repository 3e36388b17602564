/*
 * Collects card number, holder name and expiry, validates them live, and on next submits a sign
 * request through PayModel before opening the code-entry screen with the entered data. Three text
 * watchers, the agreement toggle and the picker's confirm button all recompute the next button
 * from the same four checks, while focus loss and taps show inline error rows. Expiry is chosen in
 * a picker dialog whose month and year are stored in expiryMonth and currentYear, and
 * isExpiryValid reads those fields rather than parsing the shown text. The screen closes itself
 * when a FinishBindCardEvent is posted on the default EventBus.
 */
package com.lordera.qichechaoren.pay.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.net.ICallBack;
import com.lordera.qichechaoren.base.net.NetError;
import com.lordera.qichechaoren.bean.H5Set;
import com.lordera.qichechaoren.pay.model.FinishBindCardEvent;
import com.lordera.qichechaoren.pay.model.PayModel;
import com.lordera.qichechaoren.pay.model.bean.CreditCardSign;
import com.lordera.qichechaoren.utils.BankCardTextWatcher;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.DateUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.LoadingManager;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.ConfirmDialog2;
import com.lordera.qichechaoren.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Card-details step of card binding. The next button is enabled only when the card number, name
 * and expiry are valid and the agreement toggle is selected.
 */
public class BocomCardInfoActivity extends BaseActivity {
    /**
     * Empty until a sign response carries a non-empty token; it is kept across retries, so a later
     * response without a token reuses the earlier one.
     */
    String cardToken = "";

    @Bind(R.id.tv_card_num)
    EditText mTvCardNum;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_data)
    TextView mEtData;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.car_error)
    LinearLayout mCarNumError;
    @Bind(R.id.name_error)
    LinearLayout mNameError;
    @Bind(R.id.data_error)
    LinearLayout mDataError;
    @Bind(R.id.tv_choose)
    TextView mTvChoose;
    @Bind(R.id.layout_xieyi)
    LinearLayout mLayoutXieyi;
    /**
     * Read from the launching intent: PAY_CHANNEL defaults to 0, and orderNo and cardId may be
     * null; all three are passed unchanged to the next screen.
     */
    int payChannel;
    String orderNo;
    String cardId;

    private PayModel payModel;


    /**
     * Picker state, defaulting to month 1 of the current year. Despite its name, currentYear holds
     * the chosen expiry year once the picker is confirmed; these two fields, not mEtData's text,
     * decide the date part of isExpiryValid.
     */
    String expiryMonth = "1";
    String currentYear = String.valueOf(DateUtils.getCurrentYear());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_bocom_card_info,
                container);
        ButterKnife.bind(this, view);
        // Paired with the call in onDestroy; both must use the same instance from EventBus.getDefault().
        EventBus.getDefault().register(this);
        // Same tag string that onDestroy passes to appService.cancelAll; keep the two identical.
        payModel = new PayModel("BocomCardInfoActivity");
        // initViews runs before initIntentData, which is harmless because the intent values are
        // read only from click and network callbacks that fire later.
        initViews();
        initIntentData();
        initData();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("BocomCardInfoActivity");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard, using the card number field as the anchor, before leaving.
        DensityUtils.hideKeyboard(mTvCardNum, this);
        super.onBackPressed();
    }

    /**
     * Invoked by EventBus for any posted FinishBindCardEvent; the event's contents are ignored and
     * the activity simply finishes.
     */
    public void onEvent(FinishBindCardEvent loginSstEvent) {
        this.finish();
    }


    private void initIntentData() {
        payChannel = getIntent().getIntExtra("PAY_CHANNEL", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        cardId = getIntent().getStringExtra("cardId");
    }

    private void initViews() {
        setTitle(getString(R.string.pay_integrate_title_bocom4));
        // The icon font lets the agreement toggle render its glyph; it starts selected, so the
        // agreement counts as accepted until the user taps it.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        mTvChoose.setTypeface(iconfont);
        mTvChoose.setSelected(true);
        mTvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling on re-runs the three field checks; toggling off disables next whatever
                // the fields hold.
                mTvChoose.setSelected(!mTvChoose.isSelected());
                if (mTvChoose.isSelected()) {
                    mTvNext.setEnabled(isCardNumValid()
                            && isNameValid()
                            && isExpiryValid());
                } else {
                    mTvNext.setEnabled(false);
                }

            }
        });
        // One watcher is shared by three fields, so any edit re-evaluates all four conditions, not
        // only the edited field.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvNext.setEnabled(isCardNumValid()
                        && isNameValid()
                        && isExpiryValid() && mTvChoose.isSelected());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The bank-card watcher is added first, so it handles each change before the enable check;
        // all checks strip spaces, so spaces in the field never count toward length.
        mTvCardNum.addTextChangedListener(new BankCardTextWatcher(mTvCardNum));
        mTvCardNum.addTextChangedListener(textWatcher);
        mEtName.addTextChangedListener(textWatcher);
        // mEtData is a TextView written only by the picker, so this watcher fires when the picker
        // confirms a value.
        mEtData.addTextChangedListener(textWatcher);
        mTvCardNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Also re-checks the name field. showRequiredErrors shows or hides the card
                    // number error, but only ever turns the name error on.
                    showRequiredErrors();
                }
            }
        });
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // An empty name hides the error and only a non-empty invalid name shows it;
                    // this listener is the only code that hides the name error again.
                    mNameError.setVisibility(isNameValidOrEmpty() ? View.GONE : View.VISIBLE);

                }
            }
        });


    }


    @OnClick(R.id.et_data)
    void chooseData() {
        // Shows card number and name errors before the picker opens.
        showRequiredErrors();
        showExpiryPicker();
    }

    @OnClick(R.id.layout_check)
    void openUrl() {
        // Also flags field errors first. The agreement page comes from the cached H5 settings when
        // they hold a non-empty quick-payment URL; otherwise a fixed fallback page opens.
        showRequiredErrors();
        H5Set h5Set = CacheUtils.getH5Set();
        if (h5Set.getCommonHtmlRO() != null && !TextUtils.isEmpty(h5Set.getCommonHtmlRO()
                .getQuickPaymenteUrl())) {
            OrderNavigator.openWebView(this,
                    h5Set.getCommonHtmlRO()
                            .getQuickPaymenteUrl());
        } else {
            OrderNavigator.openWebView(BocomCardInfoActivity.this,
                    "http://sale.carservice.example/appstatic/kefu/agreement.html");
        }
    }


    @OnClick(R.id.tv_next)
    void next() {
        // The loading indicator is dismissed in both callbacks below.
        LoadingManager.getInstance()
                .show(loadingContext);
        // Spaces are stripped from name and number before sending, and the same cleaned values
        // become the next screen's extras.
        final String name = mEtName.getText()
                .toString()
                .replace(" ", "");
        final String cardNum = mTvCardNum.getText()
                .toString()
                .replace(" ", "");
        // cardToken is the token kept from an earlier success, and is empty on the first attempt.
        payModel.signCard(cardToken,
                name,
                cardNum,
                payChannel,
                new ICallBack<CreditCardSign>() {
                    @Override
                    public void onSuccess(CreditCardSign data) {
                        LoadingManager.getInstance()
                                .dismiss();
                        if (!TextUtils.isEmpty(data.getToken())) {
                            cardToken = data.getToken();
                        }
                        // Proceeds only with a token and re-checks the toggle and expiry at
                        // response time, since either may have changed while the request was
                        // pending; if a check fails, the screen stays as it is.
                        if (!TextUtils.isEmpty(cardToken) && mTvChoose.isSelected() && isExpiryValid()) {
                            Intent intent = new Intent(BocomCardInfoActivity.this,
                                    BocomVcodeActivity.class);
                            intent.putExtra("PAY_CHANNEL", payChannel);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("cardId", cardId);
                            intent.putExtra("CARD_NO", cardNum);
                            intent.putExtra("cardName", name);
                            // The picker writes month/year, so month 3 of year Y is sent as "3/Y".
                            intent.putExtra("CARD_DATA", mEtData.getText()
                                    .toString()
                                    .replace(" ", ""));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(NetError error) {
                        // Failure only hides the loading indicator; the form and cardToken stay
                        // unchanged.
                        LoadingManager.getInstance()
                                .dismiss();
                    }
                });
    }

    @OnClick({R.id.car_car,
            R.id.name_name,
            R.id.data_data,
            R.id.help_verify,
            R.id.help_check})
    void onRightChick(View view) {
        // A new dialog is built on every tap; builder() runs before the setters, and the switch
        // picks title and message by view id, adding an illustration for the date and
        // security-code help.
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this);
        confirmDialog2.builder();
        switch (view.getId()) {
            case R.id.car_car:
                confirmDialog2.setTitle(getString(R.string.pay_bocomm_info));
                confirmDialog2.setMsg(getString(R.string.pay_bocomm_info_content));
                break;
            case R.id.name_name:
                confirmDialog2.setTitle(getString(R.string.pay_bocomm_cardname));
                confirmDialog2.setMsg(getString(R.string.pay_bocomm_name_content));
                break;
            case R.id.data_data:
                confirmDialog2.setTitle(getString(R.string.pay_bocomm_data));
                confirmDialog2.setMsg(getString(R.string.pay_bocomm_data_content));
                confirmDialog2.setImage(R.drawable.valid_date);
                break;
            case R.id.help_verify:
                confirmDialog2.setTitle(getString(R.string.pay_bocomm_code));
                confirmDialog2.setMsg(getString(R.string.pay_bocomm_code_content));
                confirmDialog2.setImage(R.drawable.security_code);
                break;
            case R.id.help_check:
                confirmDialog2.setTitle(getString(R.string.pay_bocomm_url_title));
                confirmDialog2.setMsg(getString(R.string.pay_bocomm_url_content));
                break;
        }
        confirmDialog2.show();
    }


    private void initData() {

    }


    /**
     * Empty fields count as acceptable here, so fields the user has not filled raise no error; the
     * expiry error is not touched.
     */
    private void showRequiredErrors() {
        mCarNumError.setVisibility(isCardNumValidOrEmpty() ? View.GONE : View.VISIBLE);
        if (!isNameValidOrEmpty()) {
            mNameError.setVisibility(View.VISIBLE);
        }
    }

    private void showExpiryPicker() {
        final Dialog dialog = new Dialog(this, R.style.dialog_custom);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_expiry, null);
        final PickerView pickerMonth = (PickerView) dialogView.findViewById(R.id.picker_month);
        final PickerView pickerYear = (PickerView) dialogView.findViewById(R.id.picker_year);
        List<String> months = new ArrayList<>();
        int monthPosition = 0;
        // monthPosition is the zero-based index of the stored month, e.g. expiryMonth "3" gives 2;
        // a value outside 1..12 leaves it at 0.
        for (int i = 1; i < 13; i++) {
            months.add(String.valueOf(i));
            if (String.valueOf(i)
                    .equals(expiryMonth)) {
                monthPosition = i - 1;
            }
        }
        pickerMonth.setData(months);
        pickerMonth.setSelected(monthPosition);

        // Years from the current one up to 2045
        List<String> years = new ArrayList<>();
        int yearPosition = 0;
        // yearPosition is the offset from the current year: with current year Y and a stored year
        // Y+2 it is 2, and a stored year outside the list leaves 0. If the current year is after
        // 2045 the list is empty.
        for (int year = DateUtils.getCurrentYear(); year < 2046; year++) {
            years.add(String.valueOf(year));
            if (String.valueOf(year)
                    .equals(currentYear)) {
                yearPosition = year - DateUtils.getCurrentYear();
            }
        }
        pickerYear.setData(years);
        pickerYear.setSelected(yearPosition);

        dialogView.findViewById(R.id.canel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        dialogView.findViewById(R.id.next)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming stores the picked values and writes "month/year" into
                        // mEtData, which also fires the shared text watcher; it then recomputes
                        // next and shows or hides the expiry error. Cancel keeps the previous
                        // values.
                        dialog.dismiss();
                        expiryMonth = pickerMonth.getSelected();
                        currentYear = pickerYear.getSelected();
                        mEtData.setText(expiryMonth + "/" + currentYear);
                        mTvNext.setEnabled(isCardNumValid() && isNameValid() && isExpiryValid() &&
                                mTvChoose.isSelected());
                        mDataError.setVisibility(isExpiryValidOrEmpty() ? View.GONE : View
                                .VISIBLE);
                    }
                });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Needs at least two non-space characters in the expiry text, then accepts any later year, or
     * otherwise a month at or after DateUtils.getCurrentMonth(). If that returns 6, month 5 of the
     * current year fails and 6 passes, while month 5 of the following year passes on the year
     * test.
     */
    final boolean isExpiryValid() {
        return mEtData.getText()
                .toString()
                .replace(" ", "")
                .length() > 1 && (Integer.parseInt(currentYear) > DateUtils.getCurrentYear()
                ||
                Integer.parseInt(expiryMonth) >= DateUtils.getCurrentMonth());
    }

    /**
     * OrEmpty variants only decide whether an error row is hidden, while the plain checks drive
     * the next button. length() counts raw characters, spaces included, so a field holding only
     * spaces is neither empty nor valid.
     */
    final boolean isExpiryValidOrEmpty() {
        return isExpiryValid() || mEtData.length() == 0;
    }

    /**
     * Requires more than one non-space character and StringUtils.isValidName on the space-stripped
     * text.
     */
    final boolean isNameValid() {
        return mEtName.getText()
                .toString()
                .replace(" ", "")
                .length() > 1 && StringUtils.isValidName(mEtName.getText()
                .toString()
                .replace(" ", ""));
    }

    final boolean isNameValidOrEmpty() {
        return isNameValid() || mEtName.length() == 0;
    }

    /**
     * This is a length test only: 12 or more characters after removing spaces pass, e.g. "6222
     * 0212 3456" (12 digits), while 11 fail.
     */
    final boolean isCardNumValid() {
        return mTvCardNum.getText()
                .toString()
                .replace(" ", "")
                .length() > 11;
    }

    final boolean isCardNumValidOrEmpty() {
        return isCardNumValid() || mTvCardNum.length() == 0;
    }

}
