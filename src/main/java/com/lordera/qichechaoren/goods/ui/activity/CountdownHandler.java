package com.lordera.qichechaoren.goods.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

/**
 * The flash sale's clock: from the server's time it ticks each second, showing the time to the start (the button
 * opens when it comes) or to the end (after which the sale shows as over).
 */
class CountdownHandler extends Handler {
    private final TextView statusView;
    private final Button buyButton;
    private final Goods goods;
    private final TextView stockView;
    private long serverTime;
    private boolean running;

    CountdownHandler(TextView statusView, Button buyButton, Goods goods, TextView stockView, long serverTime, boolean running) {
        super(Looper.getMainLooper());
        this.statusView = statusView;
        this.buyButton = buyButton;
        this.goods = goods;
        this.stockView = stockView;
        this.serverTime = serverTime;
        this.running = running;
    }

    void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        long begin = Long.parseLong(goods.getBeginDate());
        long end = Long.parseLong(goods.getEndDate());
        if (serverTime < begin) {
            statusView.setText("距开始还有" + PriceFormatter.formatCountdown(begin, serverTime));
        } else if (serverTime < end) {
            statusView.setText("剩余" + PriceFormatter.formatCountdown(end, serverTime));
            if (!buyButton.isClickable()) {
                buyButton.setText("立即抢购");
                buyButton.setBackgroundResource(R.drawable.ic_de_button_bg);
                buyButton.setClickable(true);
            }
        } else {
            statusView.setText("此商品秒杀活动已结束");
            stockView.setText("库存 0 件");
            buyButton.setText("被抢光了，下次早点来哦！");
            buyButton.setBackgroundResource(R.drawable.ic_time_short_bg);
            buyButton.setClickable(false);
            return;
        }
        serverTime += 1000;
        sendEmptyMessageDelayed(0, 1000);
    }
}
