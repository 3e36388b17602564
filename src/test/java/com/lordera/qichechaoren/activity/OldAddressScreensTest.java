package com.lordera.qichechaoren.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.AddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class OldAddressScreensTest {

    private static void saveAddress(String contacts, String detail) throws Exception {
        OldLineTesting.post("user/address/save", "contacts=" + URLEncoder.encode(contacts, "UTF-8")
                + "&phone=13900002222&detail=" + URLEncoder.encode(detail, "UTF-8"));
    }

    private static JsonArray myAddresses() throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(com.lordera.qichechaoren.framework.tags.ApiUrls.ADDRESS_LIST)
                .header("Cookie", "uSessionId=" + com.lordera.qichechaoren.application.QicheChaorenApplication.getInstance().getSessionId())
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonArray("info");
        }
    }

    private static JsonObject myAddress(String contacts) throws Exception {
        for (com.google.gson.JsonElement row : myAddresses()) {
            if (contacts.equals(row.getAsJsonObject().get("contacts").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no address of " + contacts);
    }

    /** Taps the row of the action sheet shown last that reads the given text. */
    private static void pick(String text) throws Exception {
        OldLineTesting.waitFor(() -> rowOf(text) != null);
        rowOf(text).performClick();
    }

    private static TextView rowOf(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        ViewGroup rows = dialog.findViewById(R.id.lLayout_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (text.equals(row.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void addressListShowsTheBookAndMakesAnotherTheDefault() throws Exception {
        OldLineTesting.signIn();
        saveAddress("王先生", "上海市 徐汇区 漕溪北路1号");
        saveAddress("李女士", "浙江省 杭州市 西湖区 文三路2号");

        AddressManagerActivity activity = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        OldLineTesting.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("王先生", ((AddressBean) list.getAdapter().getItem(0)).getContacts());

        // the second row's "设为默认"
        android.view.View row = list.getAdapter().getView(1, null, list);
        TextView makeDefault = row.findViewById(R.id.btn_address_right);
        assertEquals("设为默认", makeDefault.getText().toString());
        makeDefault.performClick();

        OldLineTesting.waitFor(() -> "李女士".equals(((AddressBean) list.getAdapter().getItem(0)).getContacts()));
        assertEquals(1, ((AddressBean) list.getAdapter().getItem(0)).getIsDefault());
    }

    @Test
    public void editorPicksTheAreaFromTheServerAndAddsTheAddress() throws Exception {
        OldLineTesting.signIn();
        AddressEditorActivity activity = Robolectric.buildActivity(AddressEditorActivity.class).setup().get();
        assertEquals("添加新地址", activity.getTitle().toString());
        activity.findViewById(R.id.rl_area).performClick();
        pick("浙江省");
        pick("杭州市");
        pick("西湖区");
        assertEquals("浙江省 杭州市 西湖区", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_name_editor)).setText("赵师傅");
        ((EditText) activity.findViewById(R.id.et_phone_editor)).setText("13911113333");
        ((EditText) activity.findViewById(R.id.et_detail)).setText("文一路8号");
        activity.findViewById(R.id.base_right).performClick();

        OldLineTesting.waitFor(activity::isFinishing);
        JsonObject saved = myAddress("赵师傅");
        assertEquals("浙江省 杭州市 西湖区 文一路8号", saved.get("detail").getAsString());
        assertEquals("330106", saved.get("county").getAsString());

        // opened again to edit it, the form shows the area and the street apart
        android.content.Intent edit = new android.content.Intent().putExtra("type", 1)
                .putExtra("address", (java.io.Serializable) new com.google.gson.Gson().fromJson(saved, AddressBean.class));
        AddressEditorActivity editor = Robolectric.buildActivity(AddressEditorActivity.class, edit).setup().get();
        assertEquals("浙江省 杭州市 西湖区", ((TextView) editor.findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void addPagePicksTheAreaAndClosesOnceSaved() throws Exception {
        OldLineTesting.signIn();
        AddressAddActivity activity = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        activity.findViewById(R.id.address_area_layout).performClick();
        pick("上海市");
        pick("上海市");
        pick("浦东新区");
        // picking the area again (a moment later) starts over from the province
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.address_area_layout).performClick();
        pick("上海市");
        pick("上海市");
        pick("浦东新区");

        ((EditText) activity.findViewById(R.id.address_name_input)).setText("钱先生");
        ((EditText) activity.findViewById(R.id.address_phone_input)).setText("13922224444");
        ((EditText) activity.findViewById(R.id.address_detail_address_input)).setText("世纪大道100号");
        activity.findViewById(R.id.address_save_button).performClick();

        OldLineTesting.waitFor(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("上海市 上海市 浦东新区 世纪大道100号", myAddress("钱先生").get("detail").getAsString());
    }
}
