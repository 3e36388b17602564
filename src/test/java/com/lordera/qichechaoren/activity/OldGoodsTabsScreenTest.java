package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.GoodStandardBean;
import com.lordera.qichechaoren.store.comment.CommentItem;
import com.lordera.qichechaoren.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldGoodsTabsScreenTest {

    @Test
    public void tabsShowTheGoodsParametersAndCommentsAndTheCartTakesIt() throws Exception {
        OldLineTesting.signIn();
        CacheUtils.putInt(RuntimeEnvironment.getApplication(), "cart_count", 0);
        Intent intent = new Intent().putExtra("data", "{\"id\":2001,\"name\":\"全合成机油 5W-30 4L\",\"ias\":true}")
                .putExtra("webDate", "<p>低温启动保护</p>").putExtra("buyNum", "1").putExtra("needCart", true);
        GoodAllDetailActivity activity = Robolectric.buildActivity(GoodAllDetailActivity.class, intent).setup().get();
        assertEquals("商品详情", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());

        activity.findViewById(R.id.tab_2_layout).performClick();
        ListView parameters = activity.findViewById(R.id.goodParameters);
        OldLineTesting.waitFor(() -> parameters.getAdapter() != null);
        GoodStandardBean brand = (GoodStandardBean) parameters.getAdapter().getItem(0);
        assertEquals("品牌", brand.getName());
        assertEquals("美孚", brand.getValue());

        activity.findViewById(R.id.tab_3_layout).performClick();
        ListView comments = activity.findViewById(R.id.lv_comments);
        OldLineTesting.waitFor(() -> comments.getAdapter() != null);
        assertEquals(2, comments.getAdapter().getCount());
        assertEquals(String.valueOf(((CommentItem) comments.getAdapter().getItem(0)).getContent()),
                ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_comment_content)).getText().toString());

        activity.findViewById(R.id.button_good_detail_cart).performClick();
        TextView badge = activity.findViewById(R.id.base_cart_badge);
        OldLineTesting.waitFor(() -> "1".equals(badge.getText().toString()));
    }
}
