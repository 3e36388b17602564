/*
 * Shows a bottom-anchored, full-screen purchase dialog for one GoodsDetail. The constructor stores
 * the detail, the callback and the jump strategy, then immediately runs initView. initView sets up
 * the window, inflates dialog_goods_buy, binds the views, and fills in the price, name, stock
 * line, image and quantity chooser from the detail. Tapping tv_ok passes the stored
 * OrderConfirmJumpStrategy to callback.onBuy and then dismisses the dialog; either close view only
 * dismisses it.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.numchooseviewlib.NumChooseView;
import cn.galtedor.supertextview.SuperTextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goods.data.GoodsDetail;
import com.lordera.qichechaoren.goods.datail.GoodsDetailCallback;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.IconFontTextView;
import com.lordera.qichechaoren.widget.XCRoundRectImageView;

public class GoodsBuyDialog extends Dialog implements View.OnClickListener {

    Context context;// 上下文对象

    @Bind(R.id.tv_app_price) SuperTextView mTvAppPrice; // 商品App 价格
    @Bind(R.id.tv_goods_name) TextView mTvGoodsname; // 商品名称
    @Bind(R.id.tv_stock) SuperTextView mTvStock;// 商品库存信息
    @Bind(R.id.in_num) NumChooseView mInNum; // 添加可加车的数量
    @Bind(R.id.tv_ok) TextView mTvOk; // 提交按钮
    @Bind(R.id.v_close) IconFontTextView mVClose; // 关闭按钮
    @Bind(R.id.iv_goods_pic) XCRoundRectImageView mIvGoodsPic; // 商品图标
    @Bind(R.id.root) RelativeLayout mRoot; // 大背景
    /**
     * Second close target, bound as a plain View; its clicks share the dismiss branch with
     * mVClose.
     */
    @Bind(R.id.v_close1) View mClose;

    final GoodsDetailCallback callback;
    final GoodsDetail goodsDetail;
    private OrderConfirmJumpStrategy jumpStrategy;

    public GoodsBuyDialog(Context context, GoodsDetail goodsDetail, GoodsDetailCallback callback,
                          OrderConfirmJumpStrategy jumpStrategy) {
        super(context, R.style.theme_dialog_alert);
        this.context = context;
        this.goodsDetail = goodsDetail;
        this.callback = callback;
        this.jumpStrategy = jumpStrategy;
        // Runs last because initView reads goodsDetail and the listeners rely on the fields
        // assigned above.
        initView();
    }

    private void initView() {
        configWindow();
        setContentView(R.layout.dialog_goods_buy);
        ButterKnife.bind(this);
        mVClose.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mClose.setOnClickListener(this);

        // With a null detail, only the click listeners are attached and every view keeps its
        // inflated content.
        if(goodsDetail != null) {
            mInNum.setRootView(mRoot);
            mInNum.setCanShowHint(true);

            if (!goodsDetail.isPromotion()) { // 非促销商品才需要赋值
                // Promotion goods skip both calls. Otherwise a negative storage is passed as -1,
                // and the can-buy number is passed only for purchase-limited goods, else -1. The
                // long values are narrowed with int casts.
                mInNum.a((int) (goodsDetail.getStorage() < 0 ? -1 : goodsDetail.getStorage()), -1,
                        (int) (goodsDetail.isPurchase() ? goodsDetail.getCanBuyNum() : -1), -1);

                mInNum.a("超出限购数量，无法继续增加", "超出库存数量，无法继续增加",
                        goodsDetail.isPurchase() ? "此商品" + goodsDetail.getPurchase().getLimitNum()
                                + "起购，请增加购买数量" : "", "");
            }
            mInNum.setOnNumChangeListener(new BuyNumChangeListener(this));

            refreshAppPrice();

            mTvGoodsname.setText(goodsDetail.getItemName());
            // The stock line appears only for non-promotion goods with storage below 11: storage
            // 10 shows it, storage 11 hides it. Negative storage also passes this test.
            if(goodsDetail.getStorage() < 11 && !goodsDetail.isPromotion()) {
                mTvStock.setVisibility(View.VISIBLE);
                mTvStock.a();
                mTvStock.a("剩余").c().a(String.valueOf(goodsDetail.getStorage())).a(getContext().getResources().getColor(R.color
                        .common_red3)).c().a("件").c();
            }else {
                mTvStock.setVisibility(View.GONE);
            }
            // Only the first image's medium URL is loaded; with a null or empty image list the
            // image view is left unchanged.
            if (goodsDetail.getImages() != null && goodsDetail.getImages().size() > 0) {
                ImageLoader.display(getContext(), goodsDetail.getImages().get(0).getMedium(), mIvGoodsPic);
            }
            // The starting quantity comes from the detail's buy number, cast to int, and is set
            // after the change listener is installed.
            mInNum.setNowNum((int) goodsDetail.getBuyNum());
        }
    }

    /**
     * Requires a non-null goodsDetail; inside initView it is only reached within the null-guarded
     * branch. The text is rebuilt from the currency sign and StringUtils.formatAppPrice of the
     * detail's app price.
     */
    final void refreshAppPrice() {
        mTvAppPrice.a();
        mTvAppPrice.a("¥").a(0.7f).
                c().a(StringUtils.formatAppPrice(goodsDetail.getAppPrice())).c();
    }

    private void configWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and height with zero decor padding, so the dialog content can fill the window
        // edge to edge.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before it is dispatched by id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_ok:
                // onBuy is called before dismiss, using the strategy supplied at construction.
                callback.onBuy(jumpStrategy);
                dismiss();
                break;
            case R.id.v_close1:
            case R.id.v_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
