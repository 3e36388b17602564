/*
 * Binds one content row of the evaluation detail list, showing a name and up to eight thumbnails.
 * A service entry supplies a server name, and any other non-null object is read as an item entry
 * that supplies an item name. Each bind first clears the URL list and the image container, then
 * copies the entry's image URLs and adds one ImageView per URL.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateV2ItemList;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateV2ServiceList;
import com.lordera.qichechaoren.evaluate.evaluation.presenter.IEvaluateCommentPresenter;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.EvaluateCommentImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 评价类目内容
 */
class EvaluateDetailItemContentHolder extends BaseViewHolder<Object> {
    private TextView tvContentItem;
    private EvaluateCommentImgView ivContentItem;
    /**
     * Holds only the current row's image URLs. It is cleared on every non-null bind, so earlier
     * rows never leak into this one.
     */
    private List<String> dataImages=new ArrayList<>();
    private IEvaluateCommentPresenter iEvaluateCommentPresenter;

    EvaluateDetailItemContentHolder(ViewGroup parent, IEvaluateCommentPresenter iEvaluateCommentPresenter) {
        super(parent, R.layout.evaluate_detail_content_item);
        this.iEvaluateCommentPresenter = iEvaluateCommentPresenter;
        ivContentItem = (EvaluateCommentImgView) $(R.id.evaluate_detail_item_picture);
        tvContentItem = (TextView) $(R.id.evaluate_detail_item_name);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Returning before the clears means a null bind leaves the previous row's text and images
        // on screen.
        if (data == null) return;
        dataImages.clear();
        // Recycled holders keep their child views, so without this call the images would pile up
        // across binds.
        ivContentItem.removeAllViews();
        if (data instanceof EvaluateV2ServiceList) {
            EvaluateV2ServiceList item = (EvaluateV2ServiceList) data;
            tvContentItem.setText(item.getServerName());
            if(null!=item.getImages() && item.getImages().size()>0){
                dataImages.addAll(item.getImages());
            }
            // The loop count is capped at eight: with 11 URLs only the first 8 get an ImageView,
            // and with 3 URLs all 3 do.
            for(int i=0;i<(dataImages.size()>8?8:dataImages.size());i++){
                ImageView iv=new ImageView(getContext());
                ImageLoadUtil.loadImage(getContext(),dataImages.get(i),iv);
                ivContentItem.addView(iv);
            }
        } else {
            // Any object that is not a service entry is cast to an item entry here.
            EvaluateV2ItemList item = (EvaluateV2ItemList) data;
            tvContentItem.setText(item.getItemName());

            if(null!=item.getImages() && item.getImages().size()>0){
                dataImages.addAll(item.getImages());
            }
            for(int i=0;i<(dataImages.size()>8?8:dataImages.size());i++){
                ImageView iv=new ImageView(getContext());
                ImageLoadUtil.loadImage(getContext(),dataImages.get(i),iv);
                ivContentItem.addView(iv);
            }
        }
    }
}
