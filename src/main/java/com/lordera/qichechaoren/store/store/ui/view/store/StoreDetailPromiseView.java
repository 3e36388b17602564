/*
 * Inflates the promise item layout into this frame and keeps its text view and container. setData
 * hides the container for null or empty text; otherwise it shows the container and sets the text.
 */
package com.lordera.qichechaoren.store.store.ui.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.store.R;

public class StoreDetailPromiseView extends FrameLayout {

    private View promiseLayout;
    private TextView promiseText;

    public StoreDetailPromiseView(Context context) {
        this(context, null);
    }

    public StoreDetailPromiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreDetailPromiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.store_detail_new_promise_item_view, this);
        promiseText = (TextView) v.findViewById(R.id.tv_store_promise);
        promiseLayout = v.findViewById(R.id.v_store_promise);
    }

    /**
     * When the container is hidden, the earlier text is left in the TextView and is replaced only
     * by the next non-empty call.
     */
    public void setData(String promise) {
        if (TextUtils.isEmpty(promise)) {
            promiseLayout.setVisibility(GONE);
        } else {
            promiseLayout.setVisibility(VISIBLE);
            promiseText.setText(promise);
        }
    }

}
