/*
 * Shows a bottom sheet that lets the user switch a cart item to another SKU. The constructor
 * builds the views and asks the presenter for the item's SKU detail through getSku, and setSku
 * takes a GoodsDetail, rebuilds up to two rows of attribute tags and reveals the content. Tapping
 * a tag updates the checked flags, resolves the chosen pair to a SkuGroup in verifySku and calls
 * getSku again for that group's item, so each pick reloads the detail and redraws the rows. The
 * confirm button resolves the selection once more and hands the position, the cart goods and the
 * loaded item id to the presenter's changeSku.
 */
package com.lordera.qichechaoren.goodsmodule.cart.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.numchooseviewlib.NumChooseView;
import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.util.SkuAttributeFactory;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartGoods;
import com.lordera.qichechaoren.goodsmodule.cart.presenter.ICartPresenter;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuAttribute;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup;
import com.lordera.qichechaoren.goodsmodule.list.view.TagView;

import java.util.List;

public class CartSkuDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    final ICartPresenter mCartPresenter;
    /**
     * Cart entry being edited; its item id drives the first request and its buy number is copied
     * onto every loaded detail.
     */
    private final CartGoods mCartGoods;
    /**
     * Adapter position of the entry, passed back unchanged to changeSku.
     */
    private final int mPosition;
    XCRoundRectImageView mIvGoodsPic;
    SuperTextView mTvAppPrice;
    SuperTextView mTvGoodsName;
    SuperTextView mTvStock;
    LinearLayout mSku;
    TextView mTvOk;
    NumChooseView mInNum;
    IconFontTextView mVClose;
    /**
     * Options of the first and second attribute built from the item cluster; their checked flags
     * are the selection state that verifySku reads.
     */
    private List<SkuAttribute> mSku1List;
    private List<SkuAttribute> mSku2List;
    /**
     * Group matching the checked pair, or null when nothing matches or the item has no SKUs; when
     * set, getSku requests its item id instead of the cart goods' id.
     */
    private SkuGroup mSkuGroup;
    RelativeLayout mRoot;
    View mClose;
    /**
     * Latest detail passed to setSku, replaced on every reload.
     */
    private GoodsDetail mGoodsDetail;
    private View mLodding;
    /**
     * Set when a load has no cluster or no SkuGroup; verifySku then clears mSkuGroup and the
     * confirm button skips the selection check.
     */
    private boolean mNoSku;

    public CartSkuDialog(Context context, int position, CartGoods cartGoods, ICartPresenter cartPresenter) {
        super(context, R.style.top_delete_dialog);
        mContext = context;
        mCartGoods = cartGoods;
        mCartPresenter = cartPresenter;
        mPosition = position;
        initView();
    }

    private void initView() {
        setDialogTheme();
        setContentView(R.layout.goods_view_buy_dialog);
        mTvAppPrice = (SuperTextView) findViewById(R.id.tv_app_price);
        mTvGoodsName = (SuperTextView) findViewById(R.id.tv_goodsname);
        mTvStock = (SuperTextView) findViewById(R.id.tv_stock);
        mInNum = (NumChooseView) findViewById(R.id.in_num);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mVClose = (IconFontTextView) findViewById(R.id.v_close);
        mIvGoodsPic = (XCRoundRectImageView) findViewById(R.id.iv_goods_pic);
        mRoot = (RelativeLayout) findViewById(R.id.root);
        mClose = findViewById(R.id.close);
        mSku = (LinearLayout) findViewById(R.id.sku);
        mLodding = findViewById(R.id.lodding);
        // The shared buy layout's quantity row and cart button are hidden here, and the content
        // stays hidden until setSku has built the SKU rows.
        findViewById(R.id.layout_num).setVisibility(View.GONE);
        findViewById(R.id.car).setVisibility(View.GONE);
        mRoot.setVisibility(View.GONE);
        mVClose.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mClose.setOnClickListener(this);
        // Without a cart entry only the close controls work and no SKU request is made.
        if (mCartGoods == null){
            return;
        }
        // The request starts first; until setSku runs, the header shows the cart entry's due
        // price, purchase note, image and buy count.
        getSku();
        setPrice(mCartGoods.getDuePrice());
        mTvStock.setTextColor(getContext().getResources().getColor(R.color.main_red));
        mTvStock.setVisibility(TextUtils.isEmpty(mCartGoods.getPurchaseDesc()) ? View.GONE : View.VISIBLE);
        mTvStock.setText(mCartGoods.getPurchaseDesc());
        ImageLoadUtil.loadImage(getContext(), mCartGoods.getImage(), mIvGoodsPic);
        mInNum.setNowNum(mCartGoods.getBuyNum());
    }

    /**
     * 获取sku
     */
    private void getSku() {
        // Shows the loading view, which setSku hides again.
        mLodding.setVisibility(View.VISIBLE);
        // After a selection the resolved group's item is loaded; before any match it falls back to
        // the cart entry's item.
        if (mSkuGroup != null) {
            mCartPresenter.getSkuInfo(this, mSkuGroup.getItemId());
        } else {
            mCartPresenter.getSkuInfo(this, mCartGoods.getItemId());
        }
    }

    public void setSku(GoodsDetail product) {
        mLodding.setVisibility(View.GONE);
        // Keeps the cart's quantity on each freshly loaded detail so it is not lost across
        // reloads.
        product.setBuyNum(mCartGoods.getBuyNum());
        // Rows are rebuilt from scratch on each load, because every tag click triggers another
        // load.
        mSku.removeAllViews();
        mGoodsDetail = product;
        // No cluster, an empty cluster or no SkuGroup marks the item as having no SKUs and leaves
        // the content hidden.
        if (mGoodsDetail == null || mGoodsDetail.getItemCluster() == null || mGoodsDetail.getItemCluster().isEmpty() || mGoodsDetail.getSkuGroup() == null) {
            mNoSku = true;
        } else {
            // Confirm is disabled when storage is below 1, for example 0.
            if (mGoodsDetail.getStorage() < 1) {
                mTvOk.setEnabled(false);
            } else {
                mTvOk.setEnabled(true);
            }
            mSkuGroup = mGoodsDetail.getSkuGroup();
            // Index 0 builds the first attribute's options and index 1 the second's, both against
            // the current group's attribute ids.
            mSku1List = SkuAttributeFactory.buildSkuAttributes(mGoodsDetail.getItemCluster(), mSkuGroup.getFirstAttributeId(), mSkuGroup.getSecondAttributeId(), 0);
            mSku2List = SkuAttributeFactory.buildSkuAttributes(mGoodsDetail.getItemCluster(), mSkuGroup.getFirstAttributeId(), mSkuGroup.getSecondAttributeId(), 1);
            final View inflate = View.inflate(getContext(), R.layout.goods_view_sku, null);
            ((TextView) (inflate.findViewById(R.id.tag_name))).setText(mGoodsDetail.getItemCluster().get(0).getSpecName1st());
            final TagView tagView = (TagView) inflate.findViewById(R.id.tag);

            View inflate2 = View.inflate(getContext(), R.layout.goods_view_sku, null);
            ((TextView) (inflate2.findViewById(R.id.tag_name))).setText(mGoodsDetail.getItemCluster().get(0).getSpecName2nd());
            final TagView tagView2 = (TagView) inflate2.findViewById(R.id.tag);
            // One divider goes above the rows when either list has options; a second is added
            // between them only when both rows are shown.
            if (mSku1List != null && !mSku1List.isEmpty() || (mSku2List != null && !mSku2List.isEmpty())) {
                View line = View.inflate(getContext(), R.layout.goods_view_line, null);
                mSku.addView(line);
            }
            if (mSku1List != null && !mSku1List.isEmpty()) {
                tagView.setMapper(new TagView.TagMapper() {
                    @Override
                    public String getLabel(Object data) {
                        return toDisplayName((SkuAttribute) data);
                    }

                    @Override
                    public boolean isSelected(Object data) {
                        return isSelected((SkuAttribute) data);
                    }

                    @Override
                    public boolean isSelectable(Object data) {
                        return isInStock((SkuAttribute) data);
                    }

                    public String toDisplayName(SkuAttribute data) {
                        return data.getAttributeName();
                    }

                    public boolean isInStock(SkuAttribute data) {
                        return data.isHasInventory();
                    }

                    public boolean isSelected(SkuAttribute data) {
                        return data.isChecked();
                    }

                });
                tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position) {
                        // Single selection: clear every flag in the first list, then check the
                        // tapped option.
                        for (SkuAttribute skuAttribute : mSku1List) {
                            skuAttribute.setChecked(false);
                        }
                        mSku1List.get(position).setChecked(true);
                        if (mSku2List != null && !mSku2List.isEmpty()) {
                            // Keeps the checked second option, or the first one when none is
                            // checked, and rebuilds the second list against the new first id so
                            // its availability follows the new pair.
                            SkuAttribute skuAttribute2 = mSku2List.get(0);
                            for (SkuAttribute skuAttribute : mSku2List) {
                                if (skuAttribute.isChecked()) {
                                    skuAttribute2 = skuAttribute;
                                    break;
                                }
                            }
                            mSku2List = SkuAttributeFactory.buildSkuAttributes(mGoodsDetail.getItemCluster(), mSku1List.get(position).getAttributeId(), skuAttribute2.getAttributeId(), 1);
                            tagView2.setTags(mSku2List);
                        }
                        // Resolve the pair to a group, then reload the detail for it; with no
                        // match the cart entry's item is requested again.
                        verifySku();
                        getSku();
                    }
                });
                tagView.setTags(mSku1List);
                mSku.addView(inflate);
            }
            if (mSku2List != null && !mSku2List.isEmpty()) {
                tagView2.setMapper(new TagView.TagMapper() {
                    @Override
                    public String getLabel(Object data) {
                        return toDisplayName((SkuAttribute) data);
                    }

                    @Override
                    public boolean isSelected(Object data) {
                        return isSelected((SkuAttribute) data);
                    }

                    @Override
                    public boolean isSelectable(Object data) {
                        return isInStock((SkuAttribute) data);
                    }

                    public String toDisplayName(SkuAttribute data) {
                        return data.getAttributeName();
                    }

                    public boolean isInStock(SkuAttribute data) {
                        return data.isHasInventory();
                    }

                    public boolean isSelected(SkuAttribute data) {
                        return data.isChecked();
                    }

                });
                tagView2.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position) {
                        for (SkuAttribute skuAttribute : mSku2List) {
                            skuAttribute.setChecked(false);
                        }
                        mSku2List.get(position).setChecked(true);
                        if (mSku1List != null && !mSku1List.isEmpty()) {
                            // Mirror of the first row: keep the checked first option, or its first
                            // entry, and rebuild the first list against the tapped second id.
                            SkuAttribute skuAttribute1 = mSku1List.get(0);
                            for (SkuAttribute skuAttribute : mSku1List) {
                                if (skuAttribute.isChecked()) {
                                    skuAttribute1 = skuAttribute;
                                    break;
                                }
                            }
                            mSku1List = SkuAttributeFactory.buildSkuAttributes(mGoodsDetail.getItemCluster(), skuAttribute1.getAttributeId(), mSku2List.get(position).getAttributeId(), 0);
                            tagView.setTags(mSku1List);
                        }
                        verifySku();
                        getSku();
                    }
                });
                if (mSku1List != null && !mSku1List.isEmpty()) {
                    View line = View.inflate(getContext(), R.layout.goods_view_line, null);
                    mSku.addView(line);
                }
                tagView2.setTags(mSku2List);
                mSku.addView(inflate2);
            }
            // The header changes only when a group is resolved; the content is shown in either
            // case.
            refreshSku(product);
            mRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes stock, with negative storage mapped to -1, and, for purchase-limited goods, the
     * can-buy count to the quantity picker, using -1 where no limit applies. Promotional goods
     * skip these terms and are checked in the listener instead.
     */
    private void setNumberChoose() {
        mInNum.setRootView(mRoot);
        mInNum.setCanShowHint(true);
        if (!mGoodsDetail.isPromotion()) {
            mInNum.setTerm((int) (mGoodsDetail.getStorage() < 0 ? -1 : mGoodsDetail.getStorage()), -1, (int) (mGoodsDetail.isPurchase() ? mGoodsDetail.getCanBuyNum() : -1), -1);
            mInNum.setMsg("超出限购数量，无法继续增加", "超出库存数量，无法继续增加", mGoodsDetail.isPurchase() ? "此商品" + mGoodsDetail.getPurchase().getLimitNum() + "起购，请增加购买数量" : "", "");
        }
        mInNum.setOnNumChangeListener(new NumChooseView.OnNumChangeListener() {
            // Persists between callbacks: with canBuyPromotionNum 5, showing 6 clears it, 4 sets
            // it and 5 leaves it as it was.
            boolean withinPromotionLimit;

            @Override
            public void onNumChangeListener(long nowNum) {
                if (mGoodsDetail.isPromotion()) {
                    GoodsDetail.Promotion promotionRO = mGoodsDetail.getPromotionRO();
                    long canBuyPromotionNum = mGoodsDetail.getCanBuyPromotionNum();
                    // Remaining promotional quantity, for example a purchase number of 10 with 7
                    // already bought leaves 3, so choosing 4 shows the notice that only 3 get the
                    // promotional price.
                    long remainingPromotionNum = promotionRO.getPurchaseNumber() - promotionRO.getActiveBuyNum();
                    if (mInNum.getShowNum() > canBuyPromotionNum) {
                        withinPromotionLimit = false;
                    }
                    if (mInNum.getShowNum() < canBuyPromotionNum) {
                        withinPromotionLimit = true;
                    }
                    if (withinPromotionLimit) {
                        if (promotionRO.getActiveStorage() > 0 && promotionRO.getActiveStorage() < mInNum.getShowNum()) {
                            ToastUtils.showToast(mContext, "超出活动库存，恢复为日常价格");
                        } else if (remainingPromotionNum > 0 && remainingPromotionNum < mInNum.getShowNum()) {
                            ToastUtils.showToast(mContext, "仅能以活动价购买" + remainingPromotionNum + "件，超出活动限购恢复为日常价格");
                        }
                    }
                    // Above the can-buy count the message depends on whether the promotion's stock
                    // exceeds the item's storage, and the picker is set back to
                    // canBuyPromotionNum.
                    if (mInNum.getShowNum() > canBuyPromotionNum) {
                        if (promotionRO.getActiveStorage() > mGoodsDetail.getStorage()) {
                            ToastUtils.showToast(mContext, "超出限购数量，无法继续增加");
                        } else {
                            ToastUtils.showToast(mContext, "库存不足！");
                        }
                        mInNum.setNowNum((int) canBuyPromotionNum);
                    }
                }
                // Every change stores the shown count on the detail and redraws the price from the
                // detail's app price.
                mGoodsDetail.setBuyNum((int) mInNum.getShowNum());
                setPrice(mGoodsDetail.getAppPrice());
            }
        });
    }

    private void setPrice(long showPrice) {
        mTvAppPrice.clear();
        // Redraws the price as a currency sign at 70% size followed by the formatted amount; clear
        // first so repeated calls do not append.
        mTvAppPrice.text("¥").setFontRelativeSize(0.7f).add().text(PriceFormatter.formatAmount(showPrice)).add();
    }

    private void setDialogTheme() {
        // Full-width, full-height window anchored to the bottom with zero decor padding, so the
        // layout reaches the screen edges; a touch outside closes it.
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close || id == R.id.v_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // The selection is resolved again here because the flags may have changed since the
            // last load.
            verifySku();
            // Only an item that has SKUs but no matching group is blocked; an item without SKUs
            // goes straight to changeSku.
            if (mSkuGroup == null && !mNoSku) {
                ToastUtils.showToast(getContext(), "请选择规格");
                return;
            }
            // Uses the loaded detail's item id, which after a pick belongs to the resolved group.
            mCartPresenter.changeSku(mPosition, mCartGoods, mGoodsDetail.getItemId());
        }
    }

    /**
     * 确认选择的和sku
     */
    private void verifySku() {
        if (mNoSku) {
            mSkuGroup = null;
            return;
        }
        // Takes the first checked option of each list; a non-empty list with nothing checked
        // leaves its value null.
        SkuAttribute skuAttribute1 = null;
        SkuAttribute skuAttribute2 = null;
        if (mSku1List != null && !mSku1List.isEmpty()) {
            for (SkuAttribute skuAttribute : mSku1List) {
                if (skuAttribute.isChecked()) {
                    skuAttribute1 = skuAttribute;
                    break;
                }
            }
        } else {
            // For an empty list a new SkuAttribute is used for that dimension and compared by
            // whatever id it holds, so single-attribute items can still match.
            skuAttribute1 = new SkuAttribute();
        }
        if (mSku2List != null && !mSku2List.isEmpty()) {
            for (SkuAttribute skuAttribute : mSku2List) {
                if (skuAttribute.isChecked()) {
                    skuAttribute2 = skuAttribute;
                    break;
                }
            }
        } else {
            skuAttribute2 = new SkuAttribute();
        }
        mSkuGroup = null;
        // An unchecked dimension leaves mSkuGroup null, which onClick reports as an unselected
        // spec.
        if (skuAttribute1 == null || skuAttribute2 == null) {
            return;
        }
        // Linear search of the cluster; the first group whose two ids both match wins.
        for (SkuGroup skuGroup : mGoodsDetail.getItemCluster()) {
            if (skuGroup.getFirstAttributeId() == skuAttribute1.getAttributeId() && skuGroup.getSecondAttributeId() == skuAttribute2.getAttributeId()) {
                mSkuGroup = skuGroup;
                break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshSku(GoodsDetail product) {
        mTvGoodsName.clear();
        // Without a resolved group the name is cleared and the price, stock note and image keep
        // their earlier values.
        if (mSkuGroup != null && !mNoSku) {
            mTvGoodsName.text("已选:").setFontColor(getContext().getResources().getColor(R.color.qccr_c_text_mid)).add().text(mSkuGroup.getShowName()).setFontColor(getContext().getResources().getColor(R.color.qccr_c_text_mid)).add();
            setPrice(product.getAppPrice());
            mTvStock.setText(mGoodsDetail.getHint());
            // Only the first image's medium size is shown, and only when the list is non-empty.
            if (product.getImages() != null && product.getImages().size() > 0) {
                ImageLoadUtil.loadImage(getContext(), product.getImages().get(0).getMedium(), mIvGoodsPic);
            }
        }
    }
}
