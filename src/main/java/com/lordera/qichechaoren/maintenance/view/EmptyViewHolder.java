/*
 * Row for an empty list. The constructor binds an image and two texts and fills them with fixed
 * resources once. a(data) does nothing, so the row looks the same whatever item it is bound to.
 */
package com.lordera.qichechaoren.maintenance.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.a.a_2;
import com.lordera.qichechaoren.R;

public class EmptyViewHolder extends a_2<Object>{

    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.tv_empty_hint)
    TextView mTvEmptyHint;

    public EmptyViewHolder(ViewGroup parent) {
        super(parent, 2130969078);
        ButterKnife.bind(this, itemView);
        mIvEmpty.setImageResource(2130837611);
        mTvEmpty.setText(2131231598);
        mTvEmptyHint.setText(2131231599);
    }

    @Override
    public void a(Object data) {

    }
}
