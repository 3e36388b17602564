/*
 * Bottom-sheet purchase dialog for a goods detail where the user picks a SKU from up to two
 * attribute rows, optional add-on services and a quantity, then confirms. Choices are written back
 * into the shared GoodsDetail and reported to GoodsDetailPresenter through selectSku and
 * setBuyNum. The presenter also carries out the buy and is asked to refresh on every dismissal.
 * While the dialog is showing it listens on the default EventBus for GoodsDetailEvent and rebuilds
 * its rows and price from the new detail. initSku must run before initServices, because it clears
 * both layouts that initServices and addServiceTag then fill.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.numchooseviewlib.NumChooseView;
import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsServiceSkuBean;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuAttribute;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup;
import com.lordera.qichechaoren.goodsmodule.list.view.TagView;
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailPresenter;
import com.lordera.qichechaoren.goodsmodule.purchase.event.GoodsDetailEvent;
import com.lordera.qichechaoren.goodsmodule.util.SkuAttributeFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BuyDialog extends Dialog implements View.OnClickListener {
    final GoodsDetailPresenter presenter;
    TextView buyButton;
    private StoreHandler storeHandler;
    private LinearLayout skuLayout;
    private LinearLayout serviceLayout;
    /**
     * Attribute lists for the first and second SKU rows. The tag click handlers replace them
     * whenever the other row changes.
     */
    private List<SkuAttribute> firstAttributes;
    private List<SkuAttribute> secondAttributes;
    private ImageView picImage;
    private SuperTextView priceText;
    private SuperTextView nameText;
    private SuperTextView stockText;
    private NumChooseView numChooser;//数量选择view
    private GoodsDetail goodsDetail;
    /**
     * True when no SKU rows are shown, either because the detail has no groups or because
     * presenter.canBuy() returned true. It lets confirmBuy proceed without a selected group.
     */
    private boolean noSku;
    private RelativeLayout rootLayout;

    /**
     * Result of the last updateSelectedSku call, passed to presenter.selectSku.
     */
    private SkuGroup selectedGroup;
    public TextView okButton;
    /**
     * The two service options built by addServiceTag(true): id -1 for wanting the service and id
     * -2 for declining it. It is null until a detail with services has been bound.
     */
    private List<SkuAttribute> serviceAttributes;

    public BuyDialog(Context context, GoodsDetail goodsDetail, GoodsDetailPresenter presenter) {
        super(context, R.style.top_delete_dialog);
        this.goodsDetail = goodsDetail;
        this.presenter = presenter;
        storeHandler = presenter.getStoreHandler();
        initView();
    }

    @Override
    public void dismiss() {
        // This undoes the EventBus.getDefault().register(this) call in show. Every dismissal, including the one after a
        // confirmed buy, also calls presenter.refreshView.
        EventBus.getDefault().unregister(this);
        presenter.refreshView();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close || id == R.id.v_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            confirmBuy();
        }
    }

    /**
     * EventBus calls this for each GoodsDetailEvent posted between show and dismiss. A null detail
     * is ignored. Otherwise the stored detail is replaced and the SKU rows, services and price are
     * rebuilt in that order.
     */
    public void onEvent(GoodsDetailEvent event) {
        if (event.goodsDetail == null) {
            return;
        }
        goodsDetail = event.goodsDetail;
        initSku();
        initServices();
        bindGoods(event.goodsDetail);
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the name line as a prefix and the presenter's selected SKU show name, both in the mid
     * text color. The line is left blank when nothing is selected or no SKU rows exist.
     */
    private void updateSelectedText() {
        nameText.clear();
        if (presenter.getSelectedSku() == null || noSku) {
            nameText.setText("");
            return;
        }
        nameText.text("已选：").setFontColor(getContext().getResources().getColor(R.color.qccr_c_text_mid)).add()
                .text(presenter.getSelectedSku().getShowName()).setFontColor(getContext().getResources().getColor(R.color.qccr_c_text_mid)).add();
    }

    /**
     * Anchors the window to the bottom, fills the screen and removes decor padding so the sheet
     * spans the full width. A tap outside the sheet cancels it.
     */
    private void initWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Resets the quantity chooser to the detail's buy count and attaches the listener that applies
     * purchase limits.
     */
    private void initNumChooser() {
        numChooser.setButtonEnabled(true);
        // The listener is detached before the count is reset, so a listener from an earlier
        // bindGoods call can't react to the reset.
        numChooser.setOnNumChangeListener(null);
        numChooser.setRootView(rootLayout);
        numChooser.setTerm(-1, -1, -1, -1);
        int buyNum = (int) goodsDetail.getBuyNum();
        numChooser.setNowNum(buyNum);
        numChooser.setOnNumChangeListener(new NumChooseView.OnNumChangeListener() {
            @Override
            public void onNumChangeListener(long showNum) {
                // The count is unchanged, so nothing needs recomputing.
                if (numChooser.getShowNum() == goodsDetail.getBuyNum()) {
                    return;
                }
                // A result of -1 means no limit. Any other value is the count to use, with 0
                // raised to 1. Example: choosing 5 with a limit of 3 sets both the detail and the
                // chooser to 3.
                int limitBuyNum = (int) presenter.checkBuyNumLimit(getContext(), numChooser.getShowNum());
                if (limitBuyNum != -1) {
                    goodsDetail.setBuyNum(limitBuyNum == 0 ? 1 : limitBuyNum);
                    numChooser.setNowNum(limitBuyNum == 0 ? 1 : limitBuyNum);
                } else {
                    goodsDetail.setBuyNum((int) numChooser.getShowNum());
                }
                showPrice(goodsDetail);
                List<GoodsServiceSkuBean> services = goodsDetail.getServiceSkuRoList();
                // The service option label includes the fee, which scales with the count, so the
                // service row is rebuilt with the new amount.
                if (services != null && !services.isEmpty() && serviceAttributes != null) {
                    addServiceTag(false, calcServiceAmount(services));
                }
                // The count is read back from the chooser so that the presenter gets the count
                // after any limit was applied.
                presenter.setBuyNum((int) numChooser.getShowNum());
                numChooser.setCanShowHint(true);
            }
        });
    }

    /**
     * Fills serviceLayout with one 40dp row per service bean, showing name, original price, an
     * appointment marker and a check state, then appends the service option row. With no services
     * the layout is hidden and no option row is added.
     */
    private void initServices() {
        final List<GoodsServiceSkuBean> services = goodsDetail.getServiceSkuRoList();
        if (services == null || services.isEmpty()) {
            serviceLayout.setVisibility(View.GONE);
            return;
        }
        serviceLayout.removeAllViews();
        for (final GoodsServiceSkuBean service : services) {
            View serviceItem = LayoutInflater.from(getContext()).inflate(R.layout.goods_buy_dialog_service_item, null);
            serviceItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 40.0F)));
            TextView serviceItemName = (TextView) serviceItem.findViewById(R.id.service_item_name);
            TextView tvNeedAppotment = (TextView) serviceItem.findViewById(R.id.tv_need_appointment);
            final ImageView serviceItemCheck = (ImageView) serviceItem.findViewById(R.id.service_item_rb);
            serviceItemName.setText(String.format("%s  %s", service.getServiceSkuName(), PriceFormatter.formatYuan(service.getServiceOriginalAmt())));
            tvNeedAppotment.setVisibility(service.needAppointment() ? View.VISIBLE : View.GONE);
            serviceItemCheck.setSelected(service.isCheck());
            // The bean is stored as the row's tag so the want-service option can rebuild the
            // detail's list from the rows.
            serviceItem.setTag(service);
            serviceItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the bean in place and refreshes the fee shown on the want-service
                    // option.
                    if (service.isCheck()) {
                        service.setCheck(false);
                        serviceItemCheck.setSelected(false);
                    } else {
                        service.setCheck(true);
                        serviceItemCheck.setSelected(true);
                    }
                    goodsDetail.setServiceSkuRoList(services);
                    addServiceTag(false, calcServiceAmount(services));
                }
            });
            serviceLayout.addView(serviceItem);
        }
        addServiceTag(true, calcServiceAmount(goodsDetail.getServiceSkuRoList()));
    }

    /**
     * Builds up to two tag rows from the detail's item clusters. Each row is preselected from the
     * presenter's selected SKU, and a tap on one row rebuilds the other row's options for the new
     * pair.
     */
    private void initSku() {
        List<SkuGroup> skuGroups = goodsDetail.getItemCluster();
        skuLayout.removeAllViews();
        serviceLayout.removeAllViews();
        // Both layouts are cleared before the early return, so a rebuild never keeps rows from the
        // previous detail.
        if (skuGroups == null || skuGroups.isEmpty() || presenter.canBuy()) {
            noSku = true;
            return;
        }
        noSku = false;
        // The last argument picks the row: 0 builds the first attribute list and 1 builds the
        // second, both marked against the current selection.
        firstAttributes = SkuAttributeFactory.buildSkuAttributes(skuGroups,
                presenter.getSelectedSku().getFirstAttributeId(),
                presenter.getSelectedSku().getSecondAttributeId(), 0);
        secondAttributes = SkuAttributeFactory.buildSkuAttributes(skuGroups,
                presenter.getSelectedSku().getFirstAttributeId(),
                presenter.getSelectedSku().getSecondAttributeId(), 1);
        View firstSkuView = View.inflate(getContext(), R.layout.goods_view_sku, null);
        final TextView firstTagName = (TextView) firstSkuView.findViewById(R.id.tag_name);
        // Both row labels come from the first group's spec names.
        firstTagName.setText(skuGroups.get(0).getSpecName1st());
        final TagView firstTag = (TagView) firstSkuView.findViewById(R.id.tag);
        View secondSkuView = View.inflate(getContext(), R.layout.goods_view_sku, null);
        TextView secondTagName = (TextView) secondSkuView.findViewById(R.id.tag_name);
        secondTagName.setText(skuGroups.get(0).getSpecName2nd());
        final TagView secondTag = (TagView) secondSkuView.findViewById(R.id.tag);
        final List<SkuGroup> finalSkuGroups = skuGroups;
        if (firstAttributes != null && !firstAttributes.isEmpty()) {
            firstTag.setMapper(new TagView.TagMapper<SkuAttribute>() {
                @Override
                public boolean isSelectable(SkuAttribute value) {
                    return value.isHasInventory();
                }

                @Override
                public boolean isSelected(SkuAttribute value) {
                    return value.isChecked();
                }

                @Override
                public String getLabel(SkuAttribute value) {
                    return value.getAttributeName();
                }
            });
            firstTag.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int pos) {
                    numChooser.setCanShowHint(false);
                    for (SkuAttribute attr : firstAttributes) {
                        attr.setChecked(false);
                    }
                    firstAttributes.get(pos).setChecked(true);
                    if (secondAttributes != null && !secondAttributes.isEmpty()) {
                        SkuAttribute selectedSecond = secondAttributes.get(0);
                        for (SkuAttribute attribute : secondAttributes) {
                            if (attribute.isChecked()) {
                                selectedSecond = attribute;
                                break;
                            }
                        }
                        // The second row is recomputed for the new first value. It keeps the
                        // checked second value, or the first entry if none is checked.
                        secondAttributes = SkuAttributeFactory.buildSkuAttributes(finalSkuGroups,
                                firstAttributes.get(pos).getAttributeId(), selectedSecond.getAttributeId(), 1);
                        secondTag.setTags(secondAttributes);
                    }
                    updateSelectedSku();
                    presenter.selectSku(getContext(), selectedGroup);
                    updateSelectedText();
                }
            });
            firstTag.setTags(firstAttributes);
            skuLayout.addView(firstSkuView);
        }

        if (secondAttributes != null && !secondAttributes.isEmpty()) {
            secondTag.setMapper(new TagView.TagMapper<SkuAttribute>() {
                @Override
                public boolean isSelectable(SkuAttribute value) {
                    return value.isHasInventory();
                }

                @Override
                public boolean isSelected(SkuAttribute value) {
                    return value.isChecked();
                }

                @Override
                public String getLabel(SkuAttribute value) {
                    return value.getAttributeName();
                }
            });
            secondTag.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int pos) {
                    numChooser.setCanShowHint(false);
                    for (SkuAttribute attr : secondAttributes) {
                        attr.setChecked(false);
                    }
                    secondAttributes.get(pos).setChecked(true);
                    if (firstAttributes != null && !firstAttributes.isEmpty()) {
                        SkuAttribute selectedFirst = firstAttributes.get(0);
                        for (SkuAttribute attribute : firstAttributes) {
                            if (attribute.isChecked()) {
                                selectedFirst = attribute;
                                break;
                            }
                        }
                        // This mirrors the first row: the first row is recomputed for the tapped
                        // second value and the currently checked first value.
                        firstAttributes = SkuAttributeFactory.buildSkuAttributes(finalSkuGroups,
                                selectedFirst.getAttributeId(), secondAttributes.get(pos).getAttributeId(), 0);
                        firstTag.setTags(firstAttributes);
                    }
                    updateSelectedSku();
                    presenter.selectSku(getContext(), selectedGroup);
                    updateSelectedText();
                }
            });
            // A divider goes between the rows only when both rows are shown.
            if (firstAttributes != null && !firstAttributes.isEmpty()) {
                View line = View.inflate(getContext(), R.layout.goods_view_line, null);
                skuLayout.addView(line);
            }
            secondTag.setTags(secondAttributes);
            skuLayout.addView(secondSkuView);
        }
    }

    /**
     * Finds the SkuGroup whose first and second attribute ids match the checked attribute of each
     * row. A row without attributes is matched using the id of a new SkuAttribute. The result is
     * null when noSku is set or when no group matches.
     */
    private void updateSelectedSku() {
        if (noSku) {
            selectedGroup = null;
            return;
        }
        // A non-empty list without a checked attribute leaves the selection null
        SkuAttribute selectedFirst = null;
        SkuAttribute selectedSecond = null;
        if (firstAttributes != null && !firstAttributes.isEmpty()) {
            for (SkuAttribute attribute : firstAttributes) {
                if (attribute.isChecked()) {
                    selectedFirst = attribute;
                    break;
                }
            }
        } else {
            selectedFirst = new SkuAttribute();
        }
        if (secondAttributes != null && !secondAttributes.isEmpty()) {
            for (SkuAttribute attribute : secondAttributes) {
                if (attribute.isChecked()) {
                    selectedSecond = attribute;
                    break;
                }
            }
        } else {
            selectedSecond = new SkuAttribute();
        }
        // The selection is cleared before the search so that a failed match never leaves the
        // previous group selected.
        selectedGroup = null;
        if (selectedFirst == null || selectedSecond == null) {
            return;
        }
        for (SkuGroup group : goodsDetail.getItemCluster()) {
            if (group.getFirstAttributeId() == selectedFirst.getAttributeId()
                    && group.getSecondAttributeId() == selectedSecond.getAttributeId()) {
                selectedGroup = group;
                break;
            }
        }
    }


    /**
     * Wires the views and click listeners. If the detail is null, content is left empty until the
     * first GoodsDetailEvent arrives.
     */
    private void initView() {
        initWindow();
        setContentView(R.layout.goods_view_buy_dialog);
        priceText = (SuperTextView) findViewById(R.id.tv_app_price);
        nameText = (SuperTextView) findViewById(R.id.tv_goodsname);
        stockText = (SuperTextView) findViewById(R.id.tv_stock);
        numChooser = (NumChooseView) findViewById(R.id.in_num);
        TextView vCloseBtn = (IconFontTextView) findViewById(R.id.v_close);
        picImage = (ImageView) findViewById(R.id.iv_goods_pic);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        View leftImageView = findViewById(R.id.close);
        skuLayout = (LinearLayout) findViewById(R.id.sku);
        serviceLayout = (LinearLayout) findViewById(R.id.goods_service);
        okButton = (TextView) findViewById(R.id.tv_ok);
        buyButton = (TextView) findViewById(R.id.buy);
        vCloseBtn.setOnClickListener(this);
        okButton.setOnClickListener(this);
        leftImageView.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        if (goodsDetail == null) {
            return;
        }
        numChooser.setCanShowHint(true);
        initSku();
        initServices();
        bindGoods(goodsDetail);
        updateSelectedText();
    }

    /**
     * State 1 shows an enabled confirm button and state 2 shows a disabled out-of-stock label. Any
     * other state leaves the button as it was.
     */
    public void updateBuyButton() {
        switch (goodsDetail.getBuyBtnState()) {
            case 1:
                okButton.setVisibility(View.VISIBLE);
                okButton.setEnabled(true);
                okButton.setText("确定");
                break;
            case 2:
                okButton.setVisibility(View.VISIBLE);
                okButton.setEnabled(false);
                okButton.setText("缺货补仓中");
                break;
            default:
        }
    }

    /**
     * Refreshes the button, the quantity chooser, the price, the stock hint and the first image's
     * medium picture. The stock hint comes from the field, which both callers have set to the same
     * detail they pass in.
     */
    public void bindGoods(GoodsDetail goodsDetail) {
        updateBuyButton();
        initNumChooser();
        showPrice(goodsDetail);
        stockText.setText(this.goodsDetail.getHint());
        if (goodsDetail.getImages() != null && goodsDetail.getImages().size() > 0) {

            ImageLoadUtil.loadImage(getContext(), goodsDetail.getImages().get(0).getMedium(), picImage);
        }
    }

    /**
     * Draws the currency sign at 0.7 relative size followed by the formatted app price.
     */
    private void showPrice(GoodsDetail goodsDetail) {
        String priceStr = PriceFormatter.formatAmount(goodsDetail.getAppPrice());
        priceText.clear();
        priceText.text("¥").setFontRelativeSize(0.7f).add().text(priceStr).add();
    }

    /**
     * With needService true, builds the two service options with decline checked and appends a
     * divider and the option row. With false, it swaps the last row of skuLayout for a fresh one
     * that carries the updated fee.
     */
    private void addServiceTag(boolean needService, final String serviceFee) {
        View serviceView = View.inflate(getContext(), R.layout.goods_view_sku, null);
        TextView serviceTagName = (TextView) serviceView.findViewById(R.id.tag_name);
        serviceTagName.setText("服务");
        final TagView serviceTag = (TagView) serviceView.findViewById(R.id.tag);
        serviceTag.setMapper(new TagView.TagMapper<SkuAttribute>() {
            @Override
            public boolean isSelectable(SkuAttribute value) {
                return value.isHasInventory();
            }

            @Override
            public boolean isSelected(SkuAttribute value) {
                return value.isChecked();
            }

            @Override
            public String getLabel(SkuAttribute value) {
                return value.getAttributeName();
            }
        });
        serviceTag.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int pos) {
                numChooser.setCanShowHint(false);
                // Taps before the options exist are ignored.
                if (serviceAttributes == null) {
                    return;
                }
                for (SkuAttribute attr : serviceAttributes) {
                    attr.setChecked(false);
                }
                serviceAttributes.get(pos).setChecked(true);
                // Id -1 is the want-service option. Its list is rebuilt from the row tags in
                // display order.
                if (serviceAttributes.get(pos).getAttributeId() == -1) { //需要服务
                    serviceLayout.setVisibility(View.VISIBLE);
                    if (serviceLayout.getChildCount() > 0) {
                        List<GoodsServiceSkuBean> list = new ArrayList<>();
                        for (int i = 0; i < serviceLayout.getChildCount(); i++) {
                            GoodsServiceSkuBean bean = (GoodsServiceSkuBean) serviceLayout.getChildAt(i).getTag();
                            list.add(bean);
                        }
                        goodsDetail.setServiceSkuRoList(list);
                    }
                } else {// 无需服务
                    // The decline option unchecks every bean and hides the rows.
                    List<GoodsServiceSkuBean> list = goodsDetail.getServiceSkuRoList();
                    if (list != null && list.size() > 0) {
                        for (GoodsServiceSkuBean bean : list) {
                            bean.setCheck(false);
                        }
                        goodsDetail.setServiceSkuRoList(list);
                    }
                    serviceLayout.setVisibility(View.GONE);
                }
            }
        });
        if (needService) {
            serviceAttributes = new ArrayList<>();
            SkuAttribute serviceOne = new SkuAttribute();
            serviceOne.setAttributeId(-1);
            serviceOne.setAttributeName("需要服务 " + serviceFee);
            serviceOne.setHasInventory(true);
            serviceAttributes.add(serviceOne);
            SkuAttribute serviceTwo = new SkuAttribute();
            serviceTwo.setAttributeId(-2);
            serviceTwo.setAttributeName("无需服务");
            serviceTwo.setHasInventory(true);
            serviceTwo.setChecked(true);
            serviceAttributes.add(serviceTwo);
            // Only the decline option starts checked, so the service rows start hidden.
            if (serviceAttributes.get(0).isChecked()) {
                serviceLayout.setVisibility(View.VISIBLE);
            } else {
                serviceLayout.setVisibility(View.GONE);
            }
            serviceTag.setTags(serviceAttributes);
            View line = View.inflate(getContext(), R.layout.goods_view_line, null);
            skuLayout.addView(line);
            skuLayout.addView(serviceView);
        } else {
            // The last child is assumed to be the option row added earlier. The same option
            // objects are reused, so the checked choice carries over into the new row.
            skuLayout.removeViewAt(skuLayout.getChildCount() - 1);
            serviceAttributes.get(0).setAttributeName("需要服务 " + serviceFee);
            serviceTag.setTags(serviceAttributes);
            skuLayout.addView(serviceView);
        }
    }

    /**
     * Sums the promotion amount of each checked service times the buy count times
     * getIsServerByItemNum, with a multiplier of 0 raised to 1. Example: buy count 3, factor 1 and
     * amount 500 gives 1500; with factor 0 it gives 500. A total of 0 returns an empty string.
     */
    private String calcServiceAmount(List<GoodsServiceSkuBean> services) {
        long serviceFee = 0;
        for (GoodsServiceSkuBean bean : services) {
            long buyNum = goodsDetail.getBuyNum() * bean.getIsServerByItemNum();
            if (buyNum == 0) {
                buyNum = 1;
            }
            if (bean.isCheck()) {
                serviceFee += bean.getServicePromotionAmt() * buyNum;
            }
        }
        return serviceFee > 0 ? PriceFormatter.formatYuan(serviceFee) : "";
    }

    /**
     * A dialog with SKU rows needs a matching group before it buys. Otherwise the user is asked to
     * pick a spec. After checkLoginAndBuy the dialog is dismissed, which also refreshes the
     * presenter's view.
     */
    void confirmBuy() {
        updateSelectedSku();
        if (selectedGroup == null && !noSku) {
            ToastUtils.showToastFormatted(getContext(), "请选择规格", new Object[0]);
        } else {
            presenter.checkLoginAndBuy(getContext(), storeHandler);
            dismiss();
        }
    }
}
