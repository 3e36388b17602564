/*
 * Fragment over the Weex base fragment that is built with its jump arguments and reloads its
 * content whenever it is shown again.
 */
package com.evvatro.weex.qccrview;

import android.os.Bundle;

import com.lordera.weex.QccrWeexFragment;
import com.lordera.weex.extend.module.entity.WeexJumpArgs;

public class WeexFragment extends QccrWeexFragment {

    public static WeexFragment newInstance(WeexJumpArgs data) {
        WeexFragment fragment = new WeexFragment();
        Bundle bundle = new Bundle();
        // Stored as a Parcelable under the key "data"; this is the only argument the factory sets.
        bundle.putParcelable("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void refresh() {
        super.refresh();
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refresh runs only when the fragment turns from hidden to shown, not when it becomes
        // hidden.
        if (!hidden) super.refresh();
    }

}
