/*
 * Shows a store suggestion as three texts: store name, address and distance. The text views are
 * found only when the holder inflates its own layout from a parent.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SuggestionResult;

public class StoreSuggestionViewHolder extends BaseViewHolder<SuggestionResult>{

    TextView mTvText,mTvAddress,mTvDistance;


    /**
     * This constructor wraps a given view and does not look up the three text views.
     */
    public StoreSuggestionViewHolder(View view) {
        super(view);
    }

    public StoreSuggestionViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_store_suggestion);

        mTvText = (TextView) itemView.findViewById(R.id.tv_text);
        mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        mTvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
    }

    @Override
    public void setData(SuggestionResult data) {
        // Each field is set only when non-empty, so an empty value leaves the text from the row's
        // previous use in place.
        if(data != null){

            if(!TextUtils.isEmpty(data.getStoreName())){
                mTvText.setText(data.getStoreName());
            }

            if(!TextUtils.isEmpty(data.getAddress())){
                mTvAddress.setText(data.getAddress());
            }

            if(!TextUtils.isEmpty(data.getDistance())){
                mTvDistance.setText(data.getDistance());
            }
        }
    }
}
