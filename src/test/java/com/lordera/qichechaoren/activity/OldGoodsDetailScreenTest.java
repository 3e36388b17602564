package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.Goods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldGoodsDetailScreenTest {

    @Test
    public void showsTheGoodsItsCommentsAndRecommendationsAndTheCartTakesTheNumberChosen() throws Exception {
        OldLineTesting.signIn();
        Intent intent = new Intent().putExtra("itemId", 2001L);
        GoodDetailActivity activity = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title);
        OldLineTesting.waitFor(() -> title.getText().length() > 0);
        assertEquals("全合成机油 5W-30 4L", title.getText().toString());
        assertEquals("¥329.0", ((TextView) activity.findViewById(R.id.salePrice)).getText().toString());
        assertEquals("¥399.0", ((TextView) activity.findViewById(R.id.promotionPrice)).getText().toString());
        assertEquals("1520", ((TextView) activity.findViewById(R.id.monthSell)).getText().toString());

        TextView comments = activity.findViewById(R.id.good_comment_count);
        OldLineTesting.waitFor(() -> comments.getText().length() > 0);
        assertEquals("用户评价(2)", comments.getText().toString());
        ListView recommended = activity.findViewById(R.id.recommend_goods_gridview);
        OldLineTesting.waitFor(() -> recommended.getAdapter() != null);
        assertEquals(4, recommended.getAdapter().getCount());
        assertEquals("半合成机油 10W-40 4L", ((Goods) recommended.getAdapter().getItem(0)).getName());

        // two of it go into the cart: the title's count grows by two at each tap
        activity.findViewById(R.id.increase_button).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.num_edit)).getText().toString());
        TextView badge = activity.findViewById(R.id.base_cart_badge);
        badge.setText("");
        activity.findViewById(R.id.btn_cart).performClick();
        OldLineTesting.waitFor(() -> badge.getText().length() > 0);
        int first = Integer.parseInt(badge.getText().toString());
        activity.findViewById(R.id.btn_cart).performClick();
        OldLineTesting.waitFor(() -> Integer.parseInt(badge.getText().toString()) == first + 2);
        // the goods tabs page (图文详情) goes on from the cart's count
        assertEquals(first + 2, com.lordera.qichechaoren.utils.CacheUtils.getInt(activity, "cart_count", 0));
    }
}
