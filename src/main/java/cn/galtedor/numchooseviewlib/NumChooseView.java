package cn.galtedor.numchooseviewlib;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Quantity chooser: a minus button, the number (editable) and a plus button. Limits are set with
 * {@link #setTerm}: the stock and the purchase limit cap the number, the minimum purchase floors it (at
 * least 1); -1 means "no limit". When a step would cross a limit, the matching message from {@link #setMsg}
 * is shown (if hints are on).
 */
public class NumChooseView extends LinearLayout {

    /** Told of every change of the number. */
    public interface OnNumChangeListener {
        void onNumChangeListener(long num);
    }

    private final TextView mLes;
    private final EditText mNum;
    private final TextView mAdd;
    private long mNowNum = 1;
    private int mStock = -1;
    private int mMinStock = -1;
    private int mLimit = -1;
    private int mMinBuy = -1;
    private String mOverLimitMsg = "";
    private String mOverStockMsg = "";
    private String mUnderMinMsg = "";
    private String mUnderStockMsg = "";
    private boolean mCanShowHint;
    private View mRootView;
    private boolean mButtonEnabled = true;
    private OnNumChangeListener mListener;
    private boolean mSettingText;

    public NumChooseView(Context context) {
        this(context, null);
    }

    public NumChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        mLes = new TextView(context);
        mLes.setId(R.id.num_les);
        mLes.setText("-");
        mLes.setGravity(Gravity.CENTER);
        addView(mLes, new LayoutParams(size, size));
        mNum = new EditText(context);
        mNum.setId(R.id.tv_num);
        mNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNum.setGravity(Gravity.CENTER);
        mNum.setMinWidth(size * 3 / 2);
        mNum.setPadding(0, 0, 0, 0); // the box's own padding left no height for the number in the row's 30dp
        addView(mNum, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        mAdd = new TextView(context);
        mAdd.setId(R.id.num_add);
        mAdd.setText("+");
        mAdd.setGravity(Gravity.CENTER);
        addView(mAdd, new LayoutParams(size, size));
        mLes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonEnabled) {
                    change(mNowNum - 1);
                }
            }
        });
        mAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonEnabled) {
                    change(mNowNum + 1);
                }
            }
        });
        mNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSettingText || TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    change(Long.parseLong(s.toString()));
                } catch (NumberFormatException e) {
                    showNum();
                }
            }
        });
        showNum();
    }

    /** Limits; -1 = none: stock (max), minStock (min), limit (max purchase), minBuy (min purchase). */
    public void setTerm(int stock, int minStock, int limit, int minBuy) {
        mStock = stock;
        mMinStock = minStock;
        mLimit = limit;
        mMinBuy = minBuy;
    }

    /** Messages for: over the purchase limit, over the stock, under the minimum purchase, under the minimum stock. */
    public void setMsg(String overLimit, String overStock, String underMin, String underStock) {
        mOverLimitMsg = overLimit;
        mOverStockMsg = overStock;
        mUnderMinMsg = underMin;
        mUnderStockMsg = underStock;
    }

    public void setCanShowHint(boolean canShowHint) {
        mCanShowHint = canShowHint;
    }

    /** The view whose window shows the hints. */
    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public void setButtonEnabled(boolean enabled) {
        mButtonEnabled = enabled;
        mLes.setEnabled(enabled);
        mAdd.setEnabled(enabled);
        mNum.setEnabled(enabled);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        mListener = listener;
    }

    public long getShowNum() {
        return mNowNum;
    }

    /** Shows a number as given (no limit checks) and tells the listener if it changed. */
    public void setNowNum(int num) {
        boolean changed = num != mNowNum;
        mNowNum = num;
        showNum();
        if (changed && mListener != null) {
            mListener.onNumChangeListener(mNowNum);
        }
    }

    private void change(long wanted) {
        long value = wanted;
        String hint = null;
        if (mLimit >= 0 && value > mLimit) {
            value = Math.max(mLimit, 1);
            hint = mOverLimitMsg;
        }
        if (mStock >= 0 && value >= mStock && wanted > mStock) { // the stock stops it, also where the limit equals it
            value = Math.max(mStock, 1);
            hint = mOverStockMsg;
        }
        long min = Math.max(1, mMinBuy);
        if (value < min) {
            value = min;
            hint = wanted < mMinBuy ? mUnderMinMsg : null;
        }
        if (mMinStock >= 0 && value < mMinStock) {
            value = mMinStock;
            hint = mUnderStockMsg;
        }
        if (hint != null) {
            showHint(hint);
        }
        boolean changed = value != mNowNum;
        mNowNum = value;
        showNum();
        if (changed && mListener != null) {
            mListener.onNumChangeListener(mNowNum);
        }
    }

    private void showHint(String msg) {
        if (!mCanShowHint || TextUtils.isEmpty(msg)) {
            return;
        }
        Context ctx = mRootView != null ? mRootView.getContext() : getContext();
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    private void showNum() {
        String text = String.valueOf(mNowNum);
        if (!text.equals(mNum.getText().toString())) {
            mSettingText = true;
            mNum.setText(text);
            mNum.setSelection(text.length());
            mSettingText = false;
        }
        mLes.setEnabled(mButtonEnabled && mNowNum > Math.max(1, mMinBuy));
    }
}
