package com.lordera.qichechaoren.car.center.view.path;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.widget.CustomKeyboardView;

/**
 * Plate number input: the province abbreviation (chosen from a list) and the rest of the plate,
 * typed on the app's keyboard panel when one is set, else on the system keyboard.
 */
public class CarLicenceView extends LinearLayout {

    static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏",
            "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};

    private final TextView provinceView;
    private final EditText numberView;
    private Activity activity;
    private CustomKeyboardView keyboardView;

    public CarLicenceView(Context context) {
        this(context, null);
    }

    public CarLicenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        provinceView = new TextView(context);
        provinceView.setText("浙");
        provinceView.setId(com.lordera.qichechaoren.car.R.id.licence_province);
        provinceView.setPadding(16, 8, 16, 8);
        provinceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseProvince();
            }
        });
        numberView = new EditText(context);
        numberView.setId(com.lordera.qichechaoren.car.R.id.licence_number);
        numberView.setHint("请输入车牌号");
        numberView.setSingleLine(true);
        numberView.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(7)});
        addView(provinceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(numberView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void chooseProvince() {
        if (!isEnabled()) {
            return;
        }
        new AlertDialog.Builder(getContext()).setItems(PROVINCES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                provinceView.setText(PROVINCES[which]);
            }
        }).show();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The plate is typed on this keyboard panel instead of the system keyboard. */
    public void setKeyboardView(CustomKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
        if (keyboardView != null) {
            keyboardView.setEditTexts(numberView);
            if (activity != null && keyboardView.getKeyBoardView() != null) {
                keyboardView.setOnKeyboardActionListener(new CustomKeyboardView.KeyboardActionListener(activity, keyboardView));
            }
        }
    }

    /** Shows the plate as province + number: "浙A12345" shows 浙 and A12345; text without a known province keeps the current one. */
    public void setCarLicence(String licence) {
        if (TextUtils.isEmpty(licence)) {
            numberView.setText("");
            return;
        }
        String first = licence.substring(0, 1);
        for (String p : PROVINCES) {
            if (p.equals(first)) {
                provinceView.setText(p);
                numberView.setText(licence.substring(1).toUpperCase());
                return;
            }
        }
        numberView.setText(licence.toUpperCase());
    }

    /** The whole plate, or "" while no number is typed. */
    public String getCarLicence() {
        String number = getCarLicenseNumber();
        return TextUtils.isEmpty(number) ? "" : getCarLicenseProvince() + number;
    }

    public String getCarLicenseProvince() {
        return provinceView.getText().toString();
    }

    public String getCarLicenseNumber() {
        return numberView.getText().toString().trim().toUpperCase();
    }

    public void requestInputFocus() {
        numberView.requestFocus();
    }

    public void showKeyboard(boolean show) {
        if (!show) {
            hideKeyboard();
            return;
        }
        numberView.requestFocus();
        if (keyboardView != null) {
            keyboardView.show();
        } else {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(numberView, 0);
            }
        }
    }

    public void hideKeyboard() {
        if (keyboardView != null) {
            keyboardView.dismiss2();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(numberView.getWindowToken(), 0);
        }
    }

    public void closeKeyboard() {
        hideKeyboard();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        provinceView.setEnabled(enabled);
        numberView.setEnabled(enabled);
    }
}
