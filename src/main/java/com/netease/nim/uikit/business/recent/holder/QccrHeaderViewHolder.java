/*
 * Binds a recent-contact item to a header row by showing its sender nickname in a TextView.
 * convert runs inflate before refresh on every bind, because refresh writes to the tvContent field
 * that inflate looks up from the given holder.
 */
package com.netease.nim.uikit.business.recent.holder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class QccrHeaderViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, RecentContact> {
    /**
     * Set by inflate and read by refresh, so it stays null until inflate has run at least once.
     */
    protected TextView tvContent;

    public QccrHeaderViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    public void inflate(BaseViewHolder holder, RecentContact item) {
        tvContent=holder.getView(R.id.tv_content);
    }

    public void refresh(BaseViewHolder holder, RecentContact item,int pos) {
        tvContent.setText(item.getFromNick());
    }

    @Override
    public void convert(BaseViewHolder holder, RecentContact item, int position, boolean isScrolling) {
        // Looks the view up again on each bind so the field refers to the row currently being
        // bound.
        inflate(holder,item);
        refresh(holder,item,position);
    }

}
