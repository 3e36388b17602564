/*
 * Shows a home-page flash-sale module as a countdown header plus a horizontally scrolling row of
 * goods cards. The row ends in a blank spacer that is used for a drag-past-the-end gesture.
 * setData takes the module's first element, parses its content for the promotion id and asks the
 * adapter for the sale data at most once per 10 s; the adapter's answer arrives through fillData.
 * fillData rebuilds the cards and restarts MyHandler, which advances a server-based clock by one
 * second per tick and redraws the countdown through setText and addText. Dragging to the end and
 * releasing opens the element's target with no goods id, while tapping a card passes that card's
 * id through the shared element.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.entity.jump.HomeAct;
import com.lordera.qichechaoren.framework.entity.jump.HomeActElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeActGoods;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.MoveOverView;
import com.lordera.qichechaoren.framework.widget.RoundBackgroundSpan;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;
import com.lordera.qichechaoren.guide.home.view.MyHorizontalScrollViewAddFling;

import java.util.List;

import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * 4格子抢购活动
 */
public class RushToPurchase4GirdViewHolder extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 20;
    private TextView mTvName;
    private SuperTextView mTvHint;
    private SuperTextView mTvTime;
    private TextView mLoding;
    private RelativeLayout mItem;
    private LinearLayout mData;

    /**
     * First element of the module, shared by every jump from this holder; its extField2 is
     * overwritten before each jump, so it carries either the tapped card's goods id or null for
     * the end-of-row gesture.
     */
    private HomeElement element;

    /**
     * Parsed from the element content; its promotion id drives both the throttled request in
     * setData and the ten-minute refresh in MyHandler, and it stays null until setData has run.
     */
    private HomeActElement homeActElement;

    private final IHomeAdapter jump;

    /**
     * Created on the first fillData call only. Later calls reset its times and restart the
     * tick, so only one once-a-second tick loop runs.
     */
    protected MyHandler mHandler;

    private final TextView gotoStoreText;
    private final MyHorizontalScrollViewAddFling horizontalScrollView;
    private final MoveOverView mMoveOver;
    private View mRoot;
    private View gotoStore;

    public RushToPurchase4GirdViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_push_purchase_gird_4_view);
        this.jump = jump;
        mRoot = $(R.id.root);

        gotoStoreText = $(R.id.gotoStoreText);
        horizontalScrollView = $(R.id.horizontalScrollView);
        mMoveOver = $(R.id.moveOver);
        mItem = $(R.id.item);
        mTvName = $(R.id.tv_name);
        mTvHint = $(R.id.tv_hint);
        mTvTime = $(R.id.tv_time);
        mLoding = $(R.id.loding);
        mData = $(R.id.data);

        // The row starts collapsed to zero height and only gets its 148dp height in fillData once
        // goods arrive.
        mRoot.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,0));

        // Empty 60dp-wide view appended after the last card; it gives the row extra scroll room
        // past the goods, which the release check in showMore uses to detect an overscroll.
        gotoStore = new View(getContext());
        gotoStore.setLayoutParams(new LinearLayout.LayoutParams(
                ScreenUtils.dip2px(getContext(),60), LinearLayout
                .LayoutParams.MATCH_PARENT));

        showMore();
    }

    /**
     * 设置提示和倒计时文字
     *
     * @param s    前后需要加 空格
     */
    private void addText(String hint, int hour, int min, String s) {
        // Appends to whatever the two views already hold, so setText must clear them first. Hours
        // and minutes get a leading zero below 10 and a space on each side inside a rounded
        // background span, separated by bold grey colons (StyleSpan style 1 is bold); for 5 h 3
        // min and s " 07 " the time reads " 05 : 03 : 07 ".
        mTvHint.text(hint).add();
        mTvTime.text(" ").add().text("" + (" " + (hour < 10 ? "0" + hour : hour) + " ")).setSpan(new
                RoundBackgroundSpan
                (getContext(), R.color.trans,
                        R.color.gray_text2, R.color
                        .text_cccccc, 5)).add().text
                (" : ").setSpan(new StyleSpan(1)).setFontColor(getContext()
                .getResources().getColor(R.color.gray_text2)).add().text("" + (" " + (min < 10 ? "0" +
                min : min) + " ")).setSpan(new RoundBackgroundSpan
                (getContext(), R.color.trans,
                        R.color.gray_text2, R.color
                        .text_cccccc, 5))
                .add().text(" : ").setSpan(new StyleSpan(1)).setFontColor(getContext().getResources().getColor(R.color.gray_text2))
                .add().text("" + (s)).setSpan(new RoundBackgroundSpan(getContext(), R.color
                .trans, R.color.gray_text2, R.color.text_cccccc,
                5)).add();
    }

    /**
     * Installs the touch listener on the scroll row; isEnd carries the end-of-row state from the
     * last MOVE event to the following UP.
     */
    private void showMore() {
        /**
         * 展示更多 判断
         */
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            boolean isEnd;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) v;
                View childView = horizontalScrollView.getChildAt(0);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Counts as the end when the visible right edge (scrollX plus view width)
                        // is within 10dp of the content's full measured width.
                        if (childView.getMeasuredWidth() - ScreenUtils.dip2px(getContext(), 10) <=
                                horizontalScrollView.getScrollX() + horizontalScrollView.getWidth()) {
                            float a = 20;
                            mMoveOver.setMoveX(ScreenUtils.dip2px(getContext(), a));
                            gotoStoreText.setText(R.string.home_store_open);
                            isEnd = true;
                        } else {
                            // Ratio of the content width (less 10dp) to the visible right edge,
                            // minus one, scaled by 100 and offset by 1, then clamped to 1..1.8.
                            // Example: content 1010px against an edge at 1005px gives about
                            // 0.005*100+1 = 1.5, so the indicator moves 30dp; any ratio more than
                            // about 0.8% above 1 clamps to 1.8 (36dp), so the offset shrinks
                            // toward 20dp only just before the end.
                            float value = (float) (childView.getMeasuredWidth() - ScreenUtils.dip2px
                                    (getContext(), 10)) / (horizontalScrollView.getScrollX() +
                                    horizontalScrollView.getWidth()) - 1;
                            value = value * 100 + 1;
                            if (value > 1.8f) {
                                value = 1.8f;

                            }
                            if (value < 1) {
                                value = 1;
                            }
                            float a = 20;
                            mMoveOver.setMoveX(ScreenUtils.dip2px(getContext(), a) * value);

                            gotoStoreText.setText(R.string.home_store_close);
                            isEnd = false;
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        // On release while the spacer is at least partly visible, scrolls back so
                        // the content ends at the spacer's left edge within a screen-wide
                        // viewport, which hides the spacer again.
                        if (childView.getMeasuredWidth() - gotoStore.getWidth() <= horizontalScrollView.getScrollX() + horizontalScrollView.getWidth()) {
                            horizontalScrollView.scrollTo(childView.getMeasuredWidth() -
                                    gotoStore.getWidth() - ScreenUtils.getScreenWidth(getContext()),
                                    0);
                        }

                        // Only a drag whose last move reached the end triggers the jump; clearing
                        // extField2 first keeps a goods id left by an earlier card tap from being
                        // sent with this jump.
                        if (isEnd) {
                            isEnd = false;
                            element.setExtField2(null);
                            jump.jump(element, mRoot);
                        }
                        break;
                }
                // Returning false lets the scroll view still handle the event, so normal scrolling
                // and flinging keep working.
                return false;
            }
        });
    }

    /**
     * A null homeAct hides the countdown and goods and shows the no-sale text in the loading view;
     * otherwise the countdown restarts from the server's now time and the card row is rebuilt from
     * scratch.
     */
    public void fillData(HomeAct homeAct) {
        mLoding.setVisibility(View.GONE);
        if (homeAct != null) {
            long nowTime = homeAct.getNowTime();

            //设置数据为可见
            mTvTime.setVisibility(View.VISIBLE);
            mTvHint.setVisibility(View.VISIBLE);
            if (mHandler == null) {
                mHandler = new MyHandler();
                mHandler.setNow(homeAct.getStartTime(), homeAct.getEndTime(), nowTime);
                // The first tick is posted immediately and adds a second before drawing, so the
                // first value shown is nowTime plus one second.
                mHandler.sendEmptyMessage(0);
            } else {
                mHandler.setNow(homeAct.getStartTime(), homeAct.getEndTime(), nowTime);
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(0);
            }

            List<HomeActGoods> homeActGoodsList = homeAct.getGoodsList();

            mRoot.setVisibility(View.VISIBLE);

            // An empty or missing list collapses the row to zero height while the countdown header
            // stays visible.
            if(homeActGoodsList == null || homeActGoodsList.isEmpty()) {
                mRoot.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,0));
            } else {
                mRoot.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.dip2px(getContext(),148f)));
            }

            // One params object is shared by every card, so all cards are 106 by 148dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 106), ScreenUtils.dip2px(getContext
                    (), 148));

            // Clearing also detaches the spacer added by the previous fill; this must happen
            // before it is added again below, since a view can have only one parent.
            mData.removeAllViews();

            if (homeActGoodsList != null && homeActGoodsList.size() > 0) {
                for (int i = 0; i < homeActGoodsList.size(); i++) {
                    final HomeActGoods homeActGoods = homeActGoodsList.get(i);
                    final long id = homeActGoods.getGoodsId();
                    View viewItem = View.inflate(getContext(), R.layout
                            .guide_activity_recycler_item, null);
                    viewItem.setLayoutParams(lp);
                    ImageView goodImg = (ImageView) viewItem.findViewById(R.id.goods_img);
                    SuperTextView goodPrice = (SuperTextView) viewItem.findViewById(R.id
                            .goods_price);
                    TextView goodName = (TextView) viewItem.findViewById(R.id.goods_name);
                    LinearLayout goodLayout = (LinearLayout) viewItem.findViewById(R.id
                            .good_view);
                    //单商品赋值

                    ImageLoadUtil.loadImage(getContext(), homeActGoods.getImage(),
                            goodImg);

                    goodName.setText(homeActGoods.getName());
                    goodPrice.setText("");
                    // Price line: a red ￥, then the sale price in red at 1.2x size, then the
                    // original price in grey and struck through.
                    goodPrice.text("￥").setFontColor(getContext().getResources().getColor(R.color.main_red)).add()
                            .text(PriceFormatter.formatPrice(homeActGoods.getActPrice()) + "  ")
                            .setFontRelativeSize(1.2f)
                            .setFontColor(getContext().getResources().getColor(R.color.main_red))
                            .add().text(PriceFormatter.formatOriginPrice(homeActGoods.getOrigPrice())).setFontColor
                            (getContext()
                                    .getResources().getColor(R.color.text_999999)).setSpan(new StrikethroughSpan()).add();
                    // Each listener captures its own card's goods id and writes it into the shared
                    // element just before the jump.
                    goodLayout.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void singleClick(View v) {
                            if (element != null) {
                                element.setExtField2(id + "");
                                jump.jump(element, v);
                            }
                        }
                    });
                    mData.addView(viewItem);
                }
                // The spacer goes last so it sits past the final card, and it is added only when
                // there are cards.
                mData.addView(gotoStore);

            }
        } else {

            mTvTime.setVisibility(View.GONE);
            mRoot.setVisibility(View.GONE);

            mLoding.setVisibility(View.VISIBLE);
            mLoding.setText("暂无抢购信息");
            mTvHint.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws both header views from scratch on each tick. After the end nothing is drawn; before
     * the start it counts down to the start, otherwise to the end, so the start and end instants
     * themselves count as in progress. Seconds arrive padded, so 7 becomes " 07 ".
     */
    protected void setText(long beginDate, long endDate, long nowDate) {
        mTvTime.clear();
        mTvHint.clear();
        if (nowDate - endDate > 0) {
            //结束
            mTvHint.clear();
        } else if (nowDate - beginDate < 0) {
            //开始
            Period period = new Period(nowDate, beginDate, PeriodType.time());
            // Period uses the time type, so getHours() holds all whole hours. A 26-hour gap shows
            // as 26.
            int hour = period.getHours();
            int min = period.getMinutes();
            int s = period.getSeconds();
            addText("即将开始", hour, min, s < 10 ? " 0" + s + " " : " " + s + " ");
        } else {
            //进行时
            Period period = new Period(nowDate, endDate, PeriodType.time());
            int hour = period.getHours();
            int min = period.getMinutes();
            int s = period.getSeconds();
            addText("正在抢购", hour, min, s < 10 ? " 0" + s + " " : " " + s + " ");
        }
    }


    /**
     * Only the module's first element is used; with no elements the item collapses to zero height
     * and no request is made.
     */
    @Override
    public void setData(HomeModule o) {
        if (o.getElementList() != null && o.getElementList().size() > 0) {
            element = o.getElementList().get(0);
            if (element == null) return;
            mTvName.setText(element.getElementName());
            homeActElement = JsonUtils.fromJson(element.getElementContent(), HomeActElement.class);

            try {
                // Requests the sale data only if the time last saved under this preference key is
                // more than 10 s old, then stores the current time. RushToPurchaseViewHolder uses
                // the same key, so a request by either holder suppresses the other for that
                // window. A null parse result or a non-numeric promotion id throws here and is
                // only logged.
                if (System.currentTimeMillis() - 10 * 1000 > AppPrefs.getLong2
                        ("getRushToPurchaseInfo")) {
                    jump.getRushToPurchaseInfo(this, Long.parseLong(homeActElement.getPromotionId()));
                    AppPrefs.setLong("getRushToPurchaseInfo", System.currentTimeMillis());
                }
            } catch (Exception e) {
                LogUtils.logException("RushToPurchaseViewHolder", e);
            }
            // Tags the item with type_id as its label and mid_type_id as its text.
            ViewHelper.setViewLabel(mItem, element.getElementType() + "_" +
                    element.getElementId());
            ViewHelper.setViewText(mItem, o.getMid() + "_" + element.getElementType
                    () + "_" +
                    element.getElementId());
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0);
            mItem.setLayoutParams(lp);
        }
    }

    /**
     * Tick loop: each message advances its own clock by 1000 ms rather than reading the device
     * clock, so the countdown follows the server time given to setNow.
     */
    class MyHandler extends Handler {
        private long now;
        private long beginDate;
        private long endDate;


        @Override
        public void handleMessage(Message msg) {
            now = now + 1000;
            setText(beginDate, endDate, now);
            // The refresh fires only on ticks where now is an exact multiple of 600000 ms, that is
            // on whole ten-minute marks when now is aligned to whole seconds.
            if (now % (600 * 1000) == 0 && homeActElement != null) {
                //每10分钟重新请求抢购信息
                jump.getRushToPurchaseInfo(RushToPurchase4GirdViewHolder.this, Long.parseLong
                        (homeActElement.getPromotionId()));
                AppPrefs.setLong("getRushToPurchaseInfo", System.currentTimeMillis());
            }
            // Keeps ticking while now has not passed the end. The first tick past the end draws
            // the ended state and posts nothing more, so the loop stops until fillData restarts
            // it.
            if (now - endDate <= 0) {
                this.sendMessageDelayed(obtainMessage(0), 1000);
            }
        }

        /**
         * Only stores the values; the caller posts the message that starts the ticking.
         */
        public void setNow(long beginDate, long endDate, long now) {
            this.now = now;
            this.beginDate = beginDate;
            this.endDate = endDate;
        }
    }
}
