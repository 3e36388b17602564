package com.lordera.qichechaoren.goodsmodule;

import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.await;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.post;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.goodsmodule.cart.entity.CartGoods;
import com.lordera.qichechaoren.goodsmodule.cart.presenter.CartPresenter;
import com.lordera.qichechaoren.goodsmodule.cart.presenter.ICartPresenter;
import com.lordera.qichechaoren.goodsmodule.cart.view.ICartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The cart's rules: lost lines go below a separator and can't be bought, choosing all totals the price, edit mode deletes. */
@RunWith(RobolectricTestRunner.class)
public class CartPresenterTest {

    /** The cart screen as the presenter sees it: what it was last told to show. */
    static class Screen implements ICartView {
        List<CartGoods> rows;
        long price = -1;
        boolean allChosen;
        int state = -1;

        public void chooseStatus(boolean bChoose) { allChosen = bChoose; }
        public void changePrice(long p) { price = p; }
        public void changeCartCount(int num) { }
        public void setBuyButtonEnable(boolean enable) { }
        public void setBuyButtonStatus(int status) { state = status; }
        public void showCartInfo(List<CartGoods> cartGoods) { rows = cartGoods; }
        public void updateCartGoods(List<CartGoods> cartGoods) { rows = cartGoods; }
        public void showAlertDialog(String message) { }
        public void toast(String txt, Object... values) { }
        public void toast(int resId, Object... values) { }
        public void finishPage() { }
        public Activity getActivityCompat() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public String getPageTag() { return "CartPresenterTest"; }
        public Bundle getArgument() { return new Bundle(); }
    }

    @Test
    public void lostLinesStayOutOfTheTotalAndEditModeDeletesThem() throws Exception {
        String session = signIn();
        post("cart/add", session, "itemId", "2003", "buyNum", "2");
        post("cart/add", session, "itemId", "2004", "buyNum", "1");
        Screen screen = new Screen();
        CartPresenter presenter = new CartPresenter(screen);
        presenter.beginCartInfo(0);
        await(() -> screen.rows != null);

        // available line, separator, the out-of-stock line, the clean row
        assertEquals(4, screen.rows.size());
        assertEquals(2003, screen.rows.get(0).getItemId());
        assertTrue(screen.rows.get(2).isLost());
        assertEquals(1, screen.rows.get(3).getViewType());

        presenter.chooseAll();
        assertEquals(39800, screen.price);
        assertTrue(screen.allChosen);
        assertFalse(screen.rows.get(2).isChoose());

        presenter.changeState();
        assertEquals(ICartPresenter.EDIT, screen.state);
        presenter.chooseAll();
        presenter.deleteCartChooseGoods();
        await(() -> screen.rows.isEmpty());
        assertEquals(0, post("cart/list", session).getAsJsonObject("info").getAsJsonArray("cartItemList").size());
    }
}
