/*
 * Fills this LinearLayout from a ViewGenerator. setAdapter subscribes a DataSetObserver and builds
 * the children at once, and each later onChanged from that generator clears them and builds them
 * again. A build asks for getCount() views in order, sizes views that have no params by
 * orientation, turns an Integer tag into spacing, and adds the view.
 */
package com.lordera.qichechaoren.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.home.generator.ViewGenerator;

public class ListLinearLayout extends LinearLayout {

    private ViewGenerator mGenerator;

    private DataSetObserver mDataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            removeAllViews();
            reApplyViewGenerator();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public ListLinearLayout(Context context) {
        super(context);
    }

    public ListLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unregisters from the previous generator first, so its changes no longer rebuild this layout.
     * The new generator must not be null, since it is registered before any check. mGenerator is
     * set only after the first build.
     */
    public void setAdapter(ViewGenerator generator) {

        if (mGenerator != null) {
            mGenerator.unregisterDataSetObserver(mDataSetObserver);
        }
        generator.registerDataSetObserver(mDataSetObserver);
        applyViewGenerator(generator);
        mGenerator = generator;
    }

    public void reApplyViewGenerator() {
        applyViewGenerator(mGenerator);
    }

    private void applyViewGenerator(ViewGenerator generator) {
        if (null != generator) {
            removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int count = generator.getCount();
            for (int i = 0; i < count; i++) {
                View view = generator.getView(inflater, i, this);
                if (view != null) {
                    // Params supplied by the generator are kept; only missing ones get the default
                    // for this orientation.
                    if (view.getLayoutParams() == null) {
                        view.setLayoutParams(getOrientation() == VERTICAL
                                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    // Existing params must be LinearLayout.LayoutParams, and a tag, if present,
                    // must be an Integer, or these casts fail; no tag means no spacing.
                    LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    int bottomSpaceResId = view.getTag() != null ? (Integer) view.getTag() : 0;

                    // With addBottomSpace() false, the last item gets -1, which the > 0 check
                    // skips.
                    if (!generator.addBottomSpace() && i ==  count - 1) {
                        bottomSpaceResId = -1;
                    }

                    //添加间距（按需跳过最后一项）
                    if (bottomSpaceResId > 0) {
                        // Values of 2 << 24 or more are resolved as dimension resources; smaller
                        // ones are pixels, e.g. tag 24 gives 24 >>> 24 = 0, so a 24 px margin.
                        if (bottomSpaceResId >>> 24 >= 2) {
                            try {
                                bottomSpaceResId = getResources().getDimensionPixelOffset(bottomSpaceResId);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        if (getOrientation() == VERTICAL)
                            layoutParams.bottomMargin = bottomSpaceResId;
                        else
                            layoutParams.rightMargin = bottomSpaceResId;
                    }
                    addView(view);
                }
            }
        }
    }
}
