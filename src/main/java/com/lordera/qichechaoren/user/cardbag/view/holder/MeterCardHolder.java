/*
 * Binds one CardItem into a recycler row inflated from user_meter_card. The constructor looks up
 * the child views once, and setData runs on every bind, so it first clears what the previous item
 * left behind. It builds one sub-card per combination detail inside mBaoyang and shows the type
 * title only when getFirstSuperCard is nonzero. It then fills the name, scale and unused-count
 * text and sends the button click to the presenter's beginUseCoupon with the bound item.
 */
package com.lordera.qichechaoren.user.cardbag.view.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.presenter.SuperCardPackagePresenter;

import java.util.List;

public class MeterCardHolder extends BaseViewHolder<CardItem> {

    /**
     * Value of getFirstSuperCard that hides the section title; any other value shows the title
     * with getItemTypeName.
     */
    private static final int FIRST_EXPIRED_CARD = 0;

    /**
     * Receives button clicks; it is supplied by whoever creates the holder and kept for the
     * holder's lifetime.
     */
    private final SuperCardPackagePresenter presenter;
    TextView mTvTitle;
    TextView mTvTitleText;
    TextView mTvDescription;
    TextView mTvButton;
    RelativeLayout mRlPackageItem;
    TextView mScale;
    private final TextView mTvRestrictions;
    private final LinearLayout mBaoyang;


    public MeterCardHolder(ViewGroup parent, SuperCardPackagePresenter presenter) {
        super(parent, R.layout.user_meter_card);
        this.presenter = presenter;
        mTvTitle = $(R.id.tv_title);
        mTvTitleText = $(R.id.tv_title_text);
        mTvDescription = $(R.id.tv_description);
        mTvButton = $(R.id.tv_button);
        mRlPackageItem = $(R.id.rl_super_package_item);
        mScale = $(R.id.scale);
        mTvRestrictions = $(R.id.tv_restrictions);
        mBaoyang = $(R.id.baoyang);
    }

    @Override
    public void setData(final CardItem item) {
        // A null item returns before any view is touched, so the row keeps whatever the previous
        // bind showed.
        if (item == null) {
            return;
        }
        // Rows are recycled, so the container is hidden and emptied before each bind. Without
        // removeAllViews, the sub-cards of earlier items would stay and new ones would be appended
        // after them.
        mBaoyang.setVisibility(View.GONE);
        mBaoyang.removeAllViews();
        List<CardItem.CombinationDetail> details = item.getAppCardItemDetailROS();
        if (details != null && !details.isEmpty()) {
            mBaoyang.setVisibility(View.VISIBLE);
            for (CardItem.CombinationDetail detail : details) {
                View baoYangCard = View.inflate(getContext(), R.layout.user_baoyang_card_info, null);
                TextView baoyang_item_title = (TextView) baoYangCard.findViewById(R.id.baoyang_item_title);
                TextView baoyang_item = (TextView) baoYangCard.findViewById(R.id.baoyang_item);
                baoyang_item_title.setText(detail.getName());
                if (detail.getAppUpkeepItemROS() != null && !detail.getAppUpkeepItemROS().isEmpty()) {
                    // Each upkeep item adds its names with newlines turned into <br>, then a
                    // closing <br>, then its tip in a font tag when the tip is non-empty. For
                    // example, names "A\nB" with tip "T" give A<br>B<br><font ...>T</font><br>,
                    // which Html.fromHtml renders.
                    StringBuilder s = new StringBuilder();
                    List<CardItem.CombinationDetail.AppUpkeepItemROSBean> appUpkeepItemROS = detail.getAppUpkeepItemROS();
                    for (CardItem.CombinationDetail.AppUpkeepItemROSBean bean : appUpkeepItemROS) {
                        s.append(bean.getShowNames().replace("\n", "<br>"));
                        s.append("<br>");
                        if (!TextUtils.isEmpty(bean.getShowTip())) {
                            s.append("<font color=\"#FF9900\">").append(bean.getShowTip()).append("</font><br>");
                        }
                    }
                    baoyang_item.setText(Html.fromHtml(s.toString()));
                }
                mBaoyang.addView(baoYangCard);
            }
        }

        if (item.getFirstSuperCard() != FIRST_EXPIRED_CARD) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(item.getItemTypeName());
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        mTvTitleText.setText(item.getItemName());
        mScale.setText(item.getScaleString());
        mTvDescription.setText(getContext().getResources().getString(R.string.text_super_card_description, item.getUnUsedNum()));
        // A new listener is set on each non-null bind and captures the final item, so a click acts
        // on the card from the latest such bind.
        mTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.beginUseCoupon(item);
            }
        });
        mRlPackageItem.setPadding(0, 0, 0, 0);
    }
}
