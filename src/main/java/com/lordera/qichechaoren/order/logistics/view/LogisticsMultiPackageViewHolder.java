/*
 * Renders one package card from either an undelivered or a delivered package: its status, its item
 * count and a six-column grid of item thumbnails. A delivered package also shows the latest
 * carrier line and tracking text, and tapping the card or its grid opens the logistics detail.
 * setData first resets every view and listener it might set, because holders are reused across
 * both kinds of package. The click listener builds a join point from the static part made in the
 * static block and hands it to ActionCollect after each click.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.DeliveredPackage;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.UndeliveredPackage;
import com.lordera.qichechaoren.order.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LogisticsMultiPackageViewHolder extends BaseViewHolder<Object> {
    /**
     * Must differ from the title holder's tag 1, since the adapter splits view types on it.
     */
    public static final int VIEW_TAG = 0x02;

    // Join point of the item click, reported to ActionCollect
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    /**
     * Runs once at class load, so onClickStaticPart exists before any click listener builds a join
     * point from it.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("LogisticsMultiPackageViewHolder.java", LogisticsMultiPackageViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lordera.qichechaoren.order.logistics.view.LogisticsMultiPackageViewHolder$2", "android.view.View", "v", "", "void"), 85);
    }

    private final TextView statusName = (TextView) $(R.id.statusName);
    private final TextView company = (TextView) $(R.id.company);
    private final TextView context = (TextView) $(R.id.context);
    private final TextView num = (TextView) $(R.id.num);
    private final RecyclerView goods = (RecyclerView) $(R.id.goods);

    public LogisticsMultiPackageViewHolder(ViewGroup parent) {
        super(parent, R.layout.order_view_multipackage_item);
        // Uses six columns laid out vertically, so a package with eight items shows a row of six
        // and then a row of two.
        goods.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setData(Object data) {
        // Resets the views and listeners first, because a recycled holder may still show the
        // carrier line or keep a listener from a delivered package when it is bound to an
        // undelivered one.
        company.setVisibility(View.GONE);
        context.setVisibility(View.GONE);
        num.setText("");
        goods.setAdapter(null);
        goods.setOnTouchListener(null);
        itemView.setOnClickListener(null);
        int skuNum = 0;
        // An undelivered package counts its list entries, while a delivered one sums each item's
        // num. For two entries with nums 2 and 3, that gives 2 and 5.
        if (data instanceof UndeliveredPackage) {
            UndeliveredPackage up = (UndeliveredPackage) data;
            statusName.setText(up.getStatusName());
            if (up.getUndeliveredSkuList() != null && !up.getUndeliveredSkuList().isEmpty()) {
                skuNum = up.getUndeliveredSkuList().size();
                num.setText("共" + skuNum + "件商品");
                LogisticsMultiPackageGoodsAdapter packageGoodsAdapter = new LogisticsMultiPackageGoodsAdapter(
                        getContext(), up.getUndeliveredSkuList());
                goods.setAdapter(packageGoodsAdapter);
            }
        }
        if (data instanceof DeliveredPackage) {
            final DeliveredPackage deliveredPackage = (DeliveredPackage) data;
            statusName.setText(deliveredPackage.getStatusName());
            if (deliveredPackage.getPackageSkuList() != null && !deliveredPackage.getPackageSkuList().isEmpty()) {
                for (OrderPackageItem item : deliveredPackage.getPackageSkuList()) {
                    skuNum += item.getNum();
                }
                num.setText("共" + skuNum + "件商品");
                LogisticsMultiPackageGoodsAdapter packageGoodsAdapter = new LogisticsMultiPackageGoodsAdapter(
                        getContext(), deliveredPackage.getPackageSkuList());
                goods.setAdapter(packageGoodsAdapter);
            }
            if (deliveredPackage.getLatestTrack() != null) {
                // The carrier line appears only when the company is non-empty, but the tracking
                // text is shown whenever a latest track exists.
                if (!TextUtils.isEmpty(deliveredPackage.getLatestTrack().getCompany())) {
                    company.setVisibility(View.VISIBLE);
                    company.setText(deliveredPackage.getLatestTrack().getCompany() + "：" + deliveredPackage
                            .getLatestTrack()
                            .getNo
                                    ());
                }
                context.setVisibility(View.VISIBLE);
                context.setText(deliveredPackage.getLatestTrack().getContext());
            }

            // Taps on the thumbnail grid open the detail on ACTION_UP, since the click listener
            // sits on itemView; returning false leaves the event to the grid.
            goods.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        openDetail(deliveredPackage);
                    }
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // VdsAgent.onClick receives the listener and the view before the detail opens.
                    VdsAgent.onClick(this, v);
                    // The join point is reported in finally, so ActionCollect sees the click even
                    // if openDetail throws. A Throwable from reporting is rethrown wrapped in a
                    // RuntimeException.
                    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                    try {
                        openDetail(deliveredPackage);
                    } finally {
                        try {
                            ActionCollect.aspectOf().onActionClick(joinPoint);
                        } catch (Throwable t) {
                            throw new RuntimeException(t);
                        }
                    }
                }
            });
        }
    }

    private void openDetail(DeliveredPackage deliveredPackage) {
        // Looks up the order module by name at call time. Any exception, including one from a
        // missing latest track or an unregistered module, is caught and printed, so the tap does
        // nothing more.
        try {
            ((OrderModule) ModuleRegistry.find("IOrderModule")).openLogisticsDetail(getContext(), deliveredPackage.getOrderId(),
                    deliveredPackage.getLatestTrack().getCompany(), deliveredPackage.getLatestTrack().getNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
