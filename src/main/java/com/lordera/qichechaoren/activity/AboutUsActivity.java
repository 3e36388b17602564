/*
 * Shows the about screen. onCreate inflates activity_about_us into the base activity's
 * contentContainer, initViews fills the version line, and setListeners wires the clickable layout.
 * Tapping that layout toasts the version name with the version code in parentheses.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.AppInfoUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    private TextView versionText;
    private LinearLayout clickableLayout;
    private ImageView logoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_about_us,contentContainer);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        setTitle(R.string.about_us);
        logoImage = (ImageView) view.findViewById(R.id.image_logo);
        versionText = (TextView) view.findViewById(R.id.version_text );
        clickableLayout = (LinearLayout)view.findViewById(R.id.clickable_layout);
        // The version line is the about_us_tips string followed directly by the version name, with
        // no separator added, so any spacing has to come from the string resource.
        versionText.setText(String.format("%s%s", getResources().getString(R.string.about_us_tips), AppInfoUtil.getVersionName(context)));

    }

    private void setListeners() {
        clickableLayout.setOnClickListener(new AboutUsClickListener(this));
    }

    /** Shows the full version (name and build number) of the installed app. */
    static class AboutUsClickListener implements View.OnClickListener {
        private final AboutUsActivity activity;

        AboutUsClickListener(AboutUsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // For a version name 1.4.0 and code 40 the toast reads "1.4.0 (40)". The stored
            // activity serves as the Context for both lookups and the toast.
            com.lordera.qichechaoren.utils.ToastUtils.show(activity, AppInfoUtil.getVersionName(activity)
                    + " (" + com.lordera.qichechaoren.utils.AppInfoUtil.getVersionCode(activity) + ")");
        }
    }
}
