/*
 * Extends the rush-purchase holder with a right-hand area holding a top image for element 1 and an
 * optional bottom image for element 2. setData first resets that area, binds the two extra
 * elements when the list is long enough, then hands the whole module to the superclass setData.
 * Taps on either image go through a debounced listener to the inherited IHomeAdapter jump.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

public class RushToPurchase3GirdViewHolder extends RushToPurchaseViewHolder {
    /**
     * Clickable container whose tap reports element 1, passing mDataTop as the view.
     */
    private final View mRightData;
    private final ImageView mDataTop;
    private final ImageView mDataBottom;
    private final View mDataBottomLine;

    public static final int VIEW_TAG = 13;      //view代表的index

    public RushToPurchase3GirdViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, jump, R.layout.guide_fragment_home_push_purchase_gird_3_view);
        mRightData = $(R.id.rightData);
        mDataTop = $(R.id.dataTop);
        mDataBottom = $(R.id.dataBottom);
        mDataBottomLine = $(R.id.dataBottomLine);

    }

    @Override
    public void setData(HomeModule module) {
        // Reset before binding: bottom image and its line hidden, top image emptied and the
        // container listener removed, so a module with fewer elements shows nothing left from the
        // previous bind.
        mDataBottom.setVisibility(View.GONE);
        mDataBottomLine.setVisibility(View.GONE);
        mDataTop.setImageDrawable(null);
        mRightData.setOnClickListener(null);

        // Element 1 needs at least two elements; element 0 is not read here.
        if (module.getElementList() != null && module.getElementList().size() > 1) {
            final HomeElement element = module.getElementList().get(1);
            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), mDataTop);
            mRightData.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    jump.jump(element, mDataTop);

                }
            });

            ViewHelper.setViewLabel(mDataTop, element.getElementType() + "_" + element.getElementId());
            ViewHelper.setViewText(mDataTop, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
        }

        // The bottom image and its line become visible only with three or more elements.
        if (module.getElementList() != null && module.getElementList().size() > 2) {
            mDataBottom.setVisibility(View.VISIBLE);
            mDataBottomLine.setVisibility(View.VISIBLE);
            final HomeElement element = module.getElementList().get(2);
            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), mDataBottom);
            mDataBottom.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    jump.jump(element, mDataBottom);

                }
            });

            ViewHelper.setViewLabel(mDataBottom, element.getElementType() + "_" + element.getElementId());
            ViewHelper.setViewText(mDataBottom, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
        }

        // The superclass is called last, after this area has been bound.
        super.setData(module);
    }

}
