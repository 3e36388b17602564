/*
 * Binds one order comment item to a row. It gathers image strings from every associate of every
 * service and shows at most eight thumbnails, plus a ninth drawable tile when eight are shown. It
 * also sets the associate name, date, name, description and button label from the item. The button
 * passes the item to the presenter's queryPage. dataImgs and evaluateName are reused by each bind
 * and emptied at the start of setData, so a recycled row starts without the previous item's
 * images.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.presenter.IEvaluatePresenter;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.EvaluateV2OrderAssociateROList;
import com.lordera.qichechaoren.framework.entity.Evaluatev3OrderServiceAndItemROList;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.EvaluateCommentImgView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings(value = {"unchecked", "deprecation","all"})
class EvaluateCenterHolder extends BaseViewHolder<EvaluateOrderCommentsItem> {

    private TextView mEvaluateService;
    private TextView mEvaluateName;
    private EvaluateCommentImgView mEvaluatePicture;
    private TextView mEvaluateDate;
    private TextView mEvaluateDesc;
    private TextView mEvaluateBtn1;
    // Image strings collected for the current bind. Only the display is capped at eight; the list
    // itself can hold more.
    List<String> dataImgs = new ArrayList<>();
    StringBuilder evaluateName = new StringBuilder();
    private IEvaluatePresenter iEvaluatePresenter;


    EvaluateCenterHolder(ViewGroup parent, IEvaluatePresenter iEvaluatePresenter) {
        super(parent, R.layout.evaluate_center_service_or_good);
        this.iEvaluatePresenter = iEvaluatePresenter;
        mEvaluatePicture = $(R.id.v_evaluate_imgs);
        mEvaluateService = $(R.id.evaluate_service);
        mEvaluateName = $(R.id.evaluate_name);
        mEvaluateBtn1 = $(R.id.evaluate_btn1);
        mEvaluateDesc = $(R.id.tv_evaluate_desc);
        mEvaluateDate = $(R.id.tv_evaluate_date);
    }

    @Override
    public void setData(final EvaluateOrderCommentsItem data) {
        super.setData(data);
        // super.setData runs first, so a null item is still recorded. With null, every widget
        // keeps what the previous bind set.
        if (data == null) {
            return;
        }
        if (dataImgs.size() > 0) {
            dataImgs.clear();
        }
        evaluateName.delete(0, evaluateName.length());

        //服务
        if (data.getV3OrderServiceAndItemROList() != null && data.getV3OrderServiceAndItemROList().size() > 0) {
            List<Evaluatev3OrderServiceAndItemROList> orderServiceAndItemROList = data.getV3OrderServiceAndItemROList();
            if (orderServiceAndItemROList != null && orderServiceAndItemROList.size() > 0) {
                for (int i = 0; i < orderServiceAndItemROList.size(); i++) {
                    Evaluatev3OrderServiceAndItemROList service = orderServiceAndItemROList.get(i);
                    List<EvaluateV2OrderAssociateROList> v2OrderAssociateROListList = service.getV2OrderAssociateROList();
                    if (v2OrderAssociateROListList != null && v2OrderAssociateROListList.size() > 0) {
                        for (EvaluateV2OrderAssociateROList eser : v2OrderAssociateROListList) {
                            // Images are appended in service order, then associate order. An
                            // associate with a null image list adds nothing.
                            if (eser.getImages() != null) {
                                dataImgs.addAll(eser.getImages());
                            }
                        }
                    }
                    // The name and description depend only on data and on the first service, so
                    // every loop pass sets the same values. The else branch shows an empty name
                    // when the first service has no associate.
                    if (data.showMore()) {
                        // With showMore true, the name is the order business name and the
                        // description shows the service name. Otherwise the description is hidden
                        // and the name comes from the first associate of the first service.
                        mEvaluateName.setText(data.getOrderBizName());
                        mEvaluateDesc.setVisibility(View.VISIBLE);
                        mEvaluateDesc.setText(data.getServiceName());
                    } else {
                        mEvaluateDesc.setVisibility(View.GONE);
                        List<EvaluateV2OrderAssociateROList> firstAssociates = orderServiceAndItemROList.get(0).getV2OrderAssociateROList();
                        if (firstAssociates != null && firstAssociates.size() > 0) {
                            mEvaluateName.setText(firstAssociates.get(0).getAssociateName());
                        } else {
                            mEvaluateName.setText("");
                        }
                    }
                }
            }
        }

        // The holder is recycled, so old thumbnails are removed first; otherwise each bind would
        // add to the previous ones.
        mEvaluatePicture.removeAllViews();
        if (dataImgs.size() > 0) {
            // E.g. 11 images give length 8, so 8 thumbnails and then the extra tile are added, 9
            // children in all. 8 images give the same result, while 7 images give 7 children and
            // no extra tile.
            int length = dataImgs.size() > 8 ? 8 : dataImgs.size();
            for (int i = 0; i < length; i++) {
                ImageView imageView = new ImageView(getContext());
                ImageLoadUtil.loadImage(getContext(), dataImgs.get(i), imageView);
                mEvaluatePicture.addView(imageView);
            }
            // The child count was reset by removeAllViews, so it equals 8 exactly when eight
            // thumbnails were just added.
            if (mEvaluatePicture.getChildCount() == 8) {
                ImageView imageView2 = new ImageView(getContext());
                imageView2.setImageResource(R.drawable.evaluate_item_img);
                mEvaluatePicture.addView(imageView2);
            }
        }
        // These fields are set for every non-null item. The name and description above change only
        // when the service list is non-empty; otherwise they keep the previous row's values.
        mEvaluateService.setText(data.getOrderAssociateName());
        mEvaluateDate.setText(DateUtil.formatDate(data.getBuyTime(),"yyyy-MM-dd"));
        // An item in neither status leaves the button text as the previous bind set it.
        if (data.isPendingStatus()) {
            mEvaluateBtn1.setText(R.string.evaluate_go);
        } else if (data.isAlreadyStatus()) {
            mEvaluateBtn1.setText(R.string.evaluate_look);
        }
        // The listener is replaced on each bind, so a tap always sends the item currently shown.
        initClickListener(data);
    }

    private void initClickListener(final EvaluateOrderCommentsItem iEvaluate) {
        mEvaluateBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEvaluatePresenter.queryPage(iEvaluate);
            }
        });
    }
}
