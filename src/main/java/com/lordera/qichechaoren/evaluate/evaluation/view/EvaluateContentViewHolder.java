/*
 * Binds one review entry to a recycled list row, showing the entry's name and up to eight of its
 * picture URLs as new ImageViews inside the picture layout. An EvaluateV2ServiceList entry uses
 * its server name. Every other non-null entry is cast to EvaluateV2ItemList and uses its item
 * name. Both paths share one URL buffer and one picture container, and both are reset on each
 * bind.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateV2ItemList;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateV2ServiceList;
import com.lordera.qichechaoren.evaluate.list.EvaluateStarListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.EvaluateCommentImgView;

import java.util.ArrayList;
import java.util.List;

class EvaluateContentViewHolder extends BaseViewHolder<Object> {
    private EvaluateCommentImgView pictureLayout;
    private TextView nameText;
    /**
     * Reused scratch list holding the current entry's URLs; it is refilled on every bind.
     */
    private List<String> imageUrls = new ArrayList<>();

    EvaluateContentViewHolder(ViewGroup parent, EvaluateStarListener evaluateStarListener) {
        super(parent, R.layout.evaluate_detail_content_item);
        pictureLayout = $(R.id.evaluate_detail_item_picture);
        nameText = $(R.id.evaluate_detail_item_name);
    }

    @Override
    public void setData(Object o) {
        super.setData(o);
        // A null entry returns before the reset below, so the row keeps whatever the previous bind
        // left in it.
        if (null == o) {
            return;
        }
        // Both must be cleared because holders are recycled; without this, a row would append the
        // previous entry's pictures to the new ones.
        imageUrls.clear();
        pictureLayout.removeAllViews();
        if (o instanceof EvaluateV2ServiceList) {
            EvaluateV2ServiceList bean = (EvaluateV2ServiceList) o;
            nameText.setText(bean.getServerName());
            if (bean.getImages() != null && bean.getImages().size() > 0) {
                imageUrls.addAll(bean.getImages());
            }
            int imgSize = imageUrls.size();
            // At most eight pictures are shown: an entry with 11 URLs yields 8 ImageViews, and one
            // with 3 yields 3.
            if (imgSize > 8) {
                imgSize = 8;
            }
            for (int i = 0; i < imgSize; i++) {
                ImageView imageView = new ImageView(getContext());
                ImageLoadUtil.loadImage(getContext(), imageUrls.get(i), imageView);
                pictureLayout.addView(imageView);
            }
        } else {
            EvaluateV2ItemList bean = (EvaluateV2ItemList) o;
            nameText.setText(bean.getItemName());
            if (bean.getImages() != null && bean.getImages().size() > 0) {
                imageUrls.addAll(bean.getImages());
            }
            int imgSize = imageUrls.size();
            if (imgSize > 8) {
                imgSize = 8;
            }
            for (int i = 0; i < imgSize; i++) {
                ImageView imageView = new ImageView(getContext());
                ImageLoadUtil.loadImage(getContext(), imageUrls.get(i), imageView);
                pictureLayout.addView(imageView);
            }
        }
    }
}
