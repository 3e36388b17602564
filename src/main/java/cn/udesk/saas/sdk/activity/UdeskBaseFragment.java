package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import cn.udesk.saas.sdk.ResIdLoader;

/** Base of the SDK's screens: finds its resources by name. */
public class UdeskBaseFragment extends Fragment {

    protected ResIdLoader mResIDLoader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mResIDLoader = ResIdLoader.getResIdLoaderInstance(context);
    }
}
