/*
 * Binds one maintenance goods row of the list from a MaintenanceShow item, choosing between a
 * goods card and an empty-state hint according to the goods' code. For a successful code it fills
 * in the image, name, price and quantity, and decides which delete, change, quantity and add-oil
 * controls appear. It also attaches click handlers that change the shared MaintenanceGoods object
 * in place and post RefreshGoodsEvent or AddOilEvent on the default EventBus. Deletion checks,
 * deletion and the car id go through the IHomeMaintenance.IAdapter given to the constructor. Each
 * handler works out its row index at click time as the adapter position minus the header count.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.listener.OnSingleClickListener;
import com.lordera.qichechaoren.framework.modules.manager.ModuleManager;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.framework.utils.LogUtils;
import com.lordera.qichechaoren.framework.utils.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.framework.widget.TagSpan;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.event.AddOilEvent;
import com.lordera.qichechaoren.maintenance.event.RefreshGoodsEvent;
import com.lordera.qichechaoren.maintenance.module.MaintenanceModule;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.main.IHomeMaintenance;

import de.greenrobot.event.EventBus;

public class GoodsViewHolder extends BaseViewHolder<MaintenanceShow> {

    /**
     * 普通状态下TAG  编辑状态下TAG_EDIT
     */
    public static final int VIEW_TAG = 1;
    public static final int VIEW_TAG_EDIT = 2;


    /**
     * These are two alternative containers: mGoodsView shows for a successful code, and mEmptyView
     * with mHint shows for the two failure codes; each handled branch of setData shows one and
     * hides the other.
     */
    private final View mGoodsView;
    private final View mEmptyView;
    private final TextView mHint;
    private final View mChooseOthet;

    /**
     * The goods-card child views are looked up once in the constructor and reused across every
     * binding of this holder.
     */
    XCRoundRectImageView   mIvGoodsPic;
    SuperTextView          mTvGoodsName;
    SuperTextView          mTvPrice;
    TextView               mTvGoodsNum;
    ImageView              mNumLes;
    TextView               mTvCartNum;
    ImageView              mNumAdd;
    TextView               mTvDel;
    TextView               mTvChange;
    RelativeLayout         mLayoutGoodsChange;
    TextView               mTvAddOil;
    RelativeLayout         mLayoutItem;
    View                   mIvAddHelp;
    RelativeLayout         mLayoutShow1L;
    LinearLayout           mLlCartEdit;
    /**
     * This is the bought label, which is visible only when the goods report isBought.
     */
    private final View     mGoodsType;

    /**
     * The adapter supplies the header count, deletion checks, deletion itself and the car id
     * passed when changing goods.
     */
    private final IHomeMaintenance.IAdapter mMaintenanceAdapt;

    public GoodsViewHolder(ViewGroup parent, IHomeMaintenance.IAdapter maintenanceAdapt) {
        super(parent, R.layout.maintenance_view_maintenance_goods);
        mGoodsView = $(R.id.goods);
        mEmptyView = $(R.id.empty);
        mHint = (TextView) $(R.id.hint);
        mChooseOthet = $(R.id.chooseOthet);
        mGoodsType = $(R.id.tv_goods_type);
        mIvGoodsPic = (XCRoundRectImageView) $(R.id.iv_goods_pic);
        mTvGoodsName = (SuperTextView) $(R.id.tv_goods_name);
        mTvPrice = (SuperTextView) $(R.id.tv_price);
        mTvGoodsNum = (TextView) $(R.id.tv_goods_num);
        mNumLes = (ImageView) $(R.id.num_les);
        mTvCartNum = (TextView) $(R.id.tv_cart_num);
        mNumAdd = (ImageView) $(R.id.num_add);
        mTvDel = (TextView) $(R.id.tv_del);
        mTvChange = (TextView) $(R.id.tv_change);
        mLayoutGoodsChange = (RelativeLayout) $(R.id.layout_goods_change);
        mTvAddOil = (TextView) $(R.id.tv_add_oil);
        mLayoutItem = (RelativeLayout) $(R.id.layout_item);
        mIvAddHelp = $(R.id.iv_add_help);
        mLayoutShow1L = (RelativeLayout) $(R.id.layout_show1L);
        mLlCartEdit = (LinearLayout) $(R.id.ll_cart_edit);
        mMaintenanceAdapt = maintenanceAdapt;
    }


    @Override
    public void setData(final MaintenanceShow data) {
        itemView.setTag(data.getTitle());
        final MaintenanceGoods goods = data.getGoods();
        // Only three codes are handled; any other code leaves the row's visibility and text as the
        // previous binding set them.
        if (goods.getCode() == MaintenanceGoods.UpkeepState.SUCCESS) {
            mGoodsView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            if (goods.isBought()) {//已购标签
                mGoodsType.setVisibility(View.VISIBLE);
            } else {
                mGoodsType.setVisibility(View.GONE);
            }
            mTvCartNum.setText(String.valueOf(goods.getBuyNum()));
            // The summary count is prefixed with a space and an x, so a buy number of 3 shows as "
            // x3", while the cart counter shows "3".
            mTvGoodsNum.setText(String.valueOf(" x" + goods.getBuyNum()));
            ImageLoader.load(getContext(), goods.getImage(), mIvGoodsPic);

            // The name and price are built by appending, so both are cleared first to drop content
            // from an item bound earlier to this reused holder.
            mTvPrice.clear();
            mTvGoodsName.clear();
            addName(goods);

            mTvPrice.text(PriceFormatter.formatPrice(goods.getAppPrice()) + " ").setFontColor(getContext().getResources().getColor(R.color.red)).add();
            // The add-oil row shows when a 4L entrance is offered, or when a 1L entrance is
            // offered, not yet changed, and the oil spec is above 1. For example, show1L true,
            // change1L false and spec 4 make it visible, while spec 1 hides it unless show4L is
            // set.
            if ((goods.isShow1LEntrance() && !goods.isChange1LEntrance() && goods.getOilSpec() > 1) || goods.isShow4LEntrance()) {
                mLayoutShow1L.setVisibility(View.VISIBLE);
            } else {
                mLayoutShow1L.setVisibility(View.GONE);
            }
            // A single-unit oil under a CARD maintenance takes precedence over edit mode. Adaptive
            // oil hides the change panel; other oil shows only delete, with change set INVISIBLE
            // so it keeps its space, and the quantity controls gone.
            if (goods.getOilSpec() == 1 && (data.getMaintenance() != null && data.getMaintenance().getCode() == Maintenance.UpkeepState.CARD)) {
                // 机油一桶的情况下
                if (goods.isAdaptive()) {
                    //车型机油
                    mLayoutGoodsChange.setVisibility(View.GONE);
                } else {
                    //非车型机油
                    mLayoutGoodsChange.setVisibility(View.VISIBLE);
                    mTvDel.setEnabled(true);
                    mTvChange.setVisibility(View.INVISIBLE);
                    mLlCartEdit.setVisibility(View.GONE);
                }
            } else if (data.getTag() == VIEW_TAG_EDIT) {

                // Edit mode shows the change, delete and quantity controls and re-enables them.
                mLayoutGoodsChange.setVisibility(View.VISIBLE);
                mTvChange.setVisibility(View.VISIBLE);
                mLlCartEdit.setVisibility(View.VISIBLE);
                mTvDel.setEnabled(true);
                mNumLes.setEnabled(true);
                mNumAdd.setEnabled(true);
            } else {
                // In every other case the change panel is hidden, so no delete, change or quantity
                // control can be reached.
                mLayoutGoodsChange.setVisibility(View.GONE);

            }

            // Listeners are reattached on each bind because the holder is reused; each one
            // captures this binding's goods and data.
            mTvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter decides whether this index may be deleted; if not, a
                    // message-only dialog with no positive button is shown instead of a
                    // confirmation.
                    if (mMaintenanceAdapt.delGoodsHint(getAdapterPosition() - mMaintenanceAdapt.getHeaderCount())) {
                        showDialog(getContext(), getContext().getResources().getString(R.string.xiaobaoyang_del), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On confirm the item is deleted through the adapter,
                                // RefreshGoodsEvent is posted, and only after that is the captured
                                // goods marked as changed.
                                mMaintenanceAdapt.delGoods(getAdapterPosition() - mMaintenanceAdapt.getHeaderCount());
                                EventBus.getDefault().post(new RefreshGoodsEvent());
                                goods.setChange(true);
                            }
                        });
                    } else {
                        showDialog(getContext(), getContext().getResources().getString(R.string.xiaobaoyang_del_msg), null);
                    }

                }
            });

            // Change starts goods replacement through the module registered as IMaintenanceModule,
            // passing the current data index, the adapter's car id and this row's data.
            mTvChange.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void singleClick(View view) {
                    ((MaintenanceModule) ModuleManager.getModule("IMaintenanceModule")).changeGoods(getContext(), getAdapterPosition() - mMaintenanceAdapt.getHeaderCount(), mMaintenanceAdapt.getCarL5id(),data);
                }
            });

            mNumLes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity never drops below 1 here: at a buy number of 1 the click does
                    // nothing, and at 2 it becomes 1, the counter updates and RefreshGoodsEvent is
                    // posted.
                    if (goods.getBuyNum() > 1) {
                        goods.setChange(true);
                        goods.setBuyNum(goods.getBuyNum() - 1);

                        mTvCartNum.setText(String.valueOf(goods.getBuyNum()));
                        EventBus.getDefault().post(new RefreshGoodsEvent());
                    }
                }
            });

            mNumAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Increment has no upper bound; it marks the goods as changed, raises the buy
                    // number by one and updates the cart counter before posting the refresh.
                    goods.setChange(true);
                    goods.setBuyNum(goods.getBuyNum() + 1);
                    mTvCartNum.setText(String.valueOf(goods.getBuyNum()));
                    EventBus.getDefault().post(new RefreshGoodsEvent());
                }
            });


            // Tapping the row body opens goods detail for this goods id.
            mLayoutItem.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void singleClick(View view) {
                    JumpHelper.jumpToGoodsDetail(getContext(),
                            goods.getGoodsId(), 5, true, false);
                }
            });

            // The add label follows the same 4L flag as the entrance check above: a 4L entrance
            // gives the 4L label, otherwise the 1L label is shown.
            if (goods.isShow4LEntrance()) {
                mTvAddOil.setText("+ 添加4L装");
            } else {
                mTvAddOil.setText("+ 添加1L装");
            }
            mTvAddOil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AddOilEvent carries the current data index and this very goods instance, so
                    // a subscriber gets the object shown in the row.
                    EventBus.getDefault().post(new AddOilEvent(getAdapterPosition() - mMaintenanceAdapt.getHeaderCount(), goods));
                }
            });
            // The help icon opens a plain alert with the add-1L hint and a single confirm button
            // that has no listener.
            mIvAddHelp.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void singleClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getContext().getString(R.string.tetx_maintenance_add1loil_hint));
                    builder.setNegativeButton(getContext().getString(R.string.confirm), null);
                    builder.show();
                }
            });
        } else if (goods.getCode() == MaintenanceGoods.UpkeepState.NO_RELATION_DATA) {
            // With no related data, the goods' unavailable message is shown and no alternative
            // action is offered.
            mGoodsView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mHint.setText(goods.getUnUseMsg());
            mChooseOthet.setVisibility(View.GONE);
        } else if (goods.getCode() == MaintenanceGoods.UpkeepState.ORIGINAL_OIL_DISABLE) {
            // When the original oil is disabled, the same message view is shown, plus a
            // choose-other button whose background is applied in code.
            mGoodsView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mHint.setText(goods.getUnUseMsg());
            mChooseOthet.setVisibility(View.VISIBLE);

            PriceFormatter.applyBackground(mChooseOthet, "#FF0000", 30, 60);

            mChooseOthet.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void singleClick(View view) {
                    ((MaintenanceModule) ModuleManager.getModule("IMaintenanceModule")).changeGoods(getContext(),
                            getAdapterPosition() - mMaintenanceAdapt.getHeaderCount(),
                            mMaintenanceAdapt.getCarL5id(), data);
                    LogUtils.log("MaintenanceActivity",
                            "finalPos:" + (getAdapterPosition() - mMaintenanceAdapt.getHeaderCount()));
                    // Setting VIEW_TAG_EDIT after starting the change means a later bind of this
                    // data shows the edit controls, once its code is SUCCESS and the single-oil
                    // CARD case does not apply.
                    data.setTag(VIEW_TAG_EDIT);
                }
            });
        }
    }

    /**
     * Appends the goods' styled name into the name view, which setData has just cleared.
     */
    private void addName(MaintenanceGoods maintenanceGoods) {
        mTvGoodsName.append(maintenanceGoods.getGoodsNameWithStyle(getContext()));
    }

    /**
     * Builds a CommonDialog with the given message, calling builder() before any setter. A
     * positive button is added only when a listener is given, and both button labels are passed as
     * empty strings.
     */
    private void showDialog(Context context, String content, View.OnClickListener onClickListener) {
        CommonDialog dlg = new CommonDialog(context);
        dlg.builder();
        dlg.setMsg(content);
        if (onClickListener != null) {
            dlg.setPositiveButton("", onClickListener);
        }

        dlg.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dlg.show();
    }


    /**
     * Appends each tag padded with two spaces on each side, puts a TagSpan over exactly that
     * padded text, then adds one unspanned separating space. For example, tag "A" takes five
     * characters spanned from its start, followed by one space. A null or empty tag list returns
     * the builder unchanged.
     */
    private SpannableStringBuilder getSpane(MaintenanceGoods maintenanceGoods, SpannableStringBuilder builder) {
        if (maintenanceGoods.getTagList() != null && maintenanceGoods.getTagList().size() > 0) {
            for (String item : maintenanceGoods.getTagList()) {
                item = "  " + item + "  ";
                builder.append(item);
                builder.setSpan(new TagSpan(getContext()), builder.length() - item.length(), builder.length() - item.length() + item.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
        return builder;
    }
}
