/*
 * Binds a hint row whose data is an Integer type code from InvoiceListAdapter. It sets the heading
 * text for the valid, invalid or all-invalid section. For the all-invalid code it also appends a
 * coloured extra text span, and a click opens a customer-service chat. For the other codes the
 * click listener does nothing.
 */
package com.lordera.qichechaoren.order.invoice.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.YWIMCommodityItem;
import com.lordera.qichechaoren.framework.listener.OnSingleClickListener;
import com.lordera.qichechaoren.framework.utils.openim.OpenImHelper;
import com.lordera.qichechaoren.order.R;

public class InvoiceListHintViewHolder extends BaseViewHolder<Integer> {

    private static final String TAG = InvoiceListHintViewHolder.class.getSimpleName();
    private SuperTextView mHint;


    public InvoiceListHintViewHolder(ViewGroup parent) {
        super(parent , R.layout.order_adapter_invoice_hint_list);
        mHint = (SuperTextView)itemView.findViewById(R.id.hint);
    }

    @Override
    public void setData(final Integer type) {

        // Other codes, such as the 0 the adapter assigns to unknown items, change no text.
        switch ((int)type){
            case InvoiceListAdapter.HINT_VALID:
                mHint.setText("有效电子发票");
                break;
            case InvoiceListAdapter.HINT_INVALID:
                mHint.setText("失效电子发票");
                break;
            case InvoiceListAdapter.HINT_INVALID_ALL:
                mHint.setText(R.string.order_hint_invalid_all);
                // Adds a second span in ARGB colour 0xff255ff1 after the text from the string
                // resource.
                mHint.text("联系客服").setFontColor(0xff255ff1).add();
                break;
        }
        mHint.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void singleClick(View v) {
                // A listener is set for every code, but it only acts for HINT_INVALID_ALL.
                if((int)type == InvoiceListAdapter.HINT_INVALID_ALL){
                    // Starts a chat with no commodity item attached; the null is cast to
                    // YWIMCommodityItem to select that parameter type.
                    OpenImHelper.getInstance().startChat((Context) getContext(), (YWIMCommodityItem) null);
                }
            }
        });
    }

}
