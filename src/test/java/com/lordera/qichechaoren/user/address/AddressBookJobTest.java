package com.lordera.qichechaoren.user.address;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.user.address.model.AddressRemoteApiImpl;
import com.lordera.qichechaoren.framework.event.AddressSelection;
import com.lordera.qichechaoren.user.shipping.view.ContactEditActivity;
import com.lordera.qichechaoren.user.shipping.view.ShippingHomeActivity;
import com.lordera.qichechaoren.user.shipping.view.ShippingMethodActivity;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.user.UserModules;
import com.lordera.qichechaoren.user.address.view.ReceiptAddressEditActivity;
import com.lordera.qichechaoren.user.address.view.ReceiptAddressListActivity;
import com.lordera.qichechaoren.user.me.view.MeInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.lordera.qichechaoren.user.UserModules.texts;
import static com.lordera.qichechaoren.user.UserModules.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import de.greenrobot.event.EventBus;

/** Address book from the profile page: add an address (area picked province -> city -> county) and see it listed. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookJobTest {

    @Test
    public void addAddressShowsInList() throws Exception {
        UserModules.signIn("13955550010");
        MeInfoActivity profile = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        profile.findViewById(com.lordera.qichechaoren.user.R.id.llAddress).performClick();
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        ReceiptAddressListActivity list = Robolectric.buildActivity(ReceiptAddressListActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_addressList);
        PtrFrameLayout refresh = (PtrFrameLayout) list.findViewById(R.id.ptr);
        // the first load has answered (header row + the empty placeholder) and the pull header is back
        waitFor(() -> rows.getChildCount() > 1 && refresh.getStatus() == PtrFrameLayout.PTR_STATUS_INIT);
        rows.getChildAt(0).performClick();

        ReceiptAddressEditActivity edit = Robolectric.buildActivity(ReceiptAddressEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_receiptName)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_addressPhone)).setText("13955550010");
        edit.findViewById(R.id.ll_city).performClick();
        for (String area : new String[]{"浙江省", "杭州市", "西湖区"}) {
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), area) != null);
            Dialog picker = ShadowDialog.getLatestDialog();
            find(picker.getWindow().getDecorView(), area).performClick();
        }
        ((EditText) edit.findViewById(R.id.et_addressDetail)).setText("文三路100号");
        edit.findViewById(R.id.btn_setDefault).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_isDefault).getVisibility()); // one tap marks it default
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);

        waitFor(() -> texts(rows).contains("文三路100号"));
    }

    /** Deleting an address the server no longer holds (deleted on another phone): the server's answer shows and the page stays, with no "deleted". */
    @Test
    public void deletingAnAddressGoneFromTheServerKeepsThePage() throws Exception {
        UserModules.signIn("13955550018");
        AddressBean gone = new AddressBean();
        gone.setId(987654);
        gone.setContacts("赵六");
        gone.setPhone("13955550018");
        gone.setProvince(330000);
        gone.setCity(330100);
        gone.setCounty(330106);
        gone.setDetail("浙江省杭州市西湖区 文二路2号");
        ReceiptAddressEditActivity edit = Robolectric.buildActivity(ReceiptAddressEditActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReceiptAddressEditActivity.class)
                        .putExtra("address", (android.os.Parcelable) gone)).setup().get();
        edit.findViewById(R.id.toolbar_right_title).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("delete");
        confirm.getDialog().findViewById(R.id.positive).performClick();
        waitFor(() -> "地址不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isFinishing());
    }

    /** The delivery-mode page the order confirm page opens: store tab first (the store module's store page), then home delivery lists the addresses. */
    @Test
    public void deliveryModeTabs() throws Exception {
        UserModule user = UserModules.signIn("13955550019");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        user.openShippingMethod(order, new UserCar(), 101, new ArrayList<ServiceCategoryNum>(), "", 101, false, false, "", new ArrayList<SimpleGoods>());
        ShippingMethodActivity method = Robolectric.buildActivity(ShippingMethodActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        assertTrue(method.getSupportFragmentManager().getFragments().size() > 0);
        assertNull(method.findViewById(R.id.rv_addressList));
        method.findViewById(R.id.tab_shippingMethodHome).performClick();
        UserModules.settle(100);
        waitFor(() -> method.findViewById(R.id.rv_addressList) != null && method.findViewById(R.id.rv_addressList).isShown());
        assertTrue(!method.findViewById(R.id.mRecyclerView).isShown()); // the store tab's list is hidden, not drawn with the addresses
    }

    /** The order's contact, edited on the page the order router opens: the edited contact goes back to the order page. */
    @Test
    public void editOrderContact() throws Exception {
        UserModule user = UserModules.signIn("13955550020");
        AddressBean contact = new AddressBean();
        contact.setContacts("赵六");
        contact.setPhone("13955550020");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        user.openContactEdit(order, contact);
        ContactEditActivity edit = Robolectric.buildActivity(ContactEditActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        EditText name = (EditText) edit.findViewById(R.id.et_contact_name);
        assertEquals("赵六", name.getText().toString());
        assertEquals("联系人", ((android.widget.TextView) edit.findViewById(R.id.tv_contact_name)).getText().toString());
        name.setText("赵六六");
        Edited receiver = new Edited();
        EventBus.getDefault().register(receiver);
        try {
            edit.findViewById(R.id.btnSave).performClick();
            assertTrue(edit.isFinishing());
            assertEquals("赵六六", receiver.address.getContacts());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }

    /** What the order page receives from the contact page. */
    public static class Edited {
        AddressBean address;

        public void onEvent(AddressSelection event) {
            address = event.address;
        }
    }

    /** What the order page receives. */
    public static class Picked {
        AddressBean address;

        public void onEvent(AddressStoreEvent event) {
            address = event.address;
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Home delivery for an order (the order pages open it through the user module): picking a saved address hands it to the order and closes. */
    @Test
    public void homeDeliveryPicksAddress() throws Exception {
        UserModule user = UserModules.signIn("13955550017");
        AddressBean saved = new AddressBean();
        saved.setContacts("王五");
        saved.setPhone("13955550017");
        saved.setProvince(330000);
        saved.setCity(330100);
        saved.setCounty(330106);
        saved.setDetail("浙江省杭州市西湖区 天目山路1号");
        AtomicBoolean stored = new AtomicBoolean();
        new AddressRemoteApiImpl("test").saveAddress(saved, new TwlCallback<Object>() {
            @Override
            public void onSuccess(TwlResponse<Object> response) {
                stored.set(response.isSuccess());
            }

            @Override
            public void onFailed(String error) {
            }
        });
        waitFor(stored::get);

        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        user.openShippingHome(order);
        ShippingHomeActivity home = Robolectric.buildActivity(ShippingHomeActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        Picked receiver = new Picked();
        EventBus.getDefault().register(receiver);
        try {
            RecyclerView rows = (RecyclerView) home.findViewById(R.id.rv_addressList);
            waitFor(() -> texts(rows).contains("天目山路1号"));
            rows.findViewById(R.id.ll_address_body).performClick();
            waitFor(home::isFinishing);
            assertEquals("王五", receiver.address.getContacts());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }
}
