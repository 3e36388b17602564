/*
 * A list row shown when there are no results. It inflates empty_view_filter and takes its icon,
 * message and reset-button settings at construction, then applies them each time setData runs. The
 * bound data object goes to the base class but is not otherwise read, so all shown content comes
 * from the constructor arguments.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;

public class EmptyTireViewHolder extends BaseViewHolder<Object> {

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    @Bind(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    @Bind(R.id.tv_reset)
    TextView tvReset;

    Drawable emptyIcon;

    /**
     * Decides in setData whether tvReset is visible and gets a click listener, or is removed from
     * the layout with GONE.
     */
    private boolean showReset;

    private int imageRes;

    private String emptyText;

    private String resetText;

    public EmptyTireViewHolder(ViewGroup parent, boolean showResetBtn, int imageRes, String emptyText, String resetText) {
        super(parent, R.layout.empty_view_filter);
        this.showReset = showResetBtn;
        this.imageRes = imageRes;
        this.emptyText = emptyText;
        this.resetText = resetText;
        // Must run after super(), which inflates itemView; until then the @Bind fields are null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
        // The drawable is looked up again on every setData call, and an id that is not a drawable
        // resource makes getDrawable throw.
        emptyIcon = getContext().getResources().getDrawable(imageRes);
        // With a null or empty resetText the button keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(resetText)) {
            tvReset.setText(resetText);
        }
        if (null != emptyIcon) {
            //这一步必须要做,否则不会显示.
            emptyIcon.setBounds(0, 0, emptyIcon.getMinimumWidth(), emptyIcon.getMinimumHeight());
            // Placed in the top slot, so the icon is drawn above the message text.
            mTvEmpty.setCompoundDrawables(null, emptyIcon, null, null);
            // The message is only applied inside this non-null icon branch.
            mTvEmpty.setText(emptyText);
        }
        
        if (showReset) {
            tvReset.setVisibility(View.VISIBLE);
            // Each call sets a new listener, which replaces the one from any earlier setData on
            // this holder.
            tvReset.setOnClickListener(new ResetClickListener(this));
        } else {
            tvReset.setVisibility(View.GONE);
        }
    }
}
