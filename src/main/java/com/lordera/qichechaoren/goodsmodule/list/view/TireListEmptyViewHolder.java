/*
 * Shows the tire list's empty state with an icon, a message and an optional reset button. All
 * settings arrive through the constructor. setData ignores its argument and applies them, and a
 * reset tap posts a GoodsModuleHolder event on the default EventBus for whichever subscriber
 * listens for it.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.common.GoodsModuleHolder;

public class TireListEmptyViewHolder extends BaseViewHolder<Object> {

    TextView emptyTextView;
    Drawable emptyDrawable;
    TextView resetButton;
    private boolean showReset;
    private int emptyIconRes;
    private String resetText;
    private String emptyText;

    public TireListEmptyViewHolder(ViewGroup parent, boolean showReset, int emptyIconRes, String emptyText, String
            resetText) {
        super(parent, R.layout.goods_tire_list_empty);
        this.showReset = showReset;
        this.emptyIconRes = emptyIconRes;
        this.emptyText = emptyText;
        this.resetText = resetText;
        emptyTextView = $(R.id.tv_empty);
        LinearLayout emptyLayout = $(R.id.layout_empty);
        resetButton = $(R.id.tv_reset);

    }


    @Override
    public void setData(Object data) {
        super.setData(data);

        // emptyIconRes must name an existing drawable, or Resources.getDrawable throws
        // Resources.NotFoundException.
        emptyDrawable = getContext().getResources().getDrawable(emptyIconRes);
        // An empty reset text keeps the button label from the layout.
        if (!TextUtils.isEmpty(resetText)) {
            resetButton.setText(resetText);
        }
        if (emptyDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size.
            emptyDrawable.setBounds(0, 0, emptyDrawable.getMinimumWidth(), emptyDrawable.getMinimumHeight());
            emptyTextView.setCompoundDrawables(null, emptyDrawable, null, null);
            emptyTextView.setText(emptyText);
        }
        if (showReset) {
            resetButton.setVisibility(View.VISIBLE);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    de.greenrobot.event.EventBus.getDefault().post(new GoodsModuleHolder());
                }
            });
        } else {
            resetButton.setVisibility(View.GONE);
        }
    }

}
