/*
 * Shows the first element of a home module as a clickable title image that opens that element
 * through IHomeAdapter.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

public class TitleViewHolder extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 15;

    private final View root = $(R.id.root);
    private final ImageView title = (ImageView) $(R.id.title);

    private final IHomeAdapter mJump;

    public TitleViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_title);
        this.mJump = jump;
    }

    @Override
    public void setData(final HomeModule bean) {
        // With no elements the previous image and click listener are cleared.
        if (bean.getElementList() == null || bean.getElementList().size() == 0) {
            title.setImageDrawable(null);
            root.setOnClickListener(null);
            return;
        }
        // Only the first element is used; any others are ignored.
        HomeElement element = bean.getElementList().get(0);
        ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), title);

        // The click re-reads the bound module's list, so if that list is empty by click time the
        // tap does nothing.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getElementList() == null || bean.getElementList().isEmpty()) {
                    return;
                }
                mJump.jump(bean.getElementList().get(0), v);
            }
        });
    }
}
