/*
 * Collects the card number, holder name and expiry for binding a card, and checks them as the user
 * types. The next button is enabled only when all three fields are valid and the agreement toggle
 * is selected. Error hints are hidden by a shared text watcher and shown on focus loss, on picker
 * confirm, or before opening the picker or agreement. The expiry chosen in a month/year picker is
 * stored as a YYMM code. next sends the fields with the token read from the intent, and on success
 * it closes this screen and opens card verification with the same values.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.H5Set;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CardNumberWatcher;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.oldsupport.pay.model.bean.CommonResult;
import com.lordera.qichechaoren.widget.PickerView;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.order.R;
import com.lordera.qichechaoren.order.payment.api.PaymentApi;

import java.util.ArrayList;
import java.util.List;

public class BocomCardInfoActivity extends BaseActivity implements View.OnClickListener {

    EditText cardNumEdit, nameEdit;
    TextView dateView, nextView;
    LinearLayout cardNumErrorLayout, nameErrorLayout, dateErrorLayout;
    TextView chooseView;
    private PaymentApi presenter;

    private static final String TAG = "BocomCardInfoActivity";

    private String channelToken;

    /**
     * Set only on picker confirm, as the two-digit year followed by the two-digit month; it stays
     * empty until then.
     */
    private String expiryCode = "";
    /**
     * These defaults preselect the picker and feed isDateValid. They only matter for validity once
     * the date text is set.
     */
    private String expiryMonth = "1";
    private String expiryYear = String.valueOf(DateUtil.getCurrentYear());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.order_activity_bocom_card_info, container);

        cardNumEdit = (EditText) container.findViewById(R.id.tv_cardNum);
        nameEdit = (EditText) container.findViewById(R.id.et_name);
        dateView = (TextView) container.findViewById(R.id.et_data);
        nextView = (TextView) container.findViewById(R.id.tv_next);

        cardNumErrorLayout = (LinearLayout) container.findViewById(R.id.carNum_error);
        nameErrorLayout = (LinearLayout) container.findViewById(R.id.name_error);
        dateErrorLayout = (LinearLayout) container.findViewById(R.id.data_error);

        chooseView = (TextView) container.findViewById(R.id.tv_choose);

        LinearLayout xieyiLayout = (LinearLayout) container.findViewById(R.id.layout_xieyi);

        dateView.setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        nextView.setOnClickListener(this);

        findViewById(R.id.name_right).setOnClickListener(this);
        findViewById(R.id.cardId_right).setOnClickListener(this);
        findViewById(R.id.data_right).setOnClickListener(this);
        findViewById(R.id.safe_right).setOnClickListener(this);
        findViewById(R.id.phone_right).setOnClickListener(this);
        // Requests are tagged with TAG so that onDestroy can cancel them by the same tag.
        presenter = new PaymentApi(TAG);
        initView();
        getIntentData();
        initData();
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        super.onDestroy();
    }

    private void getIntentData() {
        channelToken = getIntent().getStringExtra("Channel_Token");
    }

    @Override
    public void onBackPressed() {
        ScreenUtils.hideKeyboard(cardNumEdit, this);
        super.onBackPressed();
    }

    private boolean isCardNumValid() {
        // Spaces are stripped before counting, so "6222 0000 0000" counts as 12 digits and passes,
        // while 11 digits fail.
        return cardNumEdit.getText().toString().replace(" ", "").length() > 11;
    }

    private boolean isCardNumOkOrEmpty() {
        // The OkOrEmpty checks treat an empty field as fine, so untouched fields never show an
        // error hint.
        return isCardNumValid() || cardNumEdit.length() == 0;
    }

    private boolean isDateValid() {
        // The text must hold a picked date, and the expiry must be in a later year or in the
        // current year at or after the current month. For example, if the current month is 5,
        // month 4 of this year fails, month 5 passes, and month 4 of next year passes.
        return dateView.getText().toString().replace(" ", "").length() > 1 && (Integer.parseInt(expiryYear) > DateUtil.getCurrentYear() || Integer.parseInt(expiryMonth) >= DateUtil.getCurrentMonth());
    }

    private boolean isDateOkOrEmpty() {
        return isDateValid() || dateView.length() == 0;
    }

    private boolean isNameValid() {
        // Needs more than one character after removing spaces, and the stripped name must pass
        // PriceFormatter.isChineseOrAlphanumeric.
        return nameEdit.getText().toString().replace(" ", "").length() > 1 && PriceFormatter.isChineseOrAlphanumeric(nameEdit.getText().toString().replace(" ", ""));
    }

    private boolean isNameOkOrEmpty() {
        return isNameValid() || nameEdit.length() == 0;
    }

    private void initView() {
        setTitle(getString(R.string.title_bocom_card_info));
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        chooseView.setTypeface(iconfont);
        // The agreement toggle starts selected. Each tap flips it and re-evaluates the next button
        // with the same rule the text watcher uses.
        chooseView.setSelected(true);
        chooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseView.setSelected(!chooseView.isSelected());
                if (!isCardNumValid() || !isNameValid()
                        || !isDateValid() || !chooseView.isSelected())
                    nextView.setEnabled(false);
                else nextView.setEnabled(true);
            }
        });
        // One watcher is shared by all three fields. A change in any of them re-checks every
        // field, so it hides errors that have become fine and recomputes the next button. It never
        // shows errors.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isCardNumOkOrEmpty())
                    cardNumErrorLayout.setVisibility(View.GONE);
                if (isNameOkOrEmpty())
                    nameErrorLayout.setVisibility(View.GONE);
                if (isDateOkOrEmpty())
                    dateErrorLayout.setVisibility(View.GONE);

                if (!isCardNumValid() || !isNameValid()
                        || !isDateValid() || !chooseView.isSelected())
                    nextView.setEnabled(false);
                else nextView.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Registered before the validation watcher, so it sees each change first. Validation
        // strips spaces, so any spacing it adds does not affect the checks.
        cardNumEdit.addTextChangedListener(new CardNumberWatcher(cardNumEdit));

        cardNumEdit.addTextChangedListener(watcher);
        nameEdit.addTextChangedListener(watcher);
        // dateView is only changed by the picker's setText, which triggers this watcher, so the
        // next button updates after a date is chosen.
        dateView.addTextChangedListener(watcher);

        cardNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    if (!isCardNumOkOrEmpty())
                        cardNumErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!isNameOkOrEmpty())
                        nameErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    void onDateClick() {
        showErrorHints();
        showDatePicker();
    }

    private void showErrorHints() {
        if (!isCardNumOkOrEmpty()) {
            cardNumErrorLayout.setVisibility(View.VISIBLE);
        }
        if (!isNameOkOrEmpty())
            nameErrorLayout.setVisibility(View.VISIBLE);
    }

    private void showDatePicker() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);

        View view = getLayoutInflater().inflate(R.layout.view_pop_data, null);
        final PickerView monthPickView = (PickerView) view.findViewById(R.id.pv_month);
        final PickerView yearPickView = (PickerView) view.findViewById(R.id.pv_year);
        List<String> months = new ArrayList<String>();
        int monthIndex = 0, yearIndex = 0;
        // Months 1 to 12 are offered, and the index of the one equal to expiryMonth is
        // preselected. The default "1" gives index 0.
        for (int i = 1; i < 13; i++) {
            months.add(String.valueOf(i));
            if (String.valueOf(i).equals(expiryMonth))
                monthIndex = i - 1;
        }
        monthPickView.setData(months);
        monthPickView.setSelected(monthIndex);
        List<String> years = new ArrayList<String>();
        // Years run from the current year up to 2045. The preselected index is expiryYear's offset
        // from the current year, or 0 if it falls outside that range.
        for (int i = DateUtil.getCurrentYear(); i < 2046; i++) {
            years.add(String.valueOf(i));
            if (String.valueOf(i).equals(expiryYear))
                yearIndex = i - DateUtil.getCurrentYear();
        }
        yearPickView.setData(years);
        yearPickView.setSelected(yearIndex);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expiryMonth = monthPickView.getSelectedData();
                expiryYear = yearPickView.getSelectedData();
                // Month "3" and year "2031" give month "03" and year "31", so the field shows
                // "03/31" and expiryCode becomes "3103".
                String month = Integer.parseInt(expiryMonth) < 10 ? "0" + expiryMonth : expiryMonth;
                String year = expiryYear.substring(expiryYear.length() - 2);
                String text = month + '/' + year;
                dateView.setText(text);
                expiryCode = year + month;
                dialog.dismiss();

                // The date field has no focus listener, so its error hint is shown or hidden right
                // here after each confirm.
                if (!isDateValid()) dateErrorLayout.setVisibility(View.VISIBLE);
                else dateErrorLayout.setVisibility(View.GONE);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    void openAgreement() {
        showErrorHints();
        // Opens the quick-payment agreement URL from the stored H5 settings when it is set, and a
        // fixed agreement page otherwise.
        H5Set h5Set = AppPrefs.getH5Set();
        if (h5Set.getCommonHtmlRO() != null && !TextUtils.isEmpty(h5Set.getCommonHtmlRO().getQuickPaymenteUrl())) {
            RouteHelper.openWebPage(this, h5Set.getCommonHtmlRO().getQuickPaymenteUrl());
        } else {
            RouteHelper.openWebPage(this, "http://sale.autoshop.example/appstatic/kefu/agreement.html");
        }
    }

    void next() {
        // Logging is turned on for the duration of the request and turned off again in both
        // callbacks.
        LogController.getInstance().enableLogging(mContext);
        // Spaces are removed so the request gets the raw name and digits, matching what the
        // validators checked.
        final String CardName = nameEdit.getText().toString().replace(" ", "");
        final String CardNum = cardNumEdit.getText().toString().replace(" ", "");
        presenter.bindBankCard(channelToken, expiryCode, CardName, CardNum, 13, new TwlCallback<CommonResult>() {
            @Override
            public void onSuccess(TwlResponse<CommonResult> result) {
                LogController.getInstance().disableLogging(mContext);
                // When the handler reports an error, the screen stays open and nothing more
                // happens.
                if (ApiErrorHandler.handleApiError(mContext, result.getCode(), result.getMsg())) {
                    return;
                }
                // The values are captured before the request, so the verification screen gets
                // exactly what was sent.
                finish();
                RouteHelper.openBankCardVerification(mContext, CardNum, CardName, expiryCode, channelToken);
            }

            @Override
            public void onFailed(String msg) {
                // On failure the message is only logged and logging is turned off, and the user
                // stays on this screen.
                LogUtils.warn("BocomCardInfoActivity", "getSignCode failed:" + msg);
                LogController.getInstance().disableLogging(mContext);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_data) {
            onDateClick();
        } else if (v.getId() == R.id.tv_xieyi) {
            openAgreement();
        } else if (v.getId() == R.id.tv_next) {
            next();
        } else if (v.getId() == R.id.name_right) {
            showHelpDialog(v);
        } else if (v.getId() == R.id.cardId_right) {
            showHelpDialog(v);
        } else if (v.getId() == R.id.data_right) {
            showHelpDialog(v);
        } else if (v.getId() == R.id.safe_right) {
            showHelpDialog(v);
        } else if (v.getId() == R.id.phone_right) {
            showHelpDialog(v);
        }
    }

    /**
     * The dialog is reset before use. Each help icon gets its own title and message, and only the
     * expiry and security-code icons also get an illustration.
     */
    void showHelpDialog(View v) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.reset();
        int id = v.getId();
        if (id == R.id.name_right) {
            commonDialog.setTitle(getString(R.string.name_right_title));
            commonDialog.setMessage(getString(R.string.name_right_msg));
        } else if (id == R.id.cardId_right) {
            commonDialog.setTitle(getString(R.string.cardId_right_title));
            commonDialog.setMessage(getString(R.string.cardId_right_msg));
        } else if (id == R.id.data_right) {
            commonDialog.setTitle(getString(R.string.data_right_title));
            commonDialog.setMessage(getString(R.string.data_right_msg));
            commonDialog.setImage(R.drawable.img_term_of_validity);
        } else if (id == R.id.safe_right) {
            commonDialog.setTitle(getString(R.string.safe_right_title));
            commonDialog.setMessage(getString(R.string.safe_right_msg));
            commonDialog.setImage(R.drawable.img_safety_code);
        } else if (id == R.id.phone_right) {
            commonDialog.setTitle(getString(R.string.phone_right_title));
            commonDialog.setMessage(getString(R.string.phone_right_msg));
        }
        commonDialog.show();
    }

}
