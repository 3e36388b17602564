package cn.udesk.saas.sdk.activity;

/** A screen shown in {@link UdeskMainActivity}, told of the navigation bar's buttons. */
public class UdeskMainFragment extends UdeskBaseFragment {

    /** The left (back) button; true when handled here, else the activity goes back. */
    public boolean onLeftClicked() {
        return false;
    }

    public void onRightClicked() {
    }
}
