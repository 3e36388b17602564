/*
 * Binds a goods row under a maintenance item, with the layout chosen by the goods' UpkeepState
 * code. SUCCESS shows image, name, price, quantity stepper and action buttons. NO_RELATION_DATA
 * and ORIGINAL_OIL_DISABLE swap in the empty view with the goods' unuse message, and the latter
 * adds a button to choose another item. Quantity and delete actions change the show's
 * MaintenanceGoods, mark it changed and post ReservedHolderF on the default EventBus. Every
 * position given to the callback, the navigator or an event is the adapter position minus the
 * callback's header count. For any other code, setData changes no views.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceAdapterCallback;
import com.lordera.qichechaoren.maintenance.route.MaintenanceNavigator;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.holder.IndexedGoods;
import com.lordera.qichechaoren.maintenance.holder.ReservedHolderF;

import de.greenrobot.event.EventBus;

public class GoodsHolder extends BaseViewHolder<MaintenanceShow> {

    /**
     * goodsLayout and emptyView are always set to opposite visibility. hintView and
     * chooseOtherView are set only in the non-SUCCESS branches.
     */
    private final View goodsLayout;
    private final View emptyView;
    private final TextView hintView;
    private final View chooseOtherView;

    XCRoundRectImageView picView;
    SuperTextView goodsNameView;
    SuperTextView priceView;

    TextView goodsNumView;
    ImageView numLessView;
    TextView cartNumView;
    ImageView numAddView;
    TextView delView;
    TextView changeView;
    RelativeLayout goodsChangeLayout;

    TextView addOilView;
    private final MaintenanceAdapterCallback callback;
    RelativeLayout itemLayout;
    View addHelpView;

    RelativeLayout show1LLayout;

    LinearLayout cartEditLayout;
    private final View goodsTypeView;

    public GoodsHolder(ViewGroup parent, MaintenanceAdapterCallback callback) {
        super(parent, R.layout.maintenance_view_maintenance_goods);
        this.callback = callback;
        goodsLayout = $(R.id.goods);
        emptyView = $(R.id.empty);
        hintView = $(R.id.hint);
        chooseOtherView = $(R.id.chooseOthet);
        picView = $(R.id.iv_goods_pic);
        goodsNameView = $(R.id.tv_goods_name);
        priceView = $(R.id.tv_price);
        goodsNumView = $(R.id.tv_goods_num);
        numLessView = $(R.id.num_les);
        cartNumView = $(R.id.tv_cart_num);
        numAddView = $(R.id.num_add);
        delView = $(R.id.tv_del);
        changeView = $(R.id.tv_change);
        goodsChangeLayout = $(R.id.layout_goods_change);
        addOilView = $(R.id.tv_add_oil);
        itemLayout = $(R.id.layout_item);
        addHelpView = $(R.id.iv_add_help);
        show1LLayout = $(R.id.layout_show1L);
        cartEditLayout = $(R.id.ll_cart_edit);
        goodsTypeView = $(R.id.tv_goods_type);
    }

    @Override
    public void setData(final MaintenanceShow show) {
        itemView.setTag(show.getTitle());
        final MaintenanceGoods goods = show.getGoods();
        if (goods.getCode() == MaintenanceGoods.UpkeepState.SUCCESS) {
            goodsLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The goods type label shows only for bought goods.
            if (goods.isBought()) {
                goodsTypeView.setVisibility(View.VISIBLE);
            } else {
                goodsTypeView.setVisibility(View.GONE);
            }
            // Both quantity views show getBuyNum() at bind time. The stepper handlers below update
            // only cartNumView, so goodsNumView changes on the next bind.
            cartNumView.setText(String.valueOf(goods.getBuyNum()));
            goodsNumView.setText(" x" + goods.getBuyNum());
            ImageLoadUtil.loadImage(getContext(), goods.getImage(), picView);
            // Both SuperTextViews are cleared before their text is added, because the holder is
            // reused. The price is then added in red with a trailing space.
            priceView.clear();
            goodsNameView.clear();
            showGoodsName(goods);
            priceView.text(PriceFormatter.formatYuan(goods.getAppPrice()) + " ")
                    .setFontColor(getContext().getResources().getColor(R.color.red)).add();
            // The 1L/4L entrance row shows when the 4L entrance is on. It also shows when the 1L
            // entrance is on, the 1L change has not been made, and the oil spec is above 1. For
            // example, show1L true, change1L false, oilSpec 4 shows it; oilSpec 1 hides it unless
            // show4L is true.
            if ((goods.isShow1LEntrance() && !goods.isChange1LEntrance() && goods.getOilSpec() > 1) || goods.isShow4LEntrance()) {
                show1LLayout.setVisibility(View.VISIBLE);
            } else {
                show1LLayout.setVisibility(View.GONE);
            }

            // The change controls follow three cases. Oil spec 1 under a CARD maintenance shows
            // delete only, with change INVISIBLE so it keeps its space; an adaptive item hides the
            // whole row instead. Tag 2, set by the choose-other button below, shows change, delete
            // and the stepper, all enabled. Otherwise the row is hidden.
            if (goods.getOilSpec() == 1 && show.getMaintenance() != null && show.getMaintenance().getCode() == Maintenance.UpkeepState.CARD) {
                if (goods.isAdaptive()) {
                    goodsChangeLayout.setVisibility(View.GONE);
                } else {
                    goodsChangeLayout.setVisibility(View.VISIBLE);
                    delView.setEnabled(true);
                    changeView.setVisibility(View.INVISIBLE);
                }
            } else if (show.getTag() == 2) {
                goodsChangeLayout.setVisibility(View.VISIBLE);
                changeView.setVisibility(View.VISIBLE);
                cartEditLayout.setVisibility(View.VISIBLE);
                delView.setEnabled(true);
                numLessView.setEnabled(true);
                numAddView.setEnabled(true);
            } else {
                goodsChangeLayout.setVisibility(View.GONE);
            }
            // Positions passed to the callback exclude the adapter's header rows
            delView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A selectable row gets a confirm dialog. Its button removes the item through
                    // the callback, posts ReservedHolderF, then marks the goods changed, reading
                    // the position again at tap time. A row that cannot be selected gets a message
                    // dialog with no confirm action.
                    if (callback.isItemSelectable(getAdapterPosition() - callback.getHeaderCount())) {
                        showConfirmDialog(getContext(), getContext().getResources().getString(R.string.xiaobaoyang_del),
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callback.removeItemAt(getAdapterPosition() - callback.getHeaderCount());
                                        EventBus.getDefault().post(new ReservedHolderF());
                                        goods.setChange(true);
                                    }
                                });
                    } else {
                        showConfirmDialog(getContext(), getContext().getResources().getString(R.string.xiaobaoyang_del_msg), null);
                    }
                }
            });

            // Opens the change screen through the module registered as "IMaintenanceModule", cast
            // to MaintenanceNavigator. It passes the header-adjusted position, the header id and
            // the show.
            changeView.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void singleClick(View v) {
                    ((MaintenanceNavigator) ModuleRegistry.find("IMaintenanceModule"))
                            .openMaintenanceChange(getContext(), getAdapterPosition() - callback.getHeaderCount(),
                                    callback.getHeaderId(), show);
                }
            });

            numLessView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The quantity cannot go below 1. A tap at 1 returns without marking a change
                    // or posting an event. The add button below has no upper limit.
                    if (goods.getBuyNum() <= 1) {
                        return;
                    }
                    goods.setChange(true);
                    goods.setBuyNum(goods.getBuyNum() - 1);
                    cartNumView.setText(String.valueOf(goods.getBuyNum()));
                    EventBus.getDefault().post(new ReservedHolderF());
                }
            });

            numAddView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    goods.setChange(true);
                    goods.setBuyNum(goods.getBuyNum() + 1);
                    cartNumView.setText(String.valueOf(goods.getBuyNum()));
                    EventBus.getDefault().post(new ReservedHolderF());
                }
            });

            // Opens the goods page with the goods id and the fixed arguments 5, true and false.
            itemLayout.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void singleClick(View v) {
                    RouteHelper.openGoodsPageWithTabFlags(getContext(),
                            goods.getGoodsId(), 5, true, false);
                }
            });
            // The label reads 4L when the 4L entrance is on, and 1L otherwise. Either way, a tap
            // posts an IndexedGoods with the header-adjusted position and the goods, for a
            // subscriber to handle.
            if (goods.isShow4LEntrance()) {
                addOilView.setText("+ 添加4L装");
            } else {
                addOilView.setText("+ 添加1L装");
            }

            addOilView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post((new IndexedGoods(getAdapterPosition() - callback.getHeaderCount(), goods)));
                }
            });

            // Shows a one-button dialog with the 1L oil hint text.
            addHelpView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getContext().getString(R.string.tetx_maintenance_add1loil_hint));
                    builder.setNegativeButton(getContext().getString(R.string.confirm), null);
                    builder.show();
                }
            });
        } else if (goods.getCode() == MaintenanceGoods.UpkeepState.NO_RELATION_DATA) {
            // Shows the empty view with the goods' message and no choose-other button.
            goodsLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            hintView.setText(goods.getUnUseMsg());
            chooseOtherView.setVisibility(View.GONE);

        } else if (goods.getCode() == MaintenanceGoods.UpkeepState.ORIGINAL_OIL_DISABLE) {
            // Shows the empty view with a red-bordered choose-other button. A tap opens the same
            // change screen as changeView, then sets tag 2, so a later bind of this show, once its
            // goods are SUCCESS, takes the tag-2 branch.
            goodsLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            hintView.setText(goods.getUnUseMsg());
            chooseOtherView.setVisibility(View.VISIBLE);
            PriceFormatter.setViewBorderColor(chooseOtherView, "#FF0000", 30, 60);

            chooseOtherView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    ((MaintenanceNavigator) ModuleRegistry.find("IMaintenanceModule"))
                            .openMaintenanceChange(getContext(), getAdapterPosition() - callback.getHeaderCount(),
                                    callback.getHeaderId(), show);
                    LogUtils.debug("MaintenanceActivity", "finalPos:" + (getAdapterPosition() - callback.getHeaderCount()));
                    show.setTag(2);
                }
            });
        }
    }

    /**
     * Appends without clearing, so the caller must clear goodsNameView first, as setData does.
     */
    private void showGoodsName(MaintenanceGoods goods) {
        goodsNameView.append(goods.getGoodsNameWithStyle(getContext()));
    }

    /**
     * Calls init() before setting the message and buttons. The positive button is added only for a
     * non-null listener, so a null listener gives a dialog with only the negative button. Both
     * button labels are passed as empty strings.
     */
    private void showConfirmDialog(Context context, String msg, OnClickListener confirmListener) {
        CommonDialog confirmDialog = new CommonDialog(context);
        confirmDialog.init();
        confirmDialog.setMessage(msg);
        if (confirmListener != null) {
            confirmDialog.setPositiveButton("", confirmListener);
        }
        confirmDialog.setNegativeButton("", new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        confirmDialog.show();
    }


}
