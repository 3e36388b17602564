/*
 * Renders a home-page group-buy module as a title bar above a horizontally scrollable row of goods
 * cards. setData takes the module's first element, parses its content into a HomeActElement and
 * requests that promotion's goods through HomeModel; the async result goes to fillData, which
 * rebuilds the cards and appends a blank spacer. The touch listener on the scroll view watches
 * drags past the last card, moves the arrow and swaps the open/close text, and on release at the
 * end jumps to the full list. The shared element field carries extField2 into every jump: a goods
 * id for card taps, null for the title and the pull-to-end jump. setData must have stored element
 * before the title or pull-to-end handlers fire.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoods;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoodsList;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeActElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.MoveOverView;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.model.HomeModel;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;
import com.lordera.qichechaoren.guide.home.view.MyHorizontalScrollViewAddFling;

import java.util.List;

/**
 * 首页拼团
 */
public class Spell4GirdViewHolder extends HomeBaseViewHolder implements View.OnClickListener {
    public static final int VIEW_TAG = 33;
    private static final String TAG = "Spell4GirdViewHolder";

    private final HomeModel mHomeModel = new HomeModel(TAG);

    private TextView mTvName = (TextView) $(R.id.tv_name); //拼团
    private RelativeLayout mItem = (RelativeLayout) $(R.id.item);
    private View mRoot = $(R.id.root);
    private View mRootLayout = $(R.id.root_layout);
    private final TextView gotoStoreText = (TextView) $(R.id.gotoStoreText); //更多文字
    private final MyHorizontalScrollViewAddFling horizontalScrollView = (MyHorizontalScrollViewAddFling) $(R.id.horizontalScrollView); //添加滑动监听的ScrollView
    private final MoveOverView mMoveOver = (MoveOverView) $(R.id.moveOver); //打开箭头动画
    private LinearLayout mData = (LinearLayout) $(R.id.data); //拼团数据布局
    private RelativeLayout mTop = (RelativeLayout) $(R.id.ll_top); //点击

    /**
     * Blank spacer 60dp wide, created once and appended after the cards so the row can be dragged
     * past the last goods into the "open more" zone.
     */
    private View gotoStore;

    /**
     * First element of the bound module; reused by every jump, with extField2 overwritten just
     * before each jump.
     */
    private HomeElement element;

    private HomeActElement homeActElement;//获取四宫格接口需要的

    private final IHomeAdapter jump;

    public Spell4GirdViewHolder(ViewGroup parent, final IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_spell_gird_4_view);
        this.jump = jump;
        // Kept hidden until fillData receives a non-empty goods list.
        mRootLayout.setVisibility(View.GONE);
        gotoStore = new View(getContext());
        gotoStore.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 60), ViewGroup.LayoutParams.MATCH_PARENT));
        mTop.setOnClickListener(this);

        showMore(); //打开更多
    }

    /**
     * 点击打开-更多
     */
    private void showMore() {
        // Returns false from onTouch so the scroll view still scrolls and flings normally. isEnd
        // records whether the last MOVE reached the end, and UP acts on it.
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            private boolean isEnd;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View childAt = ((HorizontalScrollView) v).getChildAt(0);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isEnd = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release inside the spacer, it scrolls back so the spacer's left edge
                        // lines up with the screen's right edge. This assumes the scroll view is
                        // as wide as the screen.
                        if (((childAt.getMeasuredWidth() - gotoStore.getWidth()) <= v.getScrollX() + v.getWidth())) {
                            horizontalScrollView.scrollTo(childAt.getMeasuredWidth() - gotoStore.getWidth() - ScreenUtils.getScreenWidth(getContext()), 0);
                        }
                        // Only a release whose last MOVE reached the end opens the list; a release
                        // while still short of the end just drops the gesture.
                        if (isEnd) {
                            element.setExtField2(null);
                            jump.jump(element, mRoot);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // xd1 is the content width less 10dp and xd2 is the visible right edge.
                        // xd1 <= xd2 means the user has dragged to within 10dp of the end.
                        float xd1 = (float) (childAt.getMeasuredWidth() - ScreenUtils.dip2px(getContext(), 10));
                        float xd2 = v.getScrollX() + v.getWidth();
                        float xd = xd1 / xd2;
                        if (xd1 <= xd2) {
                            float moveK = ScreenUtils.dip2px(getContext(), 20);
                            mMoveOver.setMoveX(moveK);
                            gotoStoreText.setText(R.string.home_store_open);
                            isEnd = true;
                        } else {
                            float moveK = ScreenUtils.dip2px(getContext(), 20);
                            // Turns the small overshoot ratio into a 1 to 1.8 arrow multiplier.
                            // For example, xd1=1005 and xd2=1000 give 1.005, then (0.005*100)+1 =
                            // 1.5, so the arrow moves 1.5 times 20dp. A ratio of 1.01 or more
                            // gives 2.0 and is clamped to 1.8.
                            xd = (xd - 1) * 100 + 1;
                            if (xd > 1.8f) {
                                xd = 1.8f;
                            }
                            if (xd < 1) {
                                xd = 1;
                            }
                            moveK = moveK * xd;
                            mMoveOver.setMoveX(moveK);
                            gotoStoreText.setText(R.string.home_store_close);
                            isEnd = false;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 填充数据
     * @param groupPaySuccessGoodsList 拼团数据
     */
    public void fillData(GroupPaySuccessGoodsList groupPaySuccessGoodsList) {
        // A null list leaves the current views and visibility untouched.
        if(groupPaySuccessGoodsList!=null){
            final List<GroupPaySuccessGoods> result = groupPaySuccessGoodsList.getResultList();
            if ((result == null || result.isEmpty())) {
                mRootLayout.setVisibility(View.GONE);
            } else {
                mRootLayout.setVisibility(View.VISIBLE);
            }

            // A single 93x148dp params object is shared by every card in the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 93), ScreenUtils.dip2px(getContext(), 148));
            // This also detaches the reused gotoStore spacer. Otherwise adding it again would fail
            // because it would still have a parent.
            mData.removeAllViews();
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    final GroupPaySuccessGoods data = result.get(i);
                    // Captured per card so each click listener jumps with its own goods id.
                    final String goodsId = data.getGoodsId();
                    View view = View.inflate(getContext(), R.layout.guide_activity_home_spell_item, null);
                    view.setLayoutParams(params);
                    ImageView goodsImg = (ImageView) view.findViewById(R.id.goods_img);
                    SuperTextView goodsPrice = (SuperTextView) view.findViewById(R.id.goods_price);
                    TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
                    TextView goodsDesc = (TextView) view.findViewById(R.id.goods_desc);
                    goodsDesc.setVisibility(View.VISIBLE);
                    LinearLayout goodsView = (LinearLayout) view.findViewById(R.id.good_view);
                    if (data.getImages() != null && !data.getImages().isEmpty()) {
                        ImageLoadUtil.loadImage(getContext(), data.getImages().get(0).getLarge(), goodsImg);
                    }
                    goodsName.setText(data.getGoodsName());
                    goodsDesc.setText("已拼" + data.getSaleNumberShow() + "件");
                    goodsPrice.setText("");
                    // Builds the price line as a red "￥", then the promotion amount at 1.2x size
                    // with a trailing space, then the grey struck-through sale price.
                    goodsPrice.text("￥").setFontColor(getContext().getResources().getColor(R.color.main_red)).add()
                            .text(PriceFormatter.formatAmount((data.getAppPromotionAmt())) + " ").setFontRelativeSize(1.2f).setFontColor(getContext().getResources().getColor(R.color.main_red)).add()
                            .text(PriceFormatter.formatPrice(data.getSalePrice())).setFontColor(getContext().getResources().getColor(R.color.text_999999)).setSpan(new StrikethroughSpan()).add();
                    goodsView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void singleClick(View view) {
                            if (element != null) {
                                // Puts this card's goods id into the shared element so the jump
                                // targets that goods.
                                element.setExtField2(goodsId + "");
                                jump.jump(element, view);
                            }
                        }
                    });
                    mData.addView(view);
                }
                // The spacer is appended only when at least one card was added, so an empty list
                // leaves the row empty.
                mData.addView(gotoStore);
            }
        }
    }

    /**
     * 点击拼团标题-跳转拼团列表
     */
    @Override
    public void onClick(View v) {
        // ll_top is the only view registered with this listener, in the constructor.
        if (v.getId() == R.id.ll_top) {
            element.setExtField2(null);
            jump.jump(element, mRoot);
            return;
        }
    }

    @Override
    public void setData(final HomeModule bean) {
        if (bean.getElementList() != null && bean.getElementList().size() > 0) {
            // Only the first element is used. A null element or unparseable content returns before
            // the request and the tracking labels.
            element = bean.getElementList().get(0);
            if (element == null) {
                return;
            }
            mTvName.setText(element.getElementName());
            homeActElement = JsonUtils.fromJson(element.getElementContent(), HomeActElement.class);
            if(homeActElement==null){
                return;
            }

            // The request is asynchronous. On failure, or when the response is not a success, it
            // only logs, and the root layout keeps its previous visibility.
            mHomeModel.getHomeGroupInfo(homeActElement.getPromotionId(), new TwlCallback<GroupPaySuccessGoodsList>() {
                @Override
                public void onFailed(String msg) {
                    LogUtils.debug(TAG, "getHomeGroupInfo==" + msg);
                }

                @Override
                public void onSuccess(TwlResponse<GroupPaySuccessGoodsList> response) {
                    if (response.isSuccess()) {
                        fillData(response.getInfo());
                    } else {
                        LogUtils.debug(TAG, "getHomeGroupInfo==" + response.getMsg());
                    }
                }
            });
            //设置埋点
            ViewHelper.setViewLabel(mItem, element.getElementType()+"_"+element.getElementId());
            // Tracking uses label "type_id" and text "mid_type_id", built from the module and its
            // first element.
            ViewHelper.setViewText(mItem, bean.getMid()+"_"+element.getElementType()+"_"+element.getElementId());

        } else {
            // With no elements the item collapses to zero height instead of being hidden.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            mItem.setLayoutParams(params);
        }
    }
}
