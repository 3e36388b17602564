/*
 * Binds one service row on a store detail page to a RecyclerView holder. setData takes the first
 * second-level entry of a ServiceBean and chooses which price, quantity stepper, limited-time or
 * limited-quantity widgets are shown, then applies the description texts. The last step of setData
 * hides the purchase widgets for some entry sources. onClick sends taps to StoreDetailPresenter:
 * the row opens pop-up data, the stepper changes the buy count, and the rush button opens
 * checkout. When the entry has toast options, the stepper and the rush button first open the
 * shared selection dialog, and the presenter gets the entry chosen there.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.util.PageTracker;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.presenter.StoreDetailPresenter;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailServiceSelectDialog;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StoreDetailServiceSecondHolder extends BaseViewHolder<ServiceBean> implements View.OnClickListener {

    // 点击埋点切面所用的静态连接点
    private static final JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("StoreDetailServiceSecondHolder.java", StoreDetailServiceSecondHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.lordera.qichechaoren.store.store.ui.adapter.StoreDetailServiceSecondHolder", "android.view.View",
                        "view", "", "void"), 305);
    }

    private View llView;
    private View vLine;
    private View buy;
    private final View buyLes;
    private final TextView buyNum;
    private final View buyAdd;
    private TextView tvName;
    private TextView tvLimitImage;
    private TextView tvDiscountPrice;
    private View vToBuy;
    private TextView tvToBuy;
    private ProgressBar pbService;
    private TextView tvHasBuy;
    private View vHasBuy;
    private TextView tvDescript;//分类描述
    private TextView tvLimitDescript;
    private TextView tvRemark;
    private StoreDetailPresenter mPresenter;
    private ServiceBean mServiceBean;
    /**
     * Copied from the store bean once, in the constructor; 1 enables the add button, and any other
     * value leaves the stepper visible but the add button disabled.
     */
    private int busStatus;
    private StoreDetailBean mStoreDetailBean;
    /**
     * When this is 1 or 2, the end of setData hides the price and all purchase widgets, whatever
     * the label type set before.
     */
    private int mFrom;
    /**
     * Cached by setData; checkSelectDialog passes it to the presenter when the entry has no toast
     * options.
     */
    private ServiceItemBean item;

    public StoreDetailServiceSecondHolder(ViewGroup itemView, int from, StoreDetailBean storeDetailBean,
                                          StoreDetailPresenter presenter) {
        super(itemView, R.layout.store_adapt_service_son);
        llView = $(R.id.ll_left);
        vLine = $(R.id.line);
        buy = $(R.id.buy);
        buyLes = $(R.id.buyLes);
        buyNum = $(R.id.buyNum);
        buyAdd = $(R.id.buyAdd);
        tvName = $(R.id.name);
        tvLimitImage = $(R.id.iv_limit_image);
        tvDiscountPrice = $(R.id.tv_discount_price);

        vToBuy = $(R.id.ll_to_buy_layout);
        tvToBuy = $(R.id.rush_to_buy);
        pbService = $(R.id.progressBar);
        tvHasBuy = $(R.id.tv_has_buy);
        vHasBuy = $(R.id.store_rush_buy);
        tvDescript = $(R.id.tv_descript);
        tvLimitDescript = $(R.id.tv_limit_time_descript);
        tvRemark = $(R.id.tv_remark);

        mStoreDetailBean = storeDetailBean;
        busStatus = storeDetailBean.getBusStatus();
        mPresenter = presenter;
        mFrom = from;
    }

    @Override
    public void setData(ServiceBean data) {
        super.setData(data);
        mServiceBean = data;
        // Listeners are attached before the early returns, so taps still work on a row whose entry
        // list is empty or null.
        llView.setOnClickListener(this);
        buyLes.setOnClickListener(this);
        buyAdd.setOnClickListener(this);

        // Returns without touching any view, so a recycled holder keeps whatever the previous
        // binding showed.
        if(data.getTwofenleis() == null || data.getTwofenleis().size() <= 0) {
            return;
        }

        item = data.getTwofenleis().get(0);
        if(item == null) {
            return;
        }

        // A count of 0 hides both the minus button and the number, leaving only the add button.
        if(item.getBuyNum() == 0) {
            buyLes.setVisibility(View.GONE);
            buyNum.setVisibility(View.GONE);
        } else {
            buyLes.setVisibility(View.VISIBLE);
            buyNum.setVisibility(View.VISIBLE);
            buyNum.setText(item.getBuyNum() + "");
        }

        tvName.setText(mServiceBean.getTwofenleiName());

        // The label type picks the layout: 0 is an ordinary entry, 1 is limited-time, 2 is
        // limited-quantity, and any other value skips all price and button setup.
        if (item.getLabelTypeInt() == 0) {//普通二级分类标签
            tvLimitImage.setVisibility(View.GONE);
            if (item.isSale()) {   //是否能够下单
                tvDiscountPrice.setVisibility(View.VISIBLE);

                if(busStatus==1){//正常的
                    buy.setVisibility(View.VISIBLE);
                    vToBuy.setVisibility(View.GONE);
                    vHasBuy.setVisibility(View.GONE);
                    buyAdd.setEnabled(true);
                }else{
                    buy.setVisibility(View.VISIBLE);
                    vToBuy.setVisibility(View.GONE);
                    vHasBuy.setVisibility(View.GONE);
                    buyAdd.setEnabled(false);
                }
                String discount = item.getDiscountPrice();
                if (!TextUtils.isEmpty(discount) && discount.length() > 1) {
                    SpannableString sp = new SpannableString(discount);
                    // The first character gets the small style and the rest the large style; for
                    // example "128" shows "1" small and "28" large. A one-character or empty price
                    // is set as plain text.
                    sp.setSpan(new TextAppearanceSpan(getContext(), R.style.small_size), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new TextAppearanceSpan(getContext(), R.style.large_size), 1, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDiscountPrice.setText(sp, TextView.BufferType.SPANNABLE);
                } else {
                    tvDiscountPrice.setText(discount);
                }
            } else {//不能下单，就不显示相关价格和按钮
                vToBuy.setVisibility(View.GONE);
                vHasBuy.setVisibility(View.GONE);
                tvDiscountPrice.setVisibility(View.GONE);
                buy.setVisibility(View.GONE);
            }
        } else if (1 == item.getLabelTypeInt()) {//限时
            tvDiscountPrice.setVisibility(View.VISIBLE);

            buy.setVisibility(View.VISIBLE);
            vHasBuy.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.GONE);

            tvLimitImage.setVisibility(View.VISIBLE);
            tvLimitImage.setText("限时");
            // A userCanBuy of 1 shows the stepper and price, and 3 shows a disabled "bought"
            // label. Any other value hides both the price and the stepper.
            if (item.getUserCanBuy() == 1) {//限时，可以买
                if(busStatus==1){//正常的
                    buy.setVisibility(View.VISIBLE);
                    vToBuy.setVisibility(View.GONE);
                    vHasBuy.setVisibility(View.GONE);
                    buyAdd.setEnabled(true);
                }else{
                    buy.setVisibility(View.VISIBLE);
                    vToBuy.setVisibility(View.GONE);
                    vHasBuy.setVisibility(View.GONE);
                    buyAdd.setEnabled(false);
                }
                String discount = item.getDiscountPrice();
                if (!TextUtils.isEmpty(discount) && discount.length() > 1) {
                    SpannableString sp = new SpannableString(discount);
                    sp.setSpan(new TextAppearanceSpan(getContext(), R.style.small_size), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new TextAppearanceSpan(getContext(), R.style.large_size), 1, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDiscountPrice.setText(sp, TextView.BufferType.SPANNABLE);
                } else {
                    tvDiscountPrice.setText(discount);
                }

            } else if (item.getUserCanBuy() == 3) {//限时，已买
                tvDiscountPrice.setVisibility(View.GONE);
                buy.setVisibility(View.GONE);
                vToBuy.setVisibility(View.VISIBLE);
                tvToBuy.setVisibility(View.VISIBLE);

                tvToBuy.setText("已抢购");
                tvToBuy.setEnabled(false);
            } else {
                tvDiscountPrice.setVisibility(View.GONE);
                buy.setVisibility(View.GONE);
            }
        } else if (2 == item.getLabelTypeInt()) {//限量
            tvDiscountPrice.setVisibility(View.VISIBLE);

            buy.setVisibility(View.GONE);
            vToBuy.setVisibility(View.VISIBLE);
            vHasBuy.setVisibility(View.VISIBLE);

            tvLimitImage.setVisibility(View.VISIBLE);
            tvLimitImage.setText("限量");

            int num = 0;
            if (item.getUserCanBuy() == 1) {//限量，可以买
                // With no stock left, the bar is forced to 100% and the button shows the sold-out
                // text, without a click listener.
                if (0 == item.getLeftNum()) {//剩余库存为0
                    tvToBuy.setText(getContext().getResources().getString(R.string.store_has_been_robbed));
                    pbService.setVisibility(View.VISIBLE);
                    tvHasBuy.setVisibility(View.VISIBLE);
                    pbService.setProgress(100);
                    tvHasBuy.setText(getContext().getResources().getString(R.string.store_text_has_buy_number, "100%"));
                } else {
                    // Nothing sold yet, so the bar and percentage are hidden. The rush button is
                    // wired to onClick, which goes to toBuyPage.
                    if (item.getTotalNum()-item.getLeftNum() == 0) {//卖出库存为0
                        pbService.setVisibility(View.GONE);
                        tvHasBuy.setVisibility(View.GONE);
                        tvToBuy.setText(getContext().getString(R.string.store_go_to_jump));
                        tvToBuy.setEnabled(true);
                        tvToBuy.setOnClickListener(this);
                    } else {//卖出库存
                        pbService.setVisibility(View.VISIBLE);
                        tvHasBuy.setVisibility(View.VISIBLE);
                        // Sold share rounded to a whole percent, with a zero total treated as 1.
                        // Total 20 and left 5 give 15*100/20 = 75; total 300 and left 299 give
                        // 0.33, which rounds to 0 and hides the bar.
                        num = Math.round((item.getTotalNum()-item.getLeftNum()) * 100.0F / (item.getTotalNum() == 0 ? 1 : item.getTotalNum()));
                        if (num == 0){
                            pbService.setVisibility(View.GONE);
                            tvHasBuy.setVisibility(View.GONE);
                        } else {
                            pbService.setProgress(num);
                            tvHasBuy.setVisibility(View.VISIBLE);
                            tvHasBuy.setText(getContext().getResources().getString(R.string.store_text_has_buy_number, String.valueOf(num) + "%"));
                        }
                        tvToBuy.setText(getContext().getString(R.string.store_go_to_jump));
                        tvToBuy.setEnabled(true);
                        tvToBuy.setOnClickListener(this);
                    }
                }
            } else {//限量，抢完
                // Covers every userCanBuy value other than 1: the bar shows the sold share and the
                // button is disabled with the ended text.
                num = Math.round((item.getTotalNum()-item.getLeftNum()) * 100.0F / (item.getTotalNum() == 0 ? 1 : item.getTotalNum()));
                pbService.setProgress(num);
                tvHasBuy.setText(getContext().getResources().getString(R.string.store_text_has_buy_number, String.valueOf(num) + "%"));
                tvToBuy.setText(getContext().getString(R.string.store_has_been_over));
                tvToBuy.setEnabled(false);
            }

            String discount = item.getDiscountPrice();
            if (!TextUtils.isEmpty(discount) && discount.length() > 1) {
                SpannableString sp = new SpannableString(discount);
                sp.setSpan(new TextAppearanceSpan(getContext(), R.style.small_size), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new TextAppearanceSpan(getContext(), R.style.large_size), 1, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDiscountPrice.setText(sp, TextView.BufferType.SPANNABLE);
            } else {
                tvDiscountPrice.setText(discount);
            }
        }

        // 分类描述
        if (TextUtils.isEmpty(item.getCategoryDesc())) {
            tvDescript.setVisibility(View.GONE);
        } else {
            tvDescript.setVisibility(View.VISIBLE);
            tvDescript.setText(item.getCategoryDesc());
        }

        // 相关活动
        if (TextUtils.isEmpty(item.getPromotionName())) {
            tvLimitDescript.setVisibility(View.GONE);
        } else {
            tvLimitDescript.setVisibility(View.VISIBLE);
            tvLimitDescript.setText(item.getPromotionName());
        }

        // 备注
        if (TextUtils.isEmpty(item.getOperationDesc())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(item.getOperationDesc());
        }

        // Rewrites only the price text with the same styling; it does not change visibility, so a
        // price hidden by an earlier branch stays hidden.
        if (item.isSale() && item.getTwofenleiToasts() != null && item.getTwofenleiToasts().size() > 0) {
            setItemPrice(item);
        }

        // Runs last on purpose so that it overrides every visibility the label branches set.
        if (mFrom == 1 || mFrom == 2) {
            tvDiscountPrice.setVisibility(View.GONE);
            vToBuy.setVisibility(View.GONE);
            vHasBuy.setVisibility(View.GONE);
            buy.setVisibility(View.GONE);
        }

    }

    /**
     * A discount shorter than two characters is shown without styling. Otherwise the first
     * character gets the small style and the rest the large style.
     */
    private void setItemPrice(ServiceItemBean itemBean) {
        String discount = itemBean.getDiscountPrice();
        if (TextUtils.isEmpty(discount) || discount.length() <= 1) {
            tvDiscountPrice.setText(discount);
            return;
        }
        SpannableString sp = new SpannableString(discount);
        sp.setSpan(new TextAppearanceSpan(getContext(), R.style.small_size), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new TextAppearanceSpan(getContext(), R.style.large_size), 1, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDiscountPrice.setText(sp, TextView.BufferType.SPANNABLE);
    }


    @Instrumented
    @Override
    public void onClick(View v) {
        // The analytics agent is told of the click first. The join point is then recorded in the
        // finally block, so the click is logged even if a handler throws.
        VdsAgent.onClick(this, v);
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            if (v.getId() == R.id.rush_to_buy) {//跳转预约下单
                // The rush button only gets this listener in the limited-quantity branches, where
                // some stock remains.
                toBuyPage(v);
            } else if (v.getId() == R.id.ll_left) {
                mPresenter.queryPopData(mStoreDetailBean.getStoreId(), mServiceBean);
            } else if (v.getId() == R.id.buyLes) {
                // Minus and plus pass -1 and +1 as the change to the buy count.
                checkSelectDialog(-1);
            } else if (v.getId() == R.id.buyAdd) {
                checkSelectDialog(1);
            }
        } finally {
            try {
                ActionCollect.aspectOf(). onActionClick(joinPoint);
            } catch (Throwable thrown) {
                // Any failure in the click collector is rethrown unchecked, because onClick cannot
                // declare checked exceptions.
                throw new IllegalStateException(thrown);
            }
        }
    }


    /**
     * The click is always recorded; checkout opens only when the entry list is non-empty.
     */
    private void toBuyPage(View view) {
        List<ServiceItemBean> twofenleiItems = mServiceBean.getTwofenleis();
        setNebulaRecord(view);
        if (twofenleiItems != null && twofenleiItems.size() > 0) {
            openPaymentOther();
        }
    }

    private void setNebulaRecord(View view) {
        // Falls back to store id "0" and an empty category code when the store or the first entry
        // is missing.
        PageTracker.recordClick(view, mStoreDetailBean != null ?
                        mStoreDetailBean.getStoreId() : "0",
                mServiceBean != null && mServiceBean.getTwofenleis() != null && mServiceBean.getTwofenleis().size() > 0 && mServiceBean.getTwofenleis().get(0) != null ?
                        mServiceBean.getTwofenleis().get(0).getNewSecondCategoryCode() : "");
    }

    /**
     * With toast options, the shared dialog is shown and the entry confirmed in it goes to the
     * cashier. Without them, the first entry goes to the cashier directly.
     */
    private void openPaymentOther() {
        if(mStoreDetailBean == null) return;
        if (mServiceBean != null && mServiceBean.getTwofenleis() != null && mServiceBean.getTwofenleis().get(0) != null) {
            ServiceItemBean itemBean = mServiceBean.getTwofenleis().get(0);
            if (itemBean.getTwofenleiToasts() != null && itemBean.getTwofenleiToasts().size() > 0) {
                StoreDetailServiceSelectDialog storeDetailServiceSelectDialog = StoreDetailServiceSelectDialog.getInstance();
                // The dialog is a shared instance, so its listener is replaced on each call and
                // only the latest holder receives the confirmation.
                storeDetailServiceSelectDialog.setFinishOnSelect(false);
                storeDetailServiceSelectDialog.show(getContext(), mServiceBean.getTwofenleiName(), itemBean);
                storeDetailServiceSelectDialog.setOnItemListener(new StoreDetailServiceSelectDialog.OnItemListener()
                {
                    @Override
                    public void oKClick(ServiceItemBean item) {
                        mPresenter.gotoCashierDesk(item);
                    }
                });
            } else {
                mPresenter.gotoCashierDesk(itemBean);
            }
        }
    }

    /**
     * changeNum is the signed step for the buy count. It is applied to the entry picked in the
     * dialog when toast options exist, and otherwise to the entry cached by setData.
     */
    private void checkSelectDialog(final int changeNum) {
        if(mStoreDetailBean == null) return;
        if (mServiceBean != null && mServiceBean.getTwofenleis() != null && mServiceBean.getTwofenleis().size() > 0 && mServiceBean.getTwofenleis().get(0) != null) {
            ServiceItemBean itemBean = mServiceBean.getTwofenleis().get(0);
            if (itemBean.getTwofenleiToasts() != null && itemBean.getTwofenleiToasts().size() > 0) {
                StoreDetailServiceSelectDialog storeDetailServiceSelectDialog = StoreDetailServiceSelectDialog.getInstance();
                storeDetailServiceSelectDialog.setFinishOnSelect(false);
                storeDetailServiceSelectDialog.show(getContext(), mServiceBean.getTwofenleiName(), itemBean);
                storeDetailServiceSelectDialog.setOnItemListener(new StoreDetailServiceSelectDialog.OnItemListener() {
                    @Override
                    public void oKClick(ServiceItemBean item) {
                        mPresenter.setBuyNum(item, changeNum);
                    }
                });
            } else {
                mPresenter.setBuyNum(item, changeNum);
            }
        }
    }
}
