// Stand-in for the MaterialShowcaseView library's view (uk.co.deanwild.materialshowcaseview.MaterialShowcaseView),
// not served by Maven Central: a full-screen overlay in the mask colour over the activity, pointing at
// a target view. Builder.build() only builds it; show() lays it over the window after the delay;
// hide() takes it away. A single-use id marks a showcase that was shown once (not shown again).
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MaterialShowcaseView extends FrameLayout {
    private static final String PREFS = "material_showcaseview_prefs";

    private final Activity activity;
    private View target;
    private long delay;
    private String singleUseId;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setClickable(true);
    }

    public View getTarget() {
        return target;
    }

    /** Shows it over the given activity's window (the one it was built for). */
    public boolean show(Activity activity) {
        return show();
    }

    public boolean show() {
        if (singleUseId != null && activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(singleUseId, false)) {
            return false;
        }
        postShow();
        return true;
    }

    private void postShow() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getParent() == null && !activity.isFinishing()) {
                    decor.addView(MaterialShowcaseView.this, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    if (singleUseId != null) {
                        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putBoolean(singleUseId, true).apply();
                    }
                }
            }
        }, delay);
    }

    public void hide() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setDelay(int delayMillis) {
            showcaseView.delay = delayMillis;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            showcaseView.singleUseId = showcaseId;
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            showcaseView.setBackgroundColor(maskColour);
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            showcaseView.show();
            return showcaseView;
        }
    }
}
