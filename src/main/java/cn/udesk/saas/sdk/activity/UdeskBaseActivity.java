/*
 * Builds the fragment class named in the launching Intent and adds it over the window content the
 * first time the activity is created. onCreate obtains the resource loader, then calls
 * restoreFragment when the overridable isFragmentFullscreen hook returns true.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.udesk.saas.sdk.ResIdLoader;

@SuppressLint("NewApi")
public class UdeskBaseActivity extends FragmentActivity {

    protected ResIdLoader mResIDLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mResIDLoader = ResIdLoader.getResIdLoaderInstance(this);
        super.onCreate(savedInstanceState);

        if (this.isFragmentFullscreen()) {
            restoreFragment(savedInstanceState);
        }
    }

    /**
     * 当 Fragment 全屏显示的时候，把 Intent 中指定的 Fragment 添加到 android.R.id.content 中
     */
    protected boolean isFragmentFullscreen() {

        return true;
    }

    protected void restoreFragment(Bundle savedInstanceState) {

        String fragmentName = getIntent().getStringExtra("tag_fragment_name");

        // On re-creation the fragment manager restores the earlier fragment itself, so adding
        // another here would duplicate it.
        if (savedInstanceState == null && !TextUtils.isEmpty(fragmentName)) {
            Bundle args = null;

            if (null != getIntent()) {
                Bundle dataBundle = getIntent().getBundleExtra("tag_data");

                // A shallow copy keeps the fragment's arguments apart from the Intent's bundle.
                if (null != dataBundle)
                    args = new Bundle(dataBundle);
            }

            Fragment fragment = Fragment.instantiate(this, fragmentName, args);

            // Any other fragment type aborts onCreate with a RuntimeException.
            if (fragment instanceof UdeskBaseFragment) {
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
            } else {
                throw new RuntimeException(" your Fragment must be a subclass of "+UdeskBaseFragment.class.getName());
            }
        }
    }
}
