/*
 * Renders one store search result. The constructor inflates the layout into this frame and binds
 * the fields, and setData fills them from a SearchStore. setData toggles the type icon, the
 * closed-status block, the tag row and the ordered marker, and writes the name, distance, address,
 * image, score and order count. Each toggled view is set in both branches, so one view can be
 * given different stores in turn.
 */
package com.lordera.qichechaoren.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.SearchStore;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchStoreView extends FrameLayout {
    @Bind(R.id.store_img)
    ImageView mStoreImg;
    @Bind(R.id.priority)
    ImageView storeTypeIcon;
    @Bind(R.id.store_name)
    TextView mStoreName;
    @Bind(R.id.store_name_layout)
    LinearLayout mStoreNameLayout;
    @Bind(R.id.store_address)
    TextView mStoreAddress;
    @Bind(R.id.distance)
    TextView mDistance;
    @Bind(R.id.store_score)
    SuperTextView mStoreScore;
    @Bind(R.id.comment_num)
    TextView mCommentNum;
    @Bind(R.id.storeTagList)
    TagFlowLayout mStoreTagList;
    @Bind(R.id.line_bottom)
    View mLineBottom;
    @Bind(R.id.status_text)
    TextView mStatusText;
    @Bind(R.id.status_time)
    TextView mStatusTime;
    @Bind(R.id.status_layout)
    RelativeLayout mStatusLayout;
    @Bind(R.id.consumed_store)
    TextView mConsumedStore;

    public SearchStoreView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(2130969075, this);
        ButterKnife.bind(this);
    }

    public void setData(SearchStore store) {
        // store must be non-null, since its methods are called with no guard.
        if (store.hasSpecialType()) {
            storeTypeIcon.setVisibility(VISIBLE);
            storeTypeIcon.setImageResource(store.getStoreTypeIcon());
        } else {
            storeTypeIcon.setVisibility(GONE);
        }
        mStoreName.setText(store.getStoreName());
        mDistance.setText(store.getStoreDistance());
        mStoreAddress.setText(store.getStoreAddress());
        ImageLoader.loadImageWithDefault(getContext(), store.getImgUrl(), mStoreImg, 2130838521, 2130838521);

        // The status block, with operating text and time, shows only when the store is not open
        // for business.
        if (store.isOpenBusiness()) {
            mStatusLayout.setVisibility(GONE);
        } else {
            mStatusLayout.setVisibility(VISIBLE);
            mStatusText.setText(store.getOperatingText());
            mStatusTime.setText(store.getOpenBusinessTime());
        }

        mStoreScore.a();
        // A score of 0 shows a fixed string in place of the number; any other score, such as 4,
        // shows "4" followed by a second string.
        if (store.getScore() == 0) {
            mStoreScore.a(getContext().getString(2131297289)).a(getContext().getResources().getColor(2131689808)).c();
        } else {
            mStoreScore.a(String.valueOf(store.getScore())).c().a(getContext().getString(2131297040)).a(getContext().getResources().getColor(2131689808)).c();
        }

        // The order count is formatted with the same string resource that the goods view uses for
        // its purchase count.
        mCommentNum.setText(getContext().getString(2131296319, String.valueOf(store.getOrderNum())));

        if (store.hasTag()) {
            mStoreTagList.setVisibility(VISIBLE);
            // A new adapter is set on each call, built from the tag list with a limit of 3 passed
            // in.
            mStoreTagList.setAdapter(new TagListAdapter(this,
                    store.getTagListWithLimit(3)));
        } else {
            mStoreTagList.setVisibility(GONE);
        }

        mConsumedStore.setVisibility(store.isOrdered() ? VISIBLE : GONE);
    }
}
