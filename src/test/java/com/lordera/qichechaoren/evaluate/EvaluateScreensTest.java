package com.lordera.qichechaoren.evaluate;

import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.await;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.host;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.post;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.signIn;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.started;
import static com.lordera.qichechaoren.goodsmodule.PartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateCenterActivity;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateCommentActivity;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateDetailActivity;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateOrderActivity;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateSuccessActivity;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.EvaluateSuccess;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.user.data.login.UserSessionCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Writing a review and reading one, as the app's callers open the screens through the registered evaluation module. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void writingAReviewSubmitsItAndOpensTheSuccessPage() throws Exception {
        String session = signIn();
        JsonObject pending = post("evaluate/orderComments", session, "status", "1", "orderId", "8104");
        JsonObject row = pending.getAsJsonObject("info").getAsJsonArray("orderCommentList").get(0).getAsJsonObject();
        EvaluateOrderCommentsItem item = new Gson().fromJson(row, EvaluateOrderCommentsItem.class);

        evaluation().openCommentItem(host(), item, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        EvaluateCommentActivity activity = Robolectric.buildActivity(EvaluateCommentActivity.class, intent).setup().get();
        // the labels of a satisfied review are offered (the stars start at five)
        android.view.ViewGroup labels = activity.findViewById(R.id.tag_view);
        await(() -> labels.isShown() && labels.getChildCount() == 2);
        // a touch on the stars that a scroll takes over (down, then cancelled) leaves the five stars the review sends
        com.lordera.qichechaoren.evaluate.evaluation.view.StarBar stars = activity.findViewById(R.id.star_bar);
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(5f, stars.getStarMark(), 0f);
        EditText edit = activity.findViewById(R.id.evaluate_edit);
        // the text box has room on the page (the goods' picture took all the height left)
        assertTrue(edit.getHeight() > 0);
        edit.setText("轮胎很安静，安装师傅也很专业");
        activity.findViewById(com.lordera.qichechaoren.framework.R.id.toolbar_right_title).performClick();

        await(() -> EvaluateSuccessActivity.class.getName().equals(nextComponent()));
        JsonObject done = post("evaluate/orderComments", session, "status", "4", "orderId", "8104");
        assertEquals(1, done.getAsJsonObject("info").getAsJsonArray("orderCommentList").size());
        // the reviewed order no longer offers 评价 on the order pages
        assertTrue(!post("order/query", session, "orderId", "8104").toString().contains("评价"));

        // the success page lists the orders still waiting for a review
        int stillPending = post("evaluate/orderComments", session, "status", "1").getAsJsonObject("info")
                .getAsJsonArray("orderCommentList").size();
        EvaluateSuccessActivity success = started(Robolectric.buildActivity(EvaluateSuccessActivity.class, last));
        RecyclerView others = success.findViewById(R.id.mRecyclerView);
        await(() -> others.getAdapter().getItemCount() > 0);
        assertEquals(stillPending, others.getAdapter().getItemCount());
    }

    private static int count(String shown) {
        String digits = shown.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The registered evaluation module, as the order screens and pages find it. */
    private static OrderModule evaluation() {
        return (OrderModule) ModuleRegistry.find("IEvaluationModule");
    }

    private Intent last;

    private String nextComponent() {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            last = next;
        }
        return last == null ? null : last.getComponent().getClassName();
    }

    @Test
    public void reviewCentreListsTheOrdersWaitingForAReview() throws Exception {
        String session = signIn();
        int pending = post("evaluate/orderComments", session, "status", "1").getAsJsonObject("info")
                .getAsJsonArray("orderCommentList").size();
        evaluation().openEvaluateCenter(host());
        EvaluateCenterActivity activity = started(Robolectric.buildActivity(EvaluateCenterActivity.class,
                shadowOf(app).getNextStartedActivity()));
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(pending, list.getAdapter().getItemCount());
    }

    @Test
    public void anOrdersReviewListShowsItsItem() throws Exception {
        // an order just received (seeded, shipped): its goods wait for a review
        post("order/confirmReceipt", signIn(), "orderId", "8101");
        evaluation().openEvaluate(host(), 8101, 1);
        EvaluateOrderActivity activity = started(Robolectric.buildActivity(EvaluateOrderActivity.class,
                shadowOf(app).getNextStartedActivity()));
        await(() -> text(activity, R.id.evaluate_name).length() > 0);
        assertEquals("全合成机油 5W-30 4L", text(activity, R.id.evaluate_name));
    }

    @Test
    public void reviewDetailShowsTheReviewAndTakesALikeAndAReply() throws Exception {
        String session = signIn();
        // what the app's login keeps for the user module (the like and the reply ask for a sign-in)
        UserSessionCache.getInstance().setUserId("1");
        UserSessionCache.getInstance().setSessionId(session);
        try {
            evaluation().openEvaluateDetail(host(), 9001, 2001, 2, 2);
            Intent intent = shadowOf(app).getNextStartedActivity();
            EvaluateDetailActivity activity = Robolectric.buildActivity(EvaluateDetailActivity.class, intent).setup().get();
            await(() -> text(activity, R.id.evaluate_comment).contains("机油不错"));
            assertTrue(text(activity, R.id.evaluate_name).length() > 0);
            int likes = count(text(activity, R.id.evaluate_like_comment_count));
            activity.findViewById(R.id.evalute_vote).performClick();
            await(() -> count(text(activity, R.id.evaluate_like_comment_count)) == likes + 1);

            int replies = count(text(activity, R.id.evaluate_all_comment_count));
            ((EditText) activity.findViewById(R.id.evaluate_input)).setText("谢谢分享");
            activity.findViewById(R.id.evaluate_btn_send).performClick();
            await(() -> count(text(activity, R.id.evaluate_all_comment_count)) == replies + 1);
        } finally {
            UserSessionCache.getInstance().setUserId("");
            UserSessionCache.getInstance().setSessionId("");
        }
    }
}
