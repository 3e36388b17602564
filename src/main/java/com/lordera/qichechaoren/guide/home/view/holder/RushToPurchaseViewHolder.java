/*
 * Shows a single-item flash-sale module: a daily start-hour hint, a countdown, and the first goods
 * entry with a sold-percentage progress bar. setData parses the first element's content and asks
 * the adapter for the sale data at most once per 10 s. The data comes back through fillData, which
 * fills the goods view and starts or feeds MyHandler, whose once-a-second ticks call setText.
 * setText picks the phase (ended, not started or in progress) and uses the type field so the
 * progress area is rewritten only when the phase changes, while the countdown text is redrawn on
 * every tick.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.text.style.StyleSpan;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.RoundBackgroundSpan;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

import org.joda.time.Period;
import org.joda.time.PeriodType;

public class RushToPurchaseViewHolder extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 9;

    /**
     * These initializers run after the super constructor has inflated the layout, so each lookup
     * finds views in whichever layout the chosen constructor passed; a layout given through the
     * second constructor is expected to have these ids.
     */
    protected View item = $(R.id.item);
    protected TextView tv_name = (TextView) $(R.id.tv_name);
    protected SuperTextView tv_hint = (SuperTextView) $(R.id.tv_hint);
    protected SuperTextView tv_time = (SuperTextView) $(R.id.tv_time);
    protected ImageView iv_goodsimg = (ImageView) $(R.id.iv_goodsimg);
    protected TextView tv_goodsname = (TextView) $(R.id.tv_goodsname);
    protected SuperTextView tv_price = (SuperTextView) $(R.id.tv_price);
    protected ProgressBar progressBar = (ProgressBar) $(R.id.progressBar);
    protected TextView tv_progressNum = (TextView) $(R.id.tv_progressNum);
    protected View layout_goods = $(R.id.layout_goods);

    protected TextView loding = (TextView) $(R.id.loding);

    private HomeElement element;

    private HomeActGoods good;

    private HomeActElement homeActElement;

    protected final IHomeAdapter jump;

    /**
     * Created by the first fillData; later fills only update its times and post a tick when none
     * is pending.
     */
    protected MyHandler mHandler;

    //1 结束了 2 未开始 3 进行时
    private int type;

    public RushToPurchaseViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_push_purchase_view);
        this.jump = jump;
    }

    /**
     * Lets a subclass supply its own layout.
     */
    public RushToPurchaseViewHolder(ViewGroup parent, IHomeAdapter jump, int layoutId) {
        super(parent, layoutId);
        this.jump = jump;
    }

    /**
     * 设置倒计时文字
     *
     * @param s    前后需要加 空格
     */
    private void addText(String hint, int hour, int min, String s) {
        // Appends to tv_time only, so setText clears it first. The hint leads with a space, hours
        // and minutes get a leading zero below 10, and each number sits in a rounded background
        // span, separated by bold grey colons.
        tv_time.text(" " + hint).add().text
                ("" + (" " + (hour < 10 ? "0" + hour : hour) + " "))
                .setSpan(new
                        RoundBackgroundSpan
                        (getContext(), R.color.gray_text2, R.color.white, 5)).add()
                .text(":").setSpan(new StyleSpan(1))
                .setFontColor(getContext().getResources().getColor(R.color.gray_text2)).add()
                .text("" + (" " + (min < 10 ? "0" + min : min) + " ")).setSpan(new RoundBackgroundSpan
                (getContext(), R.color.gray_text2, R.color.white, 5)).add().text
                (":").setSpan(new StyleSpan(1)).setFontColor(getContext()
                .getResources().getColor(R.color.gray_text2)).add().text("" + (s)).setSpan(new
                RoundBackgroundSpan
                (getContext(), R.color
                        .gray_text2, R.color.white, 5)).add();
    }

    private void nowBuy(HomeActGoods g) {
        progressBar.setVisibility(View.VISIBLE);
        // Share sold as a percentage, 100 when the total is 0. Values above 99 are kept unrounded,
        // so the int cast below gives 100 only when all are sold; the others get 0.5 added so the
        // cast rounds. Examples: 37 of 80 is 46.25, which plus 0.5 casts to 46; 199 of 200 is
        // 99.5, which casts to 99.
        double percent = g.getTotalNum() == 0 ? 100 : ((double) g.getSoldNum() / g.getTotalNum() * 100 > 99 ? (double) g.getSoldNum() / g.getTotalNum()
                * 100 : ((double) g.getSoldNum() / g.getTotalNum() * 100 + 0.5)); //四舍五入
        // Any sale below 1%, including none, still shows as 1%.
        if (percent < 1) {
            percent = 1;
        }
        progressBar.setProgress((int) percent);
        // At 100% the label switches to the sold-out text in red.
        if (percent < 100) {
            tv_progressNum.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_progressNum.setText("已抢购" + ((int) percent) + "%");
        } else {
            tv_progressNum.setTextColor(getContext().getResources().getColor(R.color.main_red));
            tv_progressNum.setText("抢光了");
        }
    }

    public void fillData(HomeAct homeAct) {
        loding.setVisibility(View.GONE);
        if (homeAct != null) {
            long nowTime = homeAct.getNowTime();

            //设置数据为可见
            tv_time.setVisibility(View.VISIBLE);
            String head = "每天";
            // Start hour as a 24-hour number without a leading zero in the device's default time
            // zone, shown as 每天 <hour>点开抢.
            SimpleDateFormat format = new SimpleDateFormat("H");

            String start = format.format(homeAct.getStartTime());
            tv_hint.setText("");
            tv_hint.text(" " + head).add().text(start + "点").setFontColor(getContext()
                    .getResources().getColor(R.color.firebrick)).add()
                    .text("开抢").add();
            if (mHandler == null) {
                mHandler = new MyHandler();
                mHandler.setNow(homeAct.getStartTime(), homeAct.getEndTime(), nowTime);
                mHandler.sendEmptyMessage(0);
            } else {
                mHandler.setNow(homeAct.getStartTime(), homeAct.getEndTime(), nowTime);
                // Unlike the grid holder, a pending tick chain is kept and simply reads the new
                // times; a tick is posted only when the chain has stopped, for example after the
                // end has passed.
                if (!mHandler.hasMessages(0)) {
                    mHandler.sendEmptyMessage(0);
                }
            }

            List<HomeActGoods> homeActGoodsList = homeAct.getGoodsList();

            if (homeActGoodsList != null && homeActGoodsList.size() > 0) {
                good = homeActGoodsList.get(0);
                //单商品赋值
                ImageLoadUtil.loadImage(getContext(), good
                        .getImage(), iv_goodsimg);
                tv_goodsname.setText(good.getName());
                tv_price.setText("");
                tv_price.text("￥").setFontColor(getContext().getResources().getColor(R.color.main_red)).add()
                        .text(PriceFormatter.formatPrice(good
                                .getActPrice()) + "  ").setFontRelativeSize(1.5f).setFontColor(getContext()
                        .getResources().getColor(R.color.main_red)).add();
                // type is 0 only before the first tick or when no tick has run since the previous
                // fill, so the bar is drawn here only until a tick takes over the phase display.
                if (type == 0) {
                    nowBuy(good);
                }
                // Resetting type makes the next tick's setText treat the phase as changed and
                // rewrite the progress area for the new data.
                type = 0;

                // Tapping the goods opens the element's target; unlike in the grid holder, no
                // goods id is set here.
                layout_goods.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        if (element != null) {
                            jump.jump(element, layout_goods);
                        }
                    }
                });
            }
        } else {
            tv_time.setVisibility(View.GONE);

            loding.setVisibility(View.VISIBLE);
            loding.setText("暂无抢购信息");
        }
    }

    /**
     * Ended, not started and in progress are tested in that order, so the start and end instants
     * count as in progress. The checks on type run the progress-area change only on the first tick
     * of a phase, while the countdown is redrawn on every tick; after the end, tv_time stays
     * empty.
     */
    protected void setText(long beginDate, long endDate, long nowDate) {
        tv_time.clear();
        if (nowDate - endDate > 0) {
            //结束
            if (type != 1) {
                tv_progressNum.setTextColor(getContext().getResources().getColor(R.color
                        .main_red));
                tv_progressNum.setText("抢光了");
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(100);
            }
            type = 1;
        } else if (nowDate - beginDate < 0) {
            //开始
            if (type != 2) {
                tv_progressNum.setTextColor(getContext().getResources().getColor(R.color
                        .limegreen));
                tv_progressNum.setText("即将开抢 敬请期待");
                progressBar.setVisibility(View.GONE);
            }
            type = 2;
            Period period = new Period(nowDate, beginDate, PeriodType.time());
            int hour = period.getHours();
            int min = period.getMinutes();
            int s = period.getSeconds();
            addText("距开始仅剩 ", hour, min, s < 10 ? " 0" + s + " " : " " + s + " ");
        } else {
            //进行时
            if (type != 3 && good != null) {
                nowBuy(good);
            }
            type = 3;
            Period period = new Period(nowDate, endDate, PeriodType.time());
            int hour = period.getHours();
            int min = period.getMinutes();
            int s = period.getSeconds();
            addText("距结束仅剩 ", hour, min, s < 10 ? " 0" + s + " " : " " + s + " ");
        }
    }


    @Override
    public void setData(HomeModule o) {
        if (o.getElementList() != null && o.getElementList().size() > 0) {
            element = o.getElementList().get(0);
            if (element == null) return;
            tv_name.setText(element.getElementName());
            homeActElement = JsonUtils.fromJson(element.getElementContent(), HomeActElement.class);

            try {
                // Same 10 s throttle and shared preference key as the grid holder; a null parse
                // result or a non-numeric promotion id is only logged.
                if (System.currentTimeMillis() - 10 * 1000 > AppPrefs.getLong2
                        ("getRushToPurchaseInfo")) {
                    jump.getRushToPurchaseInfo(this, Long.parseLong(homeActElement.getPromotionId()));
                    AppPrefs.setLong("getRushToPurchaseInfo", System.currentTimeMillis());
                }
            } catch (Exception e) {
                LogUtils.logException("RushToPurchaseViewHolder", e);
            }
            ViewHelper.setViewLabel(item, element.getElementType() + "_" +
                    element.getElementId());
            ViewHelper.setViewText(item, o.getMid() + "_" + element.getElementType() + "_" +
                    element.getElementId());
        } else {
            // With no elements the item collapses to zero height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0);
            item.setLayoutParams(lp);
        }
    }

    /**
     * Same tick loop as the grid holder: a private clock advanced 1000 ms per message, a
     * ten-minute refresh on exact multiples of 600000 ms, and no further posts once now passes
     * endDate.
     */
    class MyHandler extends Handler {
        private long now;
        private long beginDate;
        private long endDate;


        @Override
        public void handleMessage(Message msg) {
            now = now + 1000;
            setText(beginDate, endDate, now);
            if (now % (600 * 1000) == 0 && homeActElement != null) {
                //每10分钟重新请求抢购信息
                jump.getRushToPurchaseInfo(RushToPurchaseViewHolder.this, Long.parseLong
                        (homeActElement.getPromotionId()));
                AppPrefs.setLong("getRushToPurchaseInfo", System.currentTimeMillis());
            }
            if (now - endDate <= 0) {
                this.sendMessageDelayed(obtainMessage(0), 1000);
            }
        }

        public void setNow(long beginDate, long endDate, long now) {
            this.now = now;
            this.beginDate = beginDate;
            this.endDate = endDate;
        }
    }
}
