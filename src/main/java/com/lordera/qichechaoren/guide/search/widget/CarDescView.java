/*
 * Shows the current car's description above search results and decides what tapping it does.
 * setData takes the temporary car from AppPrefs when no user is logged in, and the user module's
 * default car otherwise. It then picks one of three layouts from whether the car exists, the login
 * state and the car's level. The chosen branch fixes showPerfect, which the click listener
 * captures: true sends a tap to onPerfectCar, false runs a login check before onModifyCar. The
 * callback is read at tap time, so setOnCallback may be called before or after setData.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.guide.R;

/**
 * 车型描述View
 */

public class CarDescView extends FrameLayout {

    TextView mTireChoose;
    TextView mCarType;
    public TextView mCarDesc;
    public View mLine;
    TextView mTireChooseCar;

    public CarDescView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public CarDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CarDescView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public CarDescView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * attrs is accepted but not read. Every constructor inflates the same layout into this view
     * and caches its child views in fields.
     */
    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.guide_activity_desc, this);
        mCarDesc = (TextView) findViewById(R.id.guide_desc);
        mCarType = (TextView) findViewById(R.id.carType);
        mTireChooseCar = (TextView) findViewById(R.id.tireChooseCar);
        mTireChoose = (TextView) findViewById(R.id.tireChoose);
        mLine = findViewById(R.id.line);
    }

    /**
     * A null options keeps the previous texts, visibilities and click listener.
     */
    public void setData(@Nullable SearchComponent options) {
        if (options == null) {
            return;
        }

        UserCar car = null;
        if (!CommonUtil.isUserLoggedIn()) {
            car = AppPrefs.getTempCar();
        } else {
            car = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
        }

        // The brand text is set before branching; the last branch overwrites it with the options
        // title.
        mCarType.setText(car.getBrandString());

        final boolean showPerfect;

        // The first branch runs when the car exists, or when logged out with a temporary car above
        // level 1. For example, logged out at level 2 enters it, but a logged-in user whose car
        // does not exist goes to the else branch whatever the level.
        if (car.isExist() || (!CommonUtil.isUserLoggedIn() && car.getCarLevel() > 1)) {
            findViewById(R.id.carTypeTip).setVisibility(View.VISIBLE);
            mTireChoose.setText(getResources().getString(R.string.icon_replace));
            // When isCarLevelRequirement(5) holds, only the replace icon shows, the description
            // and divider are hidden, and taps go through login to modify the car. Otherwise the
            // choose-car text, the title as description and the divider are shown, and taps ask to
            // complete the car.
            if (car.isCarLevelRequirement(5)) {
                mTireChoose.setVisibility(View.VISIBLE);
                mTireChooseCar.setVisibility(GONE);

                mCarDesc.setVisibility(GONE);
                mLine.setVisibility(GONE);

                showPerfect = false;
            } else {
                mTireChoose.setVisibility(View.GONE);
                mTireChooseCar.setVisibility(View.VISIBLE);

                mCarDesc.setText(options.getTitle());
                mCarDesc.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);

                showPerfect = true;
            }
        } else {
            mTireChoose.setVisibility(View.VISIBLE);
            mTireChoose.setText(getResources().getString(R.string.kebianjiyoujiantou));
            mTireChooseCar.setVisibility(View.GONE);

            mCarType.setVisibility(View.VISIBLE);
            mCarType.setText(options.getTitle());
            mCarDesc.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            findViewById(R.id.carTypeTip).setVisibility(View.GONE);
            showPerfect = true;
        }

        // Each call replaces the previous listener, so a tap uses the showPerfect of the latest
        // data.
        findViewById(R.id.carLayout).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                if (mCallback != null) {
                    if (showPerfect) {
                        mCallback.onPerfectCar();
                    } else {
                        ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(
                                getContext(), new LoginManager.LoginListener() {
                                    @Override
                                    public void LoginResult(int type) {
                                        // Only login results 0 and 1 lead to onModifyCar; any
                                        // other result is ignored.
                                        switch (type) {
                                            case 0:
                                            case 1:
                                                mCallback.onModifyCar();
                                                break;
                                        }
                                    }
                                }
                        );
                    }
                }
            }
        });

    }

    public interface Callback {
        /**
         * 修改汽车
         */
        void onModifyCar();

        /**
         * 完善车型
         */
        void onPerfectCar();
    }

    private Callback mCallback;


    public void setOnCallback(Callback callback) {
        this.mCallback = callback;
    }
}
