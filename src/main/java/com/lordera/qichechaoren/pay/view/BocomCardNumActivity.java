/*
 * Card-number entry screen. The number field gets a CardNumberWatcher plus a second watcher that
 * enables next once the field holds at least 16 non-space characters. The activity registers
 * itself as next's click listener, and onCreate binds the views, sets up the watchers, then calls
 * two setup hooks in order.
 */
package com.lordera.qichechaoren.pay.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.framework.util.CardNumberWatcher;

public class BocomCardNumActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_card_num)
    EditText mTvCardNum;
    @Bind(R.id.tv_next)
    TextView mTvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_bocom_card_num,
                contentContainer);
        ButterKnife.bind(this, view);
        initViews();
        onSetupDone();
        onInitComplete();
    }


    private void initViews() {
        setTitle(getString(R.string.pay_integrate_title_bocom3));
        // CardNumberWatcher is added before the enable watcher, so it handles each change first.
        mTvCardNum.addTextChangedListener(new CardNumberWatcher(mTvCardNum));
        mTvCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = mTvCardNum.getText()
                        .toString()
                        .replace(" ", "");
                // More than 15 means at least 16 characters after removing spaces: "6222 0212 3456
                // 7890" (16 digits) enables next, and 15 digits disable it.
                if (input.length() > 15) {
                    mTvNext.setEnabled(true);
                } else {
                    mTvNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Clicks on the next button trigger no action here
    }

    private void onSetupDone() {

    }

    private void onInitComplete() {

    }


}
