/*
 * Shows a header row with the current car and a title taken from a SearchComponent, and routes
 * taps on the car area to a GuideDescListener. When the user is logged out, setData takes the car
 * from stored preferences; when logged in, it takes the user module's default car. It then picks
 * one of three layouts based on whether the car is chosen and what its level is. The tap handler
 * that setData installs captures that choice: a clickable layout calls onCarClick, and otherwise
 * the handler asks the app module to ensure login and then reports onLoginSuccess. The handler
 * reads the callback field at tap time, so setOnCallback may come before or after setData.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qccr.login.LoginManager.LoginListener;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.guide.R;

public class GuideDescView extends FrameLayout {
    /**
     * Read only when the car area is tapped, never during setData.
     */
    private GuideDescListener callback;
    public TextView descText;
    TextView carTypeText;
    TextView carHintText;
    TextView tireChooseText;
    public View divider;

    public GuideDescView(Context context) {
        super(context);
        initViews(null);
    }

    /**
     * A null component leaves the view showing whatever the previous call set.
     */
    public void setData(SearchComponent searchComponent) {
        if (searchComponent == null) {
            return;
        }
        UserCar userCar;
        boolean clickable = true;
        if (!CommonUtil.isUserLoggedIn()) {
            userCar = AppPrefs.getTempCar();
        } else {
            UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
            userCar = userModule.getDefaultCar();
        }
        carTypeText.setText(userCar.getBrandString());
        // A car counts as chosen if isExist is true, or, for a logged-out user, if its car level
        // is above 1. For example, a temp car at level 2 takes this branch, while one at level 1
        // falls to the else branch.
        if (userCar.isExist() || (!CommonUtil.isUserLoggedIn() && userCar.getCarLevel() > 1)) {
            findViewById(R.id.carTypeTip).setVisibility(View.VISIBLE);
            tireChooseText.setText(getResources().getString(R.string.icon_replace));
            // When the car passes isCarLevelRequirement(5), the title and divider are hidden, the
            // replace icon shows, and taps go through the login check instead of onCarClick.
            if (userCar.isCarLevelRequirement(5)) {
                clickable = false;
                carHintText.setVisibility(GONE);
                tireChooseText.setVisibility(VISIBLE);
                descText.setVisibility(GONE);
                divider.setVisibility(GONE);
            } else {
                clickable = true;
                carHintText.setVisibility(VISIBLE);
                tireChooseText.setVisibility(GONE);
                descText.setText(searchComponent.getTitle());
                descText.setVisibility(VISIBLE);
                divider.setVisibility(VISIBLE);
            }
        } else {
            // With no chosen car, carType shows the component's title, overwriting the brand set
            // above, and the tip is hidden.
            clickable = true;
            tireChooseText.setVisibility(VISIBLE);
            tireChooseText.setText(getResources().getString(R.string.kebianjiyoujiantou));
            carHintText.setVisibility(GONE);
            carTypeText.setVisibility(VISIBLE);
            carTypeText.setText(searchComponent.getTitle());
            descText.setVisibility(GONE);
            divider.setVisibility(GONE);
            findViewById(R.id.carTypeTip).setVisibility(View.GONE);
        }
        // Copied into a final local so the anonymous listener can capture this call's choice. Each
        // setData replaces the listener, so the latest call decides the tap behaviour.
        final boolean finalClickable = clickable;
        findViewById(R.id.carLayout).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                // With no callback set, a tap does nothing at all, including no login prompt.
                if (callback != null) {
                    if (finalClickable) {
                        callback.onCarClick();
                    } else {
                        IAppModule appModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
                        appModule.ensureLogin(getContext(), new LoginListener() {
                            @Override
                            public void LoginResult(int result) {
                                // Result codes 0 and 1 both lead to onLoginSuccess; any other code
                                // is ignored.
                                switch (result) {
                                    case 0:
                                    case 1:
                                        callback.onLoginSuccess();
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void setOnCallback(GuideDescListener callback) {
        this.callback = callback;
    }

    /**
     * Inflates the layout into this FrameLayout and caches the text views. The constructor calls
     * it so that setData can dereference these fields.
     */
    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.guide_activity_desc, this);
        descText = (TextView) findViewById(R.id.guide_desc);
        carTypeText = (TextView) findViewById(R.id.carType);
        carHintText = (TextView) findViewById(R.id.tireChooseCar);
        tireChooseText = (TextView) findViewById(R.id.tireChoose);
        divider = findViewById(R.id.line);
    }

    public interface GuideDescListener {
        void onCarClick();

        void onLoginSuccess();
    }
}
