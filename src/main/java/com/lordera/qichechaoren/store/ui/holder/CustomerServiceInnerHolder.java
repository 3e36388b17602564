/*
 * Shows one customer service agent in the inner list layout, with avatar, name and an optional job
 * title. The whole row layout carries the agent's account id as a tag and the shared click
 * listener. A tap anywhere on the row therefore reaches that listener with the id attached.
 */
package com.lordera.qichechaoren.store.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.bean.CustomerServiceInfo;

public class CustomerServiceInnerHolder extends BaseViewHolder<CustomerServiceInfo> implements View.OnClickListener{
    private XCRoundRectImageView headImage;
    private TextView jobTitleText;
    private TextView nameText;
    private View layout;
    /**
     * Set on each bound row's layout; one instance serves all rows.
     */
    View.OnClickListener clickListener;

    public CustomerServiceInnerHolder(ViewGroup parent,View.OnClickListener clickListener) {
        super(parent, R.layout.store_adapter_inner_customer_service);

        this.clickListener = clickListener;
        headImage = (XCRoundRectImageView) $(R.id.cs_head);
        nameText = (TextView) $(R.id.cs_name);
        layout = $(R.id.cs_layout);
        jobTitleText = (TextView) $(R.id.cs_name_hint);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData(CustomerServiceInfo data) {
        super.setData(data);

        // An empty job title hides its view with GONE, so no blank line remains.
        if(TextUtils.isEmpty(data.getJobTitleName())){
            jobTitleText.setVisibility(View.GONE);
        }else{
            jobTitleText.setVisibility(View.VISIBLE);
            jobTitleText.setText(data.getJobTitleName());
        }

        nameText.setText(data.getUserName());
        // The service icon is passed as both fallbacks for the avatar.
        ImageLoadUtil.loadImageWithFallback(getContext(),data.getFace(),headImage,R.drawable.im_kefu_icon,R.drawable.im_kefu_icon);

        // Rebinding overwrites the tag on reused rows, keeping the id matched to the agent shown.
        layout.setTag(R.id.store_cache_tag,data.getAccid());
        layout.setOnClickListener(clickListener);
    }

}
