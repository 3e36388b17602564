/*
 * Shows a horizontally scrolling row of nearby store cards in the home feed, followed by a blank
 * spacer and a stretchable "more" indicator. setData stores the module and hands this holder to
 * the adapter's getNearGoodStoreInfo. fillData then sizes the root and title, builds one 240dp
 * card per store and appends the spacer. The root starts at height 0, so the module stays
 * collapsed until fillData receives at least two stores. The touch listener that showMore installs
 * in the constructor compares the scroll position with the content width; it stretches the
 * indicator while dragging and opens the store tab on a release at the end. fillData reads
 * mHomeModule, so setData has to run before it.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreSpecialServiceBean;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.framework.widget.MoveOverView;
import com.lordera.qichechaoren.framework.widget.NewStoreVerticalText;
import com.lordera.qichechaoren.framework.widget.StarBar;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;
import com.lordera.qichechaoren.guide.home.view.MyHorizontalScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cc.solrevel.ztextviewlib.TextRotator;

import java.util.ArrayList;
import java.util.List;

public class GoodStoreViewHolder extends HomeBaseViewHolder {

    private final ImageView mTitle=$(R.id.title);
    private HomeModule mHomeModule;
    private final View mRoot;
    private final LinearLayout mData;
    public final static int VIEW_TAG = 0x00012;
    private final View gotoStore;
    private TextView gotoStoreText;
    private MyHorizontalScrollView horizontalScrollView;
    private MoveOverView mMoveOver;

    public GoodStoreViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_good_store_view);
        mRoot=$(R.id.root);
        // Collapsed to zero height at creation; fillData gives it 240dp only once two or more
        // stores arrive.
        mRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, 0));
        mData = $(R.id.data);
        gotoStoreText=$(R.id.gotoStoreText);
        horizontalScrollView= $(R.id.horizontalScrollView);
        mMoveOver=$(R.id.moveOver);
        // A blank spacer 60dp wide and as tall as the row; fillData appends it after the cards and
        // the release handler uses its width as the end zone.
        gotoStore = new View(getContext());
        gotoStore.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px
                (getContext(),60), ViewGroup.LayoutParams.MATCH_PARENT));
        this.jump = jump;
        // Installed once here; nothing in this holder removes or replaces the listener later.
        showMore();
    }

    private final IHomeAdapter jump;

    private TextView genarateImageText(String text) {
        TextView textView = new TextView(getContext());
        int dp5 = ScreenUtils.dp2px(getContext(), 5);
        int dp2 = ScreenUtils.dp2px(getContext(), 2);

        textView.setPadding(dp5, dp2, dp5, dp2);
        textView.setMaxLines(1);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_16B998));
        textView.setBackgroundResource(R.drawable.shape_corners6_green);
        textView.setTextSize(10);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,dp5,0);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        return textView;
    }
    /**
     * Fills the flow layout with one chip per tag through a TagAdapter, or hides it with GONE when
     * the list is null or empty so it takes no space in the card.
     */
    private void initImageTag(TagFlowLayout tagFlowLayout,List<String> impressionTag) {
        if (impressionTag != null && !impressionTag.isEmpty()) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // Clears chips left over from an earlier bind before the new adapter lays out its own.
            tagFlowLayout.removeAllViews();
            tagFlowLayout.setAdapter(new TagAdapter<String>(impressionTag) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    return genarateImageText(s);
                }
            });

        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads element 0 as the label text and element 1 as a drawable resource id in decimal string
     * form; an empty label hides the view. A null or one-element array, or a non-numeric id,
     * throws here; fillData's catch logs it and no further cards are built.
     */
    private void initStoreTag(TextView textView,
                              String[] cooperationTypeInfo) {
        if (TextUtils.isEmpty(cooperationTypeInfo[0])) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(cooperationTypeInfo[0]);
            textView.setBackgroundResource(Integer.valueOf(cooperationTypeInfo[1]));
        }
    }

    // Stretches the "more" indicator while dragging past the end; releasing at the end opens the store list.
    @SuppressLint("ClickableViewAccessibility")
    private void showMore() {
        // Returns false for every event, so the scroll view still scrolls normally and this
        // listener only watches positions; isEnd carries the end state from the last move to the
        // release.
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            boolean isEnd=false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HorizontalScrollView view= (HorizontalScrollView) v;
                View mView = view.getChildAt(0);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new gesture starts as not at the end, so a drag that never reaches
                        // the end cannot open the store tab.
                        isEnd=false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Counts as the end when the visible right edge (scrollX plus width) comes
                        // within 10dp of the content's measured width; the indicator is then
                        // shifted a fixed 20dp and its text switches to the open string.
                        if(mView.getMeasuredWidth() - ScreenUtils.dp2px(getContext(),10)<=view.getScrollX()+ view.getWidth()){
                            mMoveOver.setMoveX(ScreenUtils.dp2px(getContext(),20));
                            gotoStoreText.setText(R.string.home_store_open);
                            isEnd=true;
                        }else{
                            // The stretch factor is 1 + 100 × (target / visible edge − 1). With a
                            // target of 1000px and the edge at 995px the ratio is about 1.005,
                            // giving a factor of about 1.5. The clamps below keep it between 1 and
                            // 1.8, so it sits at 1.8 (36dp) while the edge is well short of the
                            // end and falls toward 1 (20dp) as the edge nears it.
                            float max  = 1 + 100 * ((float)(mView.getMeasuredWidth() - ScreenUtils.dp2px(getContext(),10)) / (float)(view.getScrollX()+ view.getWidth()) -1);
                            if(max>1.8f){
                                max=1.8f;
                            }
                            if(max<1){
                                max=1;
                            }
                            mMoveOver.setMoveX(ScreenUtils.dp2px(getContext(),20)*max);
                            gotoStoreText.setText(R.string.home_store_close);
                            isEnd=false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // On a release with the visible edge inside the spacer's width of the end,
                        // scrolls back to content width − spacer width − screen width. This puts a
                        // screen-wide viewport's right edge at the spacer's left edge, so the
                        // blank spacer is hidden again.
                        if(mView.getMeasuredWidth() - gotoStore.getWidth()<=view.getScrollX()+ view.getWidth()){
                            horizontalScrollView.scrollTo(mView.getMeasuredWidth() - gotoStore.getWidth()- ScreenUtils.getScreenWidth(getContext()),0);
                        }
                        // Only a gesture whose last move ended at the end opens the store tab; the
                        // snap-back above happens either way.
                        if(isEnd){
                            RouteHelper.openStoreTab(getContext());
                        }
                        break;
                }
                return false;
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void fillData(List<NewStoreListBean> data) {
        try {
            // A null list or fewer than two stores collapses the whole module and its title to
            // height 0, so a single store is never shown.
            if (data == null || data.size() < 2) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, 0);
                mRoot.setLayoutParams(layoutParams);
                setTitle(mTitle,null);
                return;
            } else {
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 240));
                mRoot.setLayoutParams(layoutParams1);
                // The row is 240dp tall here, and the title is drawn from the module stored by
                // setData.
                setTitle(mTitle,mHomeModule);
            }
            // Drops the previous cards and the spacer. The same spacer instance is reused on every
            // fill, and adding it again would fail if it still had this parent.
            mData.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                final NewStoreListBean localGoodStore = data.get(i);
                final View view = View.inflate(getContext(), R.layout.view_home_good_store, null);
                ImageView img = view.findViewById(R.id.img);
                TextView storeTag = view.findViewById(R.id.tv_store_tag);
                TextView storeType = view.findViewById(R.id.tv_store_type);
                TextView storeName = view.findViewById(R.id.tv_store_name);
                StarBar starBar = view.findViewById(R.id.starBar);
                TextView storeCommentRating = view.findViewById(R.id.tv_store_comment_rating);
                TagFlowLayout storeImpressionTag = view.findViewById(R.id.v_store_impression_tag);
                TextView storeAddress = view.findViewById(R.id.tv_store_address);
                TextView storeAddressDistance = view.findViewById(R.id.tv_store_address_distance);
                NewStoreVerticalText storeSpecInfo = view.findViewById(R.id.tv_store_spec_info);
                // Only the first banner's image is loaded; with no banners the freshly inflated
                // image view stays empty.
                if (localGoodStore.getStoreBannerShowRos() != null && !localGoodStore
                        .getStoreBannerShowRos().isEmpty()) {
                    ImageLoadUtil.loadImage(getContext(), localGoodStore.getStoreBannerShowRos().get(0)
                            .getImgUrl(), img);
                }
                starBar.setIntegerMark(true);
                starBar.setStoreStarMark((float) localGoodStore.getScore());
                // Rounds the score to one decimal: 4.26 × 10 = 42.6 rounds to 43, and 43 × 1.0f /
                // 10 gives 4.3, which is shown with a fixed suffix.
                storeCommentRating.setText(Math.round(localGoodStore.getScore() * 10.0) *
                        1.0f / 10f +
                        "分");
                storeType.setText(localGoodStore.getTypeText());
                initStoreTag(storeTag, localGoodStore.getCooperationTypeText());
                storeName.setText(localGoodStore.getStoreName());
                initImageTag(storeImpressionTag, localGoodStore.getPromotionTags());
                storeAddress.setText(localGoodStore.getAddress());
                storeAddressDistance.setText(localGoodStore.getStoreDistance());
                // Collects the lines for the rotating text: first the store tip, trimmed, then
                // each special service behind a fixed bracketed prefix.
                List<String> tips = new ArrayList<>();
                if (localGoodStore.getStoreTipShowRo() != null) {
                    tips.add(localGoodStore.getStoreTipShowRo().getTipContent().trim());
                }
                if (localGoodStore.getStoreSpecialServiceRos() != null && !localGoodStore
                        .getStoreSpecialServiceRos().isEmpty()) {
                    for (NewStoreSpecialServiceBean specialServiceBean : localGoodStore
                            .getStoreSpecialServiceRos()) {
                        tips.add(("【特色】" + specialServiceBean.getSpecailServiceName()).trim());
                    }
                }
                if (!tips.isEmpty()) {
                    final TextRotator textRotator = new TextRotator(storeSpecInfo, new ArrayList<CharSequence>(tips));
                    storeSpecInfo.setVisibility(View.VISIBLE);
                    // Several tips rotate every 3 seconds; a single tip is still started, with a
                    // 100ms interval.
                    if(tips.size()>1){
                        textRotator.setInterval(3000L);
                        textRotator.start();
                    }else{
                        textRotator.setInterval(100L);
                        textRotator.start();
                    }

                } else {
                    storeSpecInfo.setVisibility(View.GONE);

                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils
                        .dp2px(getContext(), 240), ViewGroup.LayoutParams.WRAP_CONTENT);
                // Cards are 240dp wide with an 8dp left margin; the second card (index 1) also
                // gets an 8dp right margin.
                if (i == 1) {
                    layoutParams.setMargins(ScreenUtils.dp2px(getContext(), 8), 0, ScreenUtils.dp2px
                            (getContext(), 8), 0);
                } else {
                    layoutParams.setMargins(ScreenUtils.dp2px(getContext(), 8), 0, 0, 0);
                }
                view.setLayoutParams(layoutParams);
                // Tapping a card looks up the module registered under "IStoreModule", casts it to
                // StoreModule and opens that store's detail, passing two empty strings.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreModule proxy = (StoreModule) ModuleRegistry.getInstance().get
                                ("IStoreModule");
                        proxy.openStoreDetail(getContext(),localGoodStore, "", "");
                    }
                });
                mData.addView(view);
                // Sets each card's label to the store id and its text to the module mid joined to
                // the store id by an underscore. A null mHomeModule throws at this point and ends
                // the fill through the catch.
                ViewHelper.setViewLabel(view, String.valueOf(localGoodStore.getId()));
                ViewHelper.setViewText(view, mHomeModule.getMid() + "_" + localGoodStore.getId());
            }
            // Added last so that dragging past the final card scrolls into it, which is the
            // position the release handler detects.
            mData.addView(gotoStore);
        } catch (Exception e) {
            LogUtils.debug("fillData", e.getMessage());
        }

    }

    @Override
    public void setTitle(ImageView mTitle,HomeModule mHomeModule) {
        super.setTitle(mTitle,mHomeModule);
        if(mHomeModule!=null&&!TextUtils.isEmpty(mHomeModule.getTitlePic())){
            mTitle.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()),
                    ScreenUtils.getScreenWidth(getContext()) * 60 / 375));
            mTitle.setPadding(0,0,0,0);
        }

    }

    @Override
    public void setData(HomeModule data) {
        mHomeModule = data;
        if(data.getElementList()==null){
            return;
        }
        jump.getNearGoodStoreInfo(this);

    }
}
