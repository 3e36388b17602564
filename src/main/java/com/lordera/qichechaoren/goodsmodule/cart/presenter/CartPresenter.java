package com.lordera.qichechaoren.goodsmodule.cart.presenter;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.goodsmodule.cart.entity.Cart;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartEdit;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartGoods;
import com.lordera.qichechaoren.goodsmodule.cart.model.CartModel;
import com.lordera.qichechaoren.goodsmodule.cart.model.ICartModel;
import com.lordera.qichechaoren.goodsmodule.cart.view.CartSkuDialog;
import com.lordera.qichechaoren.goodsmodule.cart.view.GoodsEditViewHolder;
import com.lordera.qichechaoren.goodsmodule.cart.view.GoodsViewHolder;
import com.lordera.qichechaoren.goodsmodule.cart.view.ICartView;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart's logic. The rows handed to the view are the available lines first, then, when some
 * lines are lost, a separator, the lost lines and the "clean lost goods" row. In EDIT state every
 * goods row uses the edit holder and lost lines can be chosen (to delete them); in BUY state only
 * available lines can be chosen and the button checks out.
 */
public class CartPresenter implements ICartPresenter {

    private static final int VIEW_LINE = 2;

    private final ICartView view;
    private final ICartModel model;
    private final List<CartGoods> goods = new ArrayList<>();
    private int state = BUY;
    private long areaId;
    private CartSkuDialog skuDialog;

    public CartPresenter(ICartView view) {
        this.view = view;
        this.model = new CartModel(view.getPageTag());
    }

    @Override
    public void beginCartInfo(int areaId) {
        this.areaId = areaId;
        model.getCartList(areaId, 0, new Callback<Cart>() {
            @Override
            public void onSuccess(TwlResponse<Cart> response) {
                goods.clear();
                if (response != null && response.getCode() == 0 && response.getInfo() != null
                        && response.getInfo().getCartItemList() != null) {
                    goods.addAll(response.getInfo().getCartItemList());
                } else if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    view.toast(response.getMsg());
                }
                view.showCartInfo(rows());
                refreshTotals();
            }

            @Override
            public void onFailed(String error) {
                view.showCartInfo(rows());
                view.toast("网络不给力");
            }
        });
    }

    /** The list rows for the current goods and state. */
    private List<CartGoods> rows() {
        List<CartGoods> rows = new ArrayList<>();
        List<CartGoods> lost = new ArrayList<>();
        int goodsType = state == EDIT ? GoodsEditViewHolder.VIEW_TAG : GoodsViewHolder.VIEW_TAG;
        for (CartGoods g : goods) {
            g.setViewType(goodsType);
            if (g.isLost()) {
                lost.add(g);
            } else {
                rows.add(g);
            }
        }
        if (!lost.isEmpty()) {
            rows.add(new CartGoods(VIEW_LINE));
            rows.addAll(lost);
            rows.add(new CartGoods(1));
        }
        return rows;
    }

    private boolean choosable(CartGoods g) {
        return state == EDIT || !g.isLost();
    }

    private List<CartGoods> chosen() {
        List<CartGoods> out = new ArrayList<>();
        for (CartGoods g : goods) {
            if (g.isChoose() && choosable(g)) {
                out.add(g);
            }
        }
        return out;
    }

    private void refreshTotals() {
        long price = 0;
        int choosable = 0;
        List<CartGoods> chosen = chosen();
        for (CartGoods g : goods) {
            if (choosable(g)) {
                choosable++;
            }
        }
        for (CartGoods g : chosen) {
            price += g.getDuePrice() * g.getBuyNum();
        }
        view.chooseStatus(choosable > 0 && chosen.size() == choosable);
        view.changePrice(price);
        view.setBuyButtonEnable(!chosen.isEmpty());
        int count = 0;
        for (CartGoods g : goods) {
            if (!g.isLost()) {
                count++;
            }
        }
        view.changeCartCount(count);
    }

    private void redraw() {
        view.updateCartGoods(rows());
        refreshTotals();
    }

    @Override
    public void chooseItem(int position) {
        List<CartGoods> rows = rows();
        if (position < 0 || position >= rows.size()) {
            return;
        }
        CartGoods g = rows.get(position);
        if (choosable(g)) {
            g.setChoose(!g.isChoose());
        }
        redraw();
    }

    @Override
    public void chooseAll() {
        boolean all = true;
        for (CartGoods g : goods) {
            if (choosable(g) && !g.isChoose()) {
                all = false;
            }
        }
        for (CartGoods g : goods) {
            g.setChoose(!all && choosable(g));
        }
        redraw();
    }

    @Override
    public void clickButton() {
        List<CartGoods> chosen = chosen();
        if (chosen.isEmpty()) {
            return;
        }
        if (state == EDIT) {
            view.showAlertDialog("确认要删除这" + chosen.size() + "种商品吗？");
            return;
        }
        List<Goods> goodsInfo = new ArrayList<>();
        for (CartGoods g : chosen) {
            goodsInfo.add(g.toGoods());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("goodsInfo", goodsInfo);
        RouteHelper.openOrderConfirmPage(view.getContext(), params);
    }

    @Override
    public void cleanLoseGoods() {
        List<CartGoods> lost = new ArrayList<>();
        for (CartGoods g : goods) {
            if (g.isLost()) {
                lost.add(g);
            }
        }
        delete(lost, false);
    }

    @Override
    public void changeState() {
        state = state == BUY ? EDIT : BUY;
        for (CartGoods g : goods) {
            g.setChoose(false);
        }
        view.setBuyButtonStatus(state);
        redraw();
    }

    @Override
    public void deleteCartChooseGoods() {
        delete(chosen(), false);
    }

    /** With reload, the list is asked for again once the lines are gone (a swapped spec's new line shows). */
    private void delete(final List<CartGoods> lines, final boolean reload) {
        if (lines.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (CartGoods g : lines) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(g.getCartItemId());
        }
        model.deleteCartGoods(ids.toString(), new Callback<Integer>() {
            @Override
            public void onSuccess(TwlResponse<Integer> response) {
                if (response != null && response.getCode() == 0) {
                    if (reload) {
                        beginCartInfo((int) areaId);
                        return;
                    }
                    goods.removeAll(lines);
                    view.showCartInfo(rows());
                    refreshTotals();
                } else if (response != null) {
                    view.toast(response.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast("网络不给力");
            }
        });
    }

    @Override
    public void getSkuInfo(final CartSkuDialog dialog, long skuId) {
        skuDialog = dialog;
        model.getSkuCluster(skuId, skuId, new Callback<GoodsDetail>() {
            @Override
            public void onSuccess(TwlResponse<GoodsDetail> response) {
                if (response != null && response.getCode() == 0 && response.getInfo() != null) {
                    dialog.setSku(response.getInfo());
                } else if (response != null) {
                    view.toast(response.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast("网络不给力");
            }
        });
    }

    /**
     * The cart line is replaced by the chosen variant (the third argument is that variant's item
     * id) with the same quantity.
     */
    @Override
    public void changeSku(int goodsPosition, final CartGoods oldGoods, long newItemId) {
        if (oldGoods == null || newItemId == 0 || newItemId == oldGoods.getItemId()) {
            skuDialog.dismiss();
            return;
        }
        model.putGoods2Cart(newItemId, oldGoods.getBuyNum(), newItemId, areaId, new Callback<Integer>() {
            @Override
            public void onSuccess(TwlResponse<Integer> response) {
                if (response != null && response.getCode() == 0) {
                    List<CartGoods> old = new ArrayList<>();
                    old.add(oldGoods);
                    delete(old, true);
                    skuDialog.dismiss();
                } else if (response != null) {
                    view.toast(response.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.toast("网络不给力");
            }
        });
    }

    @Override
    public void showSku(int groupPosition, CartGoods goodsItem) {
        new CartSkuDialog(view.getContext(), groupPosition, goodsItem, this).show();
    }

    @Override
    public void addCartGoodsNum(int changeNumberPosition, CartGoods cartGoods, long areaId) {
        editNum(cartGoods, cartGoods.getBuyNum() + 1);
    }

    @Override
    public void lesCartGoodsNum(int changeNumberPosition, CartGoods cartGoods, long areaId) {
        if (cartGoods.getBuyNum() <= 1) {
            view.toast("商品数量不能再减少了");
            return;
        }
        editNum(cartGoods, cartGoods.getBuyNum() - 1);
    }

    private void editNum(final CartGoods cartGoods, int qty) {
        model.editCartGoodsNum(qty, (int) cartGoods.getPromotionId(), cartGoods.getCartItemId(), 0,
                new Callback<CartEdit>() {
                    @Override
                    public void onSuccess(TwlResponse<CartEdit> response) {
                        if (response != null && response.getCode() == 0 && response.getInfo() != null) {
                            CartEdit edit = response.getInfo();
                            cartGoods.setBuyNum(edit.getBuyNum());
                            cartGoods.setPurchaseDesc(edit.getPurchaseDesc());
                            cartGoods.setSalePrice(edit.getSalePrice());
                            cartGoods.setActPrice(edit.getActPrice());
                            redraw();
                        } else if (response != null) {
                            view.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        view.toast("网络不给力");
                    }
                });
    }
}
