/*
 * Binds one gift row. The receive button is enabled only when showStatus is 0, and its label comes
 * from the gift. The price view is rebuilt from the gift name. The instruction and the activity
 * period, with both dates in the "yyyy.MM.dd" pattern, fill the two hint lines. Tapping the button
 * asks the presenter to remove the red bag by id and disables the button.
 */
package com.lordera.qichechaoren.maintenance.main.view.redbag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.MaintenancePresenter;
import com.lordera.qichechaoren.maintenance.entity.RedBag;

public class RedBagGiftViewHolder extends BaseViewHolder<RedBag.RedBagGift> {


        SuperTextView priceView;
        TextView hintView, hintView2;
        TextView receiveButton;
        private final MaintenancePresenter listener;

        public RedBagGiftViewHolder(ViewGroup parent, MaintenancePresenter listener) {
            super(parent, R.layout.maintenance_view_redbag_item);
            this.listener = listener;
        priceView = (SuperTextView) $(R.id.tv_price);
        hintView = (TextView) $(R.id.tv_ditc_hint);
        hintView2 = (TextView) $(R.id.tv_ditc_hint2);
        receiveButton = (TextView) $(R.id.tv_receive);
    }
        @Override
        public void setData(final RedBag.RedBagGift gift) {
            // showStatus 0 is the only value that enables the button. Each bind sets the state
            // again, so a reused holder takes the current gift's status.
            receiveButton.setEnabled(gift.getShowStatus() == 0);
            receiveButton.setText(gift.getBtnStatusDesc());
        // The view is cleared before the name is added, so a rebound holder starts from empty
        // content.
        priceView.clear();
        priceView.text(gift.getName()).add();
        hintView.setText(gift.getInstruction());
            hintView2.setText("活动时间：" + DateUtil.formatDate(gift.getBeginTime(), "yyyy.MM.dd") + " —— " +
                    DateUtil.formatDate(gift.getEndTime(), "yyyy.MM.dd"));
            // A new listener is attached on every bind and captures this gift, so a reused holder
            // acts on the gift it currently shows.
            receiveButton.setOnClickListener(new DebouncedClickListener(){
                @Override
                public void singleClick(View v) {
                    listener.removeItem(gift.getRedbagId());
                    // The button is disabled right after the presenter call. The next setData sets
                    // it again from showStatus.
                    receiveButton.setEnabled(false);
                }
            });
    }
}
