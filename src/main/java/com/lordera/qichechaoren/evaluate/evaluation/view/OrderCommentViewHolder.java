/*
 * Renders one order's comment card. setData first clears the reused URL list. It then walks every
 * associated entry of every service to collect image URLs and picks the title and description
 * based on showMore. Next it draws up to eight thumbnails, plus a marker tile once eight are
 * shown. Last it sets the service name, the purchase date and the button label from the status,
 * and binds the button to the presenter's openComment.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.list.EvaluateBasePresenter;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.EvaluateV2OrderAssociateROList;
import com.lordera.qichechaoren.framework.entity.Evaluatev3OrderServiceAndItemROList;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.EvaluateCommentImgView;

import java.util.ArrayList;
import java.util.List;

class OrderCommentViewHolder extends BaseViewHolder<EvaluateOrderCommentsItem> {
    private EvaluateCommentImgView imagesView;
    private TextView serviceView;
    private TextView nameView;
    private TextView dateView;
    private TextView descView;
    private TextView replyButton;
    private EvaluateBasePresenter listener;

    /**
     * Kept on the holder and reused across binds, so setData empties it first.
     */
    List<String> imageUrls = new ArrayList<>();
    StringBuilder builder = new StringBuilder();

    OrderCommentViewHolder(ViewGroup parent, EvaluateBasePresenter listener) {
        super(parent, R.layout.evaluate_center_service_or_good);
        this.listener = listener;
        imagesView = (EvaluateCommentImgView) $(R.id.v_evaluate_imgs);
        serviceView = $(R.id.evaluate_service);
        nameView = $(R.id.evaluate_name);
        replyButton = $(R.id.evaluate_btn1);
        descView = $(R.id.tv_evaluate_desc);
        dateView = $(R.id.tv_evaluate_date);
    }

    /**
     * Called on every bind, so the listener replaces the old one and the button always opens the
     * item bound last.
     */
    private void bindReplyClick(final EvaluateOrderCommentsItem item) {
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.openComment(item);
            }
        });
    }

    @Override
    public void setData(EvaluateOrderCommentsItem item) {
        super.setData(item);
        if (item == null) return;
        // Without this clear, a recycled holder would show images from the items it showed before.
        if (imageUrls.size() > 0) {
            imageUrls.clear();
        }
        builder.delete(0, builder.length());
        // With no services, no images are collected and the name and description keep whatever
        // they showed before.
        if (item.getV3OrderServiceAndItemROList() != null && item.getV3OrderServiceAndItemROList().size() > 0) {
            List<Evaluatev3OrderServiceAndItemROList> list = item.getV3OrderServiceAndItemROList();
            if (list != null && list.size() > 0) {
                for (int i=0;i<list.size();i++) {
                    List<EvaluateV2OrderAssociateROList> associateLists = list.get(i).getV2OrderAssociateROList();
                    if (associateLists != null && associateLists.size() > 0) {
                        for (EvaluateV2OrderAssociateROList v2 : associateLists) {
                            if (v2.getImages() != null) {
                                imageUrls.addAll(v2.getImages());
                            }
                        }
                    }
                    // This runs once for each service, but it only writes item-level values, so
                    // each pass leaves the same result.
                    if (item.showMore()) {
                        nameView.setText(item.getOrderBizName());
                        descView.setVisibility(View.VISIBLE);
                        descView.setText(item.getServiceName());
                    } else {
                        descView.setVisibility(View.GONE);
                        // When showMore is false, the name comes from the first associate of the
                        // first service, when that list has one.
                        List<EvaluateV2OrderAssociateROList> firstAssociates = list.get(0).getV2OrderAssociateROList();
                        if (firstAssociates != null && firstAssociates.size() > 0) {
                            nameView.setText(firstAssociates.get(0).getAssociateName());
                        } else {
                            nameView.setText("");
                        }
                    }
                }
            }
        }
        // Thumbnails are rebuilt from nothing, so the child count below counts only this bind's
        // views.
        imagesView.removeAllViews();
        if (imageUrls.size() > 0) {
            // The count is capped at 8: 11 URLs give 8 thumbnails, and 5 URLs give 5.
            for (int i=0; i<(imageUrls.size() > 8 ? 8 : imageUrls.size());i++) {
                ImageView imageView = new ImageView(getContext());
                ImageLoadUtil.loadImage(getContext(), imageUrls.get(i), imageView);
                imagesView.addView(imageView);
            }
            // The child count reaches 8 only with at least 8 URLs, so 8 or more URLs show 8
            // thumbnails plus this tile, 9 children in all.
            if (imagesView.getChildCount() == 8) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.evaluate_item_img);
                imagesView.addView(imageView);
            }
        }
        serviceView.setText(item.getOrderAssociateName());
        // The purchase time is shown as a date only, such as year-month-day.
        dateView.setText(DateUtil.formatDate(item.getBuyTime(), "yyyy-MM-dd"));

        // If the item is in neither status, the button keeps its previous text.
        if(item.isPendingStatus()){
            replyButton.setText(R.string.evaluate_go);
        } else if(item.isAlreadyStatus()){
            replyButton.setText(R.string.evaluate_look);
        }
        bindReplyClick(item);
    }
}
