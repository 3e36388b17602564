package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

/**
 * Home module 1: a single advertising picture that opens its element when tapped.
 */
public class AdViewHolder extends HomeBaseViewHolder {

    private final View root = $(R.id.root);
    private final ImageView image = (ImageView) $(R.id.img);
    private final IHomeAdapter mJump;

    public AdViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_ad);
        this.mJump = jump;
    }

    @Override
    public void setData(final HomeModule bean) {
        if (bean.getElementList() == null || bean.getElementList().isEmpty()) {
            return;
        }
        final HomeElement element = bean.getElementList().get(0);
        ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), image);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJump.jump(element, v);
            }
        });
    }
}
