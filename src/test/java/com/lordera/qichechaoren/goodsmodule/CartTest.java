package com.lordera.qichechaoren.goodsmodule;

import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.await;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.post;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.signIn;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart shows what the signed-in user put in it; choosing all totals the price; edit mode deletes. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void cartListsChoosesAndDeletes() throws Exception {
        String session = signIn();
        post("cart/add", session, "itemId", "2003", "buyNum", "2");
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() > 0);

        android.graphics.drawable.Drawable unchosen = activity.findViewById(R.id.all_select_status).getBackground().getCurrent();
        activity.findViewById(R.id.all_select).performClick();
        assertTrue(text(activity, R.id.cart_price).contains("398"));
        // 全选's box looks chosen once chosen
        assertTrue(activity.findViewById(R.id.all_select_status).getBackground().getCurrent() != unchosen);

        activity.findViewById(R.id.edit).performClick();
        // the spec sheet's 确定 closes it, here with the spec unchanged
        await(() -> list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sku_choose) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sku_choose).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        await(() -> sheet.findViewById(R.id.lodding).getVisibility() == android.view.View.GONE);
        sheet.findViewById(R.id.tv_ok).performClick();
        assertTrue(!sheet.isShowing());
        activity.findViewById(R.id.all_select).performClick();
        int before = post("cart/list", session).getAsJsonObject("info").getAsJsonArray("cartItemList").size();
        assertTrue(before > 0);
        activity.findViewById(R.id.cart_button).performClick();
        // the confirmation dialog's positive button deletes the chosen lines
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(
                com.lordera.qichechaoren.framework.R.id.fw_dialog_positive).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, post("cart/list", session).getAsJsonObject("info").getAsJsonArray("cartItemList").size());

        // another spec replaces the line: the list then shows the new spec alone
        post("cart/add", session, "itemId", "2001", "buyNum", "1");
        CartActivity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.list);
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        again.findViewById(R.id.edit).performClick();
        await(() -> rows.findViewHolderForAdapterPosition(0) != null && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sku_choose) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sku_choose).performClick();
        android.app.Dialog spec = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        await(() -> spec.findViewById(R.id.lodding).getVisibility() == android.view.View.GONE && labelled(spec.getWindow().getDecorView(), "1L") != null);
        android.view.View tag = labelled(spec.getWindow().getDecorView(), "1L");
        if (!tag.performClick()) {
            ((android.view.View) tag.getParent()).performClick();
        }
        await(() -> ((android.widget.TextView) spec.findViewById(R.id.tv_goodsname)).getText().toString().trim().endsWith("1L"));
        spec.findViewById(R.id.tv_ok).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null
                && "1L".equals(((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sku_text)).getText().toString()));
    }

    private static android.view.View labelled(android.view.View view, String label) {
        if (view instanceof android.widget.TextView && label.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = labelled(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
