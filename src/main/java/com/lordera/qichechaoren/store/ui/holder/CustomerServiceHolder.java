/*
 * Binds one customer service agent to a list row: avatar, name and an optional job title. The
 * agent's account id is stored as a tag on the row's button, and the listener supplied by the
 * creator is attached to that button. This lets the listener tell which agent's button was tapped.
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

public class CustomerServiceHolder extends BaseViewHolder<CustomerServiceInfo> implements View.OnClickListener{

    private XCRoundRectImageView headImage;
    private TextView jobTitleText;
    private TextView nameText;
    private View btnView;

    /**
     * Set on the button of every bound row; rows are told apart by the store_cache_tag tag, not by
     * the listener.
     */
    View.OnClickListener clickListener;

    public CustomerServiceHolder(ViewGroup parent, View.OnClickListener clickListener) {
        super(parent, R.layout.store_adapter_customer_service_list);
        this.clickListener = clickListener;
        headImage = (XCRoundRectImageView) $(R.id.cs_head);
        nameText = (TextView) $(R.id.cs_name);
        jobTitleText = (TextView) $(R.id.cs_name_hint);
        btnView = $(R.id.cs_btn);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData(CustomerServiceInfo data) {
        super.setData(data);

        // An empty job title hides its view with GONE, so it takes no space.
        if(TextUtils.isEmpty(data.getJobTitleName())){
            jobTitleText.setVisibility(View.GONE);
        }else{
            jobTitleText.setVisibility(View.VISIBLE);
            jobTitleText.setText(data.getJobTitleName());
        }

        nameText.setText(data.getUserName());
        // The same service icon drawable is passed for both fallback slots of the avatar load.
        ImageLoadUtil.loadImageWithFallback(getContext(),data.getFace(),headImage,R.drawable.im_kefu_icon,R.drawable.im_kefu_icon);

        // The tag is rewritten on every bind because rows are reused, which keeps the id in step
        // with the agent shown.
        btnView.setTag(R.id.store_cache_tag,data.getAccid());
        btnView.setOnClickListener(clickListener);
    }



}
