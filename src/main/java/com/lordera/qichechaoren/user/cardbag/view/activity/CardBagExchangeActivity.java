package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.common.logger.TagLogger;

/**
 * Screen with a text input and a button. initView binds both from the inflated layout and passes
 * the activity to ExchangeClickListener, which handles clicks. initData has an empty body.
 */
public class CardBagExchangeActivity extends BaseActivity {
    
    /**
     * Package-private, so other classes in this package can read the input through the activity.
     */
    EditText exchangeInput;
    
    TagLogger logger;
    private Button exchangeButton;

    private void initData() {
    }

    private void initView(View view) {
        setTitle(R.string.user_card_bag_title_2);
        logger = new TagLogger("CardBagExchangeActivity");
        exchangeButton = (Button) view.findViewById(R.id.btn_card_bag_exchange);
        exchangeInput = (EditText) view.findViewById(R.id.et_card_bag_exchange);
        // The listener is attached only after both views are bound, so a click always finds the
        // input set.
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(getLayoutInflater().inflate(R.layout.user_activity_card_bag_exchange,container));
        initData();
    }
}
