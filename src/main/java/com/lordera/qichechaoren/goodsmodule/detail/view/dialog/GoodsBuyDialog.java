/*
 * A bottom-anchored purchase sheet for a goods detail screen. The user picks spec attributes, a
 * quantity and a car, and the choice is handed to the presenter to buy, to join a group-buy
 * (spell) or to add to cart. The dialog and the presenter share state: the buy number is written
 * into mGoodsDetail, the matched SkuGroup goes to changeSku, and the StoreHandler is kept in step
 * on both sides. Tapping a spec tag rebuilds the other row, resolves mSkuGroup through verifySku,
 * notifies the presenter and refreshes the title. A GoodsSelectedEvent swaps in a new detail and
 * rebuilds the sheet. The constructor registers with EventBus and dismiss unregisters, so each
 * shown dialog must end in dismiss.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.numchooseviewlib.NumChooseView;
import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.event.LoginSuccessEvent;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.modules.car.GoodsEditor;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.oldsupport.car.center.CarSelectGoodsOperation;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.LoginUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.util.SkuAttributeFactory;
import com.lordera.qichechaoren.goodsmodule.detail.IGoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.event.GoodsSelectedEvent;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuAttribute;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SpellTeam;
import com.lordera.qichechaoren.goodsmodule.detail.view.part.StoreServeView;
import com.lordera.qichechaoren.goodsmodule.list.view.TagView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The dialog is its own click listener; onClick dispatches on the clicked view's id.
 */
public class GoodsBuyDialog extends Dialog implements View.OnClickListener {
    TextView mAddCart, mBuy;
    /**
     * Confirm button; setBuyState decides its text, visibility and enabled state from the spell
     * flag and the presenter's buy state.
     */
    public TextView mTvOk;
    TextView mSpellView;
    private XCRoundRectImageView mIvGoodsPic;
    private NumChooseView mInNum;
    private SuperTextView mGoodsName;
    private SuperTextView mTvStock;
    private RelativeLayout mRoot;
    private RelativeLayout mCar;
    private SuperTextView mCarState;
    private SuperTextView mCarName;
    private TextView mCarPic;
    private View mClose;
    /**
     * Options for the first spec row; the checked flag on each element holds the current
     * selection, and the list object is replaced whenever a tag in the other row is tapped.
     */
    private List<SkuAttribute> mSku1List;
    /**
     * Options for the second spec row, kept the same way as mSku1List.
     */
    private List<SkuAttribute> mSku2List;
    private LinearLayout mSku;
    private IconFontTextView mVClose;
    private StoreServeView mStoreServeView;

    private Context mContext;
    /**
     * True when the goods has no item cluster or the presenter has no sku cluster; buy, spell and
     * addCart then skip the spec check.
     */
    private boolean mNoSku;
    private SuperTextView mTvAppPrice;


    /**
     * Replaced on each GoodsSelectedEvent; the quantity listener writes its buyNum in place.
     */
    GoodsDetail mGoodsDetail;
    final IGoodsDetail.IPresenter mGoodsDetailPresenter;
    /**
     * Seeded from the presenter's order confirm operation; setStoreHandler replaces it and pushes
     * it back to the presenter.
     */
    StoreHandler mStoreHandler;
    /**
     * Stays null unless verifySku finds a group whose two attribute ids both match the checked
     * options.
     */
    private SkuGroup mSkuGroup;     //选择的规格
    /**
     * When non-null with a non-zero team id, setSku clears the spec rows; it is also passed
     * unchanged to the presenter's spell call.
     */
    private final SpellTeam mSpellTeam;
    /**
     * setServe configures the store service view only while this is false.
     */
    boolean mIsAddCart;
    /**
     * Overlay that showSpellHint reveals and a tap on itself hides.
     */
    private View mSpellHint;
    LinearLayout mSkuButton;

    /**
     * The presenter is assigned before the store handler is read from it, and registration happens
     * before initView. With a null goodsDetail, initView only binds views and listeners.
     */
    public GoodsBuyDialog(Context context, GoodsDetail goodsDetail, IGoodsDetail.IPresenter presenter, SpellTeam spellTeam) {
        super(context, R.style.top_delete_dialog);
        mContext = context;
        mGoodsDetail = goodsDetail;
        mGoodsDetailPresenter = presenter;
        mSpellTeam = spellTeam;
        mStoreHandler = mGoodsDetailPresenter.getOrderConfirmOperation();
        // Paired with the unregister in dismiss; a dialog that is never dismissed stays
        // registered.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        mStoreServeView.unregisterEventBus();
        mGoodsDetailPresenter.refreshGoods();
        super.dismiss();
    }

    /**
     * Delivered by EventBus through the onEvent naming convention. Events without a detail are
     * ignored. Otherwise spec rows and info are rebuilt for the new detail; the service view and
     * the title are not refreshed here.
     */
    public void onEvent(GoodsSelectedEvent goodsSelectedEvent) {
        if (goodsSelectedEvent.goodsDetail == null) {
            return;
        }

        // The toasts only warn about a switch between spell and normal buying; the confirm button
        // is routed later by the new detail's own isSpell.
        if (mGoodsDetail != null) {
            if (!mGoodsDetail.isSpell() && goodsSelectedEvent.goodsDetail.isSpell()) {
                ToastUtils.showToast(mContext, "该规格是拼团商品，点击确认将拼团", new Object[0]);
            }
            if (mGoodsDetail.isSpell() && !goodsSelectedEvent.goodsDetail.isSpell()) {
                ToastUtils.showToast(mContext, "该规格不是拼团商品，点击确认将单独购买", new Object[0]);
            }
        }
        // Assigned before setSku and setInfo because both read the field, not the event.
        mGoodsDetail = goodsSelectedEvent.goodsDetail;
        setSku();
        setInfo(goodsSelectedEvent.goodsDetail);
    }

    /**
     * Binds every view and listener first; specs, service, info and title are filled only when a
     * detail is present.
     */
    private void initView() {
        setDialogTheme();
        setContentView(R.layout.goods_view_buy_dialog);
        mTvAppPrice = (SuperTextView) findViewById(R.id.tv_app_price);
        mGoodsName = (SuperTextView) findViewById(R.id.tv_goodsname);
        mTvStock = (SuperTextView) findViewById(R.id.tv_stock);
        mInNum = (NumChooseView) findViewById(R.id.in_num);
        mVClose = (IconFontTextView) findViewById(R.id.v_close);
        mIvGoodsPic = (XCRoundRectImageView) findViewById(R.id.iv_goods_pic);
        mRoot = (RelativeLayout) findViewById(R.id.root);
        mCar = (RelativeLayout) findViewById(R.id.car);
        mCarState = (SuperTextView) findViewById(R.id.car_state);
        mCarName = (SuperTextView) findViewById(R.id.car_name);
        mCarPic = (TextView) findViewById(R.id.car_pic);
        mClose = findViewById(R.id.close);
        mSku = (LinearLayout) findViewById(R.id.sku);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mAddCart = (TextView) findViewById(R.id.add_cart);
        mBuy = (TextView) findViewById(R.id.buy);
        mSpellView = (TextView) findViewById(R.id.spell);
        mSkuButton = (LinearLayout) findViewById(R.id.sku_button);
        mSpellHint = findViewById(R.id.spell_hint);
        // Tapping the hint overlay hides it again.
        mSpellHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpellHint.setVisibility(View.GONE);
            }
        });

        mStoreServeView = (StoreServeView) findViewById(R.id.StoreServeView);
        mVClose.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mBuy.setOnClickListener(this);
        mSpellView.setOnClickListener(this);
        mAddCart.setOnClickListener(this);
        findViewById(R.id.add_cart).setOnClickListener(this);
        // Car row clicks arrive through singleClick and go to carAdapt.
        findViewById(R.id.car_info).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View view) {
                carAdapt();
            }
        });
        if (mGoodsDetail == null) {
            return;
        }
        // The hint starts enabled; a spec tag tap turns it off and a quantity change turns it back
        // on.
        mInNum.setCanShowHint(true);
        setSku();      //规格
        setServe();
        setInfo(mGoodsDetail);
        // Runs last because it depends on the mNoSku value that setSku has just set.
        refreshSku();
    }

    /**
     * Makes the spell hint overlay visible; it stays until tapped.
     */
    public void showSpellHint() {
        mSpellHint.setVisibility(View.VISIBLE);
    }


    /**
     * 配送方式，赠送服务
     */
    private void setServe() {
        // Hides the service view when there is no gift service or the deliver type is 2; otherwise
        // binds it to this dialog, the detail and the current store handler.
        if (!mIsAddCart) {
            List<GoodsDetail> giftServives = mGoodsDetail.getGiftServives();
            if (giftServives == null || giftServives.isEmpty() || mGoodsDetail.getDeliverType() == 2) {
                //没有赠送服务或配送类型为2时隐藏
                mStoreServeView.setVisibility(View.GONE);
            } else {
                mStoreServeView.setData(this, mGoodsDetail, mStoreHandler);
            }
        }
    }

    /**
     * Refreshes the confirm state, quantity, price, stock hint, first image and car row. Price and
     * image come from the argument, while the stock hint and buy state read the field, so callers
     * pass the current detail.
     */
    public void setInfo(GoodsDetail goodsDetail) {
        setBuyState();

        setNumberChoose();
        setPrice(goodsDetail);
        mTvStock.setText(mGoodsDetail.getHint());
        // Only the first image's medium URL is loaded; with no images the previous picture stays.
        if (goodsDetail.getImages() != null && goodsDetail.getImages().size() > 0) {
            ImageLoadUtil.loadImage(getContext(), goodsDetail.getImages().get(0).getMedium(), mIvGoodsPic);
        }
        setCar();
    }

    /**
     * Does the same work as setInfo but leaves the confirm button's state untouched.
     */
    public void setInfoWithOutBuyState(GoodsDetail goodsDetail) {

        setNumberChoose();
        setPrice(goodsDetail);
        mTvStock.setText(mGoodsDetail.getHint());
        if (goodsDetail.getImages() != null && goodsDetail.getImages().size() > 0) {
            ImageLoadUtil.loadImage(getContext(), goodsDetail.getImages().get(0).getMedium(), mIvGoodsPic);
        }
        setCar();
    }


    /**
     * For spell goods the button is enabled only while the promotion's active storage is above
     * zero, and buy state 3 disables it in every case. Example: storage 5 with buy state 3 shows
     * "确定" but disabled. For other goods, states 1, 2 and 3 set the button, and any other value
     * leaves it as it was.
     */
    public void setBuyState() {
        if (mGoodsDetail.isSpell()) {
            mTvOk.setVisibility(View.VISIBLE);
            // For spell goods the promotion object must be non-null here.
            if (mGoodsDetail.getPromotionRO().getActiveStorage() > 0) {
                mTvOk.setText("确定");
                mTvOk.setEnabled(true);
            } else {
                mTvOk.setText("已抢完");
                mTvOk.setEnabled(false);
            }
            if (mGoodsDetailPresenter.buyState() == 3) {
                mTvOk.setEnabled(false);
            }
        } else {
            // States 1 and 3 both show "确定"; only 1 enables it.
            switch (mGoodsDetailPresenter.buyState()) {
                case 2:   //缺货
                    mTvOk.setVisibility(View.VISIBLE);
                    mTvOk.setEnabled(false);
                    mTvOk.setText("缺货补仓中");
                    break;
                case 3:
                    mTvOk.setVisibility(View.VISIBLE);
                    mTvOk.setEnabled(false);
                    mTvOk.setText("确定");
                    break;
                case 1:
                    mTvOk.setVisibility(View.VISIBLE);
                    mTvOk.setEnabled(true);
                    mTvOk.setText("确定");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置sku
     */
    private void setSku() {
        List<SkuGroup> itemCluster = mGoodsDetail.getItemCluster();
        mSku.removeAllViews();
        mNoSku = false;
        // On this early return the old option lists remain, but verifySku ignores them because
        // mNoSku short-circuits it.
        if (itemCluster == null || itemCluster.isEmpty() || mGoodsDetailPresenter.getSkuCluster() == null || mGoodsDetailPresenter.getSkuCluster() == null) {
            mNoSku = true;
            return;
        }
        // The trailing 0 and 1 build the first-row and second-row lists. Both are seeded with the
        // attribute ids of the presenter's current sku cluster.
        mSku1List = SkuAttributeFactory.buildSkuAttributes(itemCluster,
                mGoodsDetailPresenter.getSkuCluster().getFirstAttributeId(),
                mGoodsDetailPresenter.getSkuCluster().getSecondAttributeId(),
                0);
        mSku2List = SkuAttributeFactory.buildSkuAttributes(itemCluster,
                mGoodsDetailPresenter.getSkuCluster().getFirstAttributeId(),
                mGoodsDetailPresenter.getSkuCluster().getSecondAttributeId(),
                1);
        // Both rows are inflated every time, but a row is added only when its list has options.
        final View sku1 = View.inflate(getContext(), R.layout.goods_view_sku, null);
        final TextView skuName1 = (TextView) sku1.findViewById(R.id.tag_name);
        // Row titles come from the first group's spec names; itemCluster is known to be non-empty
        // here.
        skuName1.setText(itemCluster.get(0).getSpecName1st());
        final TagView tagView1 = (TagView) sku1.findViewById(R.id.tag);
        final View sku2 = View.inflate(getContext(), R.layout.goods_view_sku, null);
        final TextView skuName2 = (TextView) sku2.findViewById(R.id.tag_name);

        skuName2.setText(itemCluster.get(0).getSpecName2nd());
        final TagView tagView2 = (TagView) sku2.findViewById(R.id.tag);

        // A single separator goes above the rows when either row has options.
        if ((mSku1List != null && !mSku1List.isEmpty()) || (mSku2List != null && !mSku2List.isEmpty())) {
            final View line = View.inflate(getContext(), R.layout.goods_view_line, null);
            mSku.addView(line);
        }
        if (mSku1List != null && !mSku1List.isEmpty()) {
            // A tag shows the attribute name, is selectable only when it has inventory, and is
            // drawn selected from its checked flag.
            tagView1.setMapper(new TagView.TagMapper<SkuAttribute>() {

                @Override
                public String getLabel(SkuAttribute skuAttribute) {
                    return skuAttribute.getAttributeName();
                }

                @Override
                public boolean isSelectable(SkuAttribute skuAttribute) {
                    return skuAttribute.isHasInventory();
                }

                @Override
                public boolean isSelected(SkuAttribute skuAttribute) {
                    return skuAttribute.isChecked();
                }
            });
            // A tap on the first row checks only that option, then rebuilds the second row against
            // it. It resolves mSkuGroup, notifies the presenter and redraws the title, in that
            // order.
            tagView1.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position) {
                    mInNum.setCanShowHint(false);
                    for (SkuAttribute skuAttribute : mSku1List) {
                        skuAttribute.setChecked(false);
                    }
                    mSku1List.get(position).setChecked(true);
                    if (mSku2List != null && !mSku2List.isEmpty()) {
                        // Falls back to the first option when nothing is checked in the second
                        // row. Example: with [red, blue] unchecked, red's id is used for the
                        // rebuild.
                        SkuAttribute checkedAttribute = mSku2List.get(0);
                        for (SkuAttribute skuAttribute : mSku2List) {
                            if (skuAttribute.isChecked()) {
                                checkedAttribute = skuAttribute;
                                break;
                            }
                        }
                        // A fresh second list is built for the newly chosen first id, so the
                        // second row is recomputed against the new choice.
                        mSku2List = SkuAttributeFactory.buildSkuAttributes(itemCluster, mSku1List.get(position).getAttributeId(), checkedAttribute.getAttributeId(), 1);
                        tagView2.setTags(mSku2List);
                    }
                    // Must come before changeSku, since it sets mSkuGroup; the presenter receives
                    // null when the pair matches no group.
                    verifySku();
                    mGoodsDetailPresenter.changeSku(mSkuGroup);
                    refreshSku();
                }
            });
            tagView1.setTags(mSku1List);
            mSku.addView(sku1);
        }

        if (mSku2List != null && !mSku2List.isEmpty()) {
            tagView2.setMapper(new TagView.TagMapper<SkuAttribute>() {
                @Override
                public String getLabel(SkuAttribute skuAttribute) {
                    return skuAttribute.getAttributeName();
                }

                @Override
                public boolean isSelectable(SkuAttribute skuAttribute) {
                    return skuAttribute.isHasInventory();
                }

                @Override
                public boolean isSelected(SkuAttribute skuAttribute) {
                    return skuAttribute.isChecked();
                }

            });
            // Mirrors the first row's handler, with the two rows swapped.
            tagView2.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position) {
                    mInNum.setCanShowHint(false);
                    for (SkuAttribute skuAttribute : mSku2List) {
                        skuAttribute.setChecked(false);
                    }
                    mSku2List.get(position).setChecked(true);
                    if (mSku1List != null && !mSku1List.isEmpty()) {
                        SkuAttribute checkedAttribute = mSku1List.get(0);
                        for (SkuAttribute skuAttribute : mSku1List) {
                            if (skuAttribute.isChecked()) {
                                checkedAttribute = skuAttribute;
                                break;
                            }
                        }
                        mSku1List = SkuAttributeFactory.buildSkuAttributes(itemCluster, checkedAttribute.getAttributeId(), mSku2List.get(position).getAttributeId(), 0);
                        tagView1.setTags(mSku1List);
                    }
                    verifySku();
                    mGoodsDetailPresenter.changeSku(mSkuGroup);
                    refreshSku();
                }
            });

            // A separator goes between the rows only when both have options.
            if (mSku1List != null && !mSku1List.isEmpty()) {
                final View line = View.inflate(getContext(), R.layout.goods_view_line, null);
                mSku.addView(line);
            }
            tagView2.setTags(mSku2List);
            mSku.addView(sku2);
        }
        // A group-buy team with a non-zero id removes every spec view. The option lists stay, so
        // verifySku still reads their checked flags.
        if (mSpellTeam != null && mSpellTeam.getGroupBuyingTeamId() != 0) {
            mSku.removeAllViews();
        }
    }

    /**
     * 配置商品数量
     */
    private void setNumberChoose() {
        mInNum.setButtonEnabled(true);
        mInNum.setOnNumChangeListener(null);
        mInNum.setRootView(mRoot);
        mInNum.setTerm(-1, -1, -1, -1);
        // The buy number is narrowed to int for the chooser.
        mInNum.setNowNum((int) mGoodsDetail.getBuyNum());
        mInNum.setOnNumChangeListener(new NumChooseView.OnNumChangeListener() {
            @Override
            public void onNumChangeListener(long num) {
                // Ignores notifications that do not change the count. This also stops the echo
                // when setNowNum below re-fires the listener, because buyNum is updated first.
                if (mInNum.getShowNum() == mGoodsDetail.getBuyNum()) {
                    return;
                }
                // A result of -1 accepts the shown count; any other result replaces it, with 0
                // raised to 1. Example: the user enters 10 and the presenter returns 3, so buyNum
                // and the chooser both become 3; a return of 0 makes both 1.
                int i = (int) mGoodsDetailPresenter.checkCanBuyNum(mInNum.getShowNum(), mGoodsDetail.isSpell());
                if (i != -1) {
                    mGoodsDetail.setBuyNum(i == 0 ? 1 : i);
                    mInNum.setNowNum(i == 0 ? 1 : i);
                } else {
                    mGoodsDetail.setBuyNum((int) mInNum.getShowNum());
                }
                // The price and the presenter follow the new count. Delivery is rechecked only
                // when the store handler holds a store.
                setPrice(mGoodsDetail);
                mGoodsDetailPresenter.changeGoodsNum((int) mGoodsDetail.getBuyNum());
                mInNum.setCanShowHint(true);
                if (getStoreHandler() != null && getStoreHandler().getStore() != null) {
                    mStoreServeView.checkDelivery(mGoodsDetail);
                }
            }
        });
    }

    /**
     * Uses the argument's app price, or its spell price when the field detail is a spell goods.
     * The result is drawn as a 0.7-size "¥" followed by the formatted amount.
     */
    private void setPrice(GoodsDetail goodsDetail) {
        String price = PriceFormatter.formatAmount(goodsDetail.getAppPrice());
        if (mGoodsDetail.isSpell()) {
            price = PriceFormatter.formatAmount(goodsDetail.getSpellPrice());
        }
        mTvAppPrice.clear();
        mTvAppPrice.text("¥").setFontRelativeSize(0.7f).add().text(price).add();
    }

    /**
     * Sets up a bottom-gravity, full-size window with no decor padding, which a touch outside
     * cancels.
     */
    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * The close icons dismiss; confirm goes to spell or buy according to the current detail's
     * spell flag.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.close || id == R.id.v_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            if (mGoodsDetail.isSpell()) {
                spell();
            } else {
                buy();
            }
        }
    }

    /**
     * If no group matches while specs exist, it shows a toast and keeps the dialog open. Otherwise
     * it hands the store handler and team to the presenter, and dismiss triggers the refresh.
     */
    protected void spell() {
        verifySku();
        if (mSkuGroup == null && !mNoSku) {
            ToastUtils.showToast(getContext(), "请选择规格", new Object[0]);
            return;
        }
        mGoodsDetailPresenter.spell(mStoreHandler, mSpellTeam);
        dismiss();
    }

    /**
     * Same spec gate as spell, then the presenter buys with the current store handler.
     */
    protected void buy() {
        verifySku();
        if (mSkuGroup == null && !mNoSku) {
            ToastUtils.showToast(getContext(), "请选择规格", new Object[0]);
            return;
        }
        mGoodsDetailPresenter.buy(mStoreHandler);
        dismiss();
    }

    /**
     * Same spec gate; the presenter's addCart takes no arguments, so it relies on state already
     * pushed through changeSku and changeGoodsNum.
     */
    protected void addCart() {
        verifySku();
        if (mSkuGroup == null && !mNoSku) {
            ToastUtils.showToast(getContext(), "请选择规格", new Object[0]);
            return;
        }
        mGoodsDetailPresenter.addCart();
        dismiss();
    }

    /**
     * 校验选择的规格
     */
    private void verifySku() {

        if (mNoSku) {
            mSkuGroup = null;
            return;
        }
        SkuAttribute sa1 = null;
        if (mSku1List != null && !mSku1List.isEmpty()) {
            for (SkuAttribute skuAttribute : mSku1List) {
                if (skuAttribute.isChecked()) {
                    sa1 = skuAttribute;
                    break;
                }
            }
        } else {
            sa1 = new SkuAttribute();  //防止组合属性只有一个的情况
        }

        SkuAttribute sa2 = null;
        if (mSku2List != null && !mSku2List.isEmpty()) {
            for (SkuAttribute skuAttribute : mSku2List) {
                if (skuAttribute.isChecked()) {
                    sa2 = skuAttribute;
                    break;
                }
            }
        } else {
            sa2 = new SkuAttribute();  //防止组合属性只有一个的情况
        }


        // Cleared before matching so a stale group never survives a failed lookup.
        mSkuGroup = null;

        // A non-empty row with nothing checked leaves the result null, which makes buy, spell and
        // addCart show the choose-spec toast.
        if (sa1 == null || sa2 == null) {
            return;
        }
        for (SkuGroup sg : mGoodsDetail.getItemCluster()) {
            if (sg.getFirstAttributeId() == sa1.getAttributeId() && sg.getSecondAttributeId() == sa2.getAttributeId()) {
                mSkuGroup = sg;
                return;
            }
        }

    }

    /**
     * Shows the plain item name when there are no specs, or else "已选：" plus the presenter's sku
     * cluster show name. In the tag handlers it runs after changeSku, so it shows whatever the
     * presenter holds after that call.
     */
    private void refreshSku() {
        mGoodsName.clear();
        if (mGoodsDetailPresenter.getSkuCluster() == null || mNoSku) {
            mGoodsName.setText(mGoodsDetail.getItemName());
        } else {
            mGoodsName.text("已选：").setFontColor(getContext().getResources().getColor(R.color.qccr_c_text_mid)).add().
                    text(mGoodsDetailPresenter.getSkuCluster().getShowName()).setFontColor(getContext().getResources().getColor(R.color.qccr_c_text_mid)).add();
        }
    }

    /**
     * 设置适配信息的view
     */
    private void setCar() {
        mCar.setVisibility(View.GONE);

        GoodsDetail.CarAdapterInfo info = mGoodsDetail.getItemAdaptationRo();

        mCarState.clear();
        mCarName.clear();
        mCarState.text("车型 ").add();
        // Expects the presenter to return a non-null car.
        if (mGoodsDetailPresenter.getCar().getId() <= 0) {
            mCarName.text("添加爱车，确定该商品是否适配您的爱车").setFontColor(mContext.getResources().getColor(R.color.qccr_c_text_simple)).add();
        } else {
            mCarName.text(mGoodsDetailPresenter.getCar().getTwoCategoryName() + " " + mGoodsDetailPresenter.getCar().getDisplacementYearString()).add();
        }
        if (info == null) {
            return;
        } else {
            mCar.setVisibility(View.VISIBLE);
        }
        switch (info.getAdaptType()) {
            // Type -2 replaces the name with the add-car prompt and -1 hides the row again. Types
            // 0, 2 and 3 append the description in yellow, and 1 appends a green match message; 1
            // and 2 also set the icon.
            case -2:
                mCarName.clear();
                mCarName.text("添加爱车，确定该商品是否适配您的爱车").setFontColor(mContext.getResources().getColor(R.color.qccr_c_text_simple)).add();
                break;
            case -1:
                mCar.setVisibility(View.GONE);
                break;
            case 0:
                mCarState.text(info.getAdaptDesc()).setFontColor(mContext.getResources().getColor(R.color.qccr_c_yellow)).setFontRelativeSize(0.8f).add();
                break;
            case 1:
                mCarState.text("该商品匹配您的爱车，请放心购买").setFontColor(mContext.getResources().getColor(R.color.qccr_c_green)).setFontRelativeSize(0.8f).add();
                mCarPic.setText(mContext.getResources().getString(R.string.icon_replace));
                mCarPic.setTextColor(mContext.getResources().getColor(R.color.qccr_c_text_simple));
                break;
            case 2:
                mCarState.text(info.getAdaptDesc()).setFontColor(mContext.getResources().getColor(R.color.qccr_c_yellow)).setFontRelativeSize(0.8f).add();
                mCarPic.setText(mContext.getResources().getString(R.string.icon_replace));
                mCarPic.setTextColor(mContext.getResources().getColor(R.color.qccr_c_text_simple));
                break;
            case 3:
                mCarState.text(info.getAdaptDesc()).setFontColor(mContext.getResources().getColor(R.color.qccr_c_yellow)).setFontRelativeSize(0.8f).add();
                break;
            default:
                break;

        }
    }

    /**
     * 适配跳转
     */
    private void carAdapt() {
        GoodsDetail.CarAdapterInfo info = mGoodsDetail.getItemAdaptationRo();
        if (info == null) {
            return;
        }
        if (LoginUtils.isLogin()) {
            switch (info.getAdaptType()) {
                case -2:
                    RouteHelper.openCarEditor(mContext, null, new GoodsEditor());
                    break;
                case 0:
                    // The level passed is the current car level plus one.
                    RouteHelper.openCarModuleWithLevel(mContext, mGoodsDetailPresenter.getCar(), mGoodsDetailPresenter.getCar().getCarLevel() + 1, 5, new GoodsEditor());
                    break;
                case 1:
                case 2:
                case 3:
                    RouteHelper.openCarSelect(mContext, mGoodsDetailPresenter.getCar(), new CarSelectGoodsOperation());
                    break;
                default:
                    break;

            }
        } else {
            // The app module is fetched from the registry by string key and cast.
            IAppModule appModule = ((IAppModule) ModuleRegistry.getInstance().get("IAppModule"));
            appModule.ensureLogin(mContext, new LoginManager.LoginListener() {
                @Override
                public void LoginResult(int i) {
                    switch (i) {
                        case 0:
                        case 1:
                            // Results 0 and 1 post a LoginSuccessEvent; other results are ignored.
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    public void setAddCartVisibility(int visibility) {
        mAddCart.setVisibility(visibility);
    }

    /**
     * Keeps the dialog and the presenter on the same handler, which later buy and spell calls and
     * the quantity listener's delivery check read.
     */
    public void setStoreHandler(StoreHandler storeHandler) {
        mStoreHandler = storeHandler;
        mGoodsDetailPresenter.setOrderConfirmOperation(mStoreHandler);
    }

    public StoreHandler getStoreHandler() {
        return mStoreHandler;
    }

    public IGoodsDetail.IPresenter getPresenter() {
        return mGoodsDetailPresenter;
    }

}
