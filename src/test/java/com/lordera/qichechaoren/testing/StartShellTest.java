package com.lordera.qichechaoren.testing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvatro.superapi.utils.SuperUtils;
import com.lordera.qichechaoren.goodsmodule.PartTestSupport;
import com.lordera.qichechaoren.user.UserModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** The start's commands as a person uses them: time passing, back over a dialog, scrolling, tapping a text, a view of no size or a disabled one. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GetInstallerPackageNameMode(org.robolectric.annotation.GetInstallerPackageNameMode.Mode.REALISTIC)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartShellTest {
    private static final String MAIN = "open com.lordera.qichechaoren.framework.activity.GroupActivity";
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final StartShell shell = new StartShell(new PrintStream(printed, true));

    /** Runs the command lines and answers what the start printed for the last one. */
    private String run(String... lines) {
        for (String line : lines) {
            printed.reset();
            shell.command(line);
            System.out.print("> " + line + "\n" + printed.toString(StandardCharsets.UTF_8)); // the report shows the session
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void waitLetsTheServerAnswerAndTheSeriesSlideIn() throws Exception {
        UserModules.signIn("13922223333");
        run(MAIN, "wait 1000", "tap tv_name", "wait 1000"); // 添加爱车 on the home tab
        // the brand's series come from the server and slide in as a drawer, which moves only as frames are drawn
        assertTrue(run("tap tv_cat_name 1", "wait 3000").contains("[tv_cat_name] AppCompatTextView: 速腾"));
    }

    /** Signs a new user in, places an order for them and opens their unpaid orders from the me tab. */
    private void unpaidOrders(String phone) throws Exception {
        UserModules.signIn(phone);
        PartTestSupport.post("order/place", SuperUtils.getUSessionId(), "body",
                "{\"sendType\":\"3\",\"detailParams\":{\"goodsList\":[{\"goodsId\":\"9001\",\"goodsNum\":1,\"goodsName\":\"机油滤清器\",\"goodsPrice\":3900}]}}");
        run(MAIN, "wait 1000", "tap tab_radio3", "tap orderNeedPay", "wait 2000");
    }

    @Test
    public void tapOnAShownTextCancelsAnUnpaidOrder() throws Exception {
        unpaidOrders("13933334444");
        // the order list's pager shows its 待付款 page only, not the empty pages beside it
        assertFalse(run("screen").contains("暂无订单"));
        // the row's buttons have no id: a finger reaches them by their words
        assertTrue(run("tap \"取消订单\"").contains("确定要取消该订单吗？"));
        String cancelled = run("tap \"确定取消\"") + run("wait 2000");
        assertTrue(cancelled.contains("  toast: 取消订单成功"));
        assertFalse(run("screen").contains("取消订单"));
    }

    @Test
    public void backClosesTheDialogOnTopThenThePage() throws Exception {
        unpaidOrders("13944445555");
        assertTrue(run("tap \"取消订单\"").contains("-- window"));
        String closed = run("back");
        assertTrue(closed.contains("取消订单") && !closed.contains("-- window"));
        assertTrue(run("back").contains("[tab_radio3]"));
    }

    @Test
    public void aClosingPageTakesItsPopUpWithIt() {
        TestServer.ensure();
        // the tyre list's brand list doesn't take keys: back closes the page, and the list goes with it
        run(MAIN, "wait 1000", "open com.lordera.qichechaoren.activity.CarTireListActivity Tire_Params=205/55R16", "wait 1000", "tap \"所有品牌\"");
        assertFalse(run("back").contains("马牌"));
    }

    @Test
    public void scrollReachesWhatIsBelowTheFold() {
        TestServer.ensure();
        // the store tab's first row opens its store, whose member dialog a person closes before the page takes a finger
        run(MAIN, "wait 1000", "tap tab_radio1", "wait 1000", "tap tv_store_name", "wait 2000", "tap close");
        // the store's tyre is a row of its detail page below the first screen
        String screen = run("screen");
        assertTrue(screen.contains("门店详情") && !screen.contains("静音轮胎"));
        for (int i = 0; i < 4 && !screen.contains("静音轮胎"); i++) {
            screen = run("scroll lvStoreDetal");
        }
        assertTrue(screen.contains("[tv_title] AppCompatTextView: 静音轮胎 205/55R16"));
    }

    @Test
    public void tapRefusesAViewOfNoSize() {
        TestServer.ensure();
        // a store row's wash-car note is empty without a wash-car service
        assertTrue(run(MAIN, "wait 1000", "tap tab_radio1", "wait 1000", "tap tv_wash_car").contains("view tv_wash_car has no size"));
    }

    @Test
    public void tapRefusesADisabledButton() throws Exception {
        UserModules.signIn("13966667777");
        // 确认添加 stays disabled until the 中国石化 card number is whole (19 digits): a finger on it does nothing
        assertTrue(run("open com.lordera.qichechaoren.refuel.ui.AddActivity", "wait 1000", "type et_no 10001132", "tap bt_buy")
                .contains("view bt_buy is disabled"));
    }

    @Test
    public void openGivesTypedExtras() throws Exception {
        UserModules.signIn("13800138000");
        // the package page reads its order as a long extra: the seeded order shipped in two packages
        assertTrue(run("open com.lordera.qichechaoren.order.logistics.view.MultiPackageActivity orderId:long=8102", "wait 2000")
                .contains("[packageStatusName] AppCompatTextView: 运输中"));
    }

    @Test
    public void aPickedAddressReachesThePageThatAskedForIt() throws Exception {
        UserModules.signIn("13955556666");
        PartTestSupport.post("user/address/save", SuperUtils.getUSessionId(), "contacts", "张三", "phone", "13955556666",
                "province", "330000", "city", "330100", "county", "330106", "detail", "西湖区文三路1号", "type", "101");
        // the older confirm page asks its address book for an address (request 6) and shows the row picked there
        run("open com.lordera.qichechaoren.ordersure.OrderSureActivity_new from:int=1 data=[{\"id\":2001,\"name\":\"机油\",\"spc\":32900,\"buyNum\":1}]",
                "wait 1000", "tap rl_peisong", "wait 1000");
        assertTrue(run("tap ll_address").contains("文三路1号"));
    }
}
