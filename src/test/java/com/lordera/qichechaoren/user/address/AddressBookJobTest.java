package com.lordera.qichechaoren.user.address;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.lordera.qichechaoren.framework.R;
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
import static org.robolectric.Shadows.shadowOf;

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
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);

        waitFor(() -> texts(rows).contains("文三路100号"));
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
}
