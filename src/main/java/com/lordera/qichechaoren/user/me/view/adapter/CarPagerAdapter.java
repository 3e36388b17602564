package com.lordera.qichechaoren.user.me.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.user.R;

import java.util.List;

/**
 * The "me" tab's car cards: one page per car (brand and plate); a car without a brand is the
 * add-car placeholder. A tap opens the garage, or the car picker for the placeholder.
 */
public class CarPagerAdapter extends PagerAdapter {
    private final List<UserCar> cars;

    public CarPagerAdapter(List<UserCar> cars) {
        this.cars = cars;
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UserCar car = cars.get(position);
        TextView page = new TextView(container.getContext());
        page.setGravity(Gravity.CENTER);
        if (car.hasBrand()) {
            String plate = car.getCarNo();
            page.setText(TextUtils.isEmpty(plate) ? car.getBrandString() : car.getBrandString() + "  " + plate);
        } else {
            page.setText("添加爱车");
            page.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_icon_add_car, 0, 0);
        }
        page.setOnClickListener(v -> ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(v.getContext(), result -> {
            if (result == 0 || result == 1) {
                if (car.hasBrand()) {
                    RouteHelper.openCarModule(v.getContext());
                } else {
                    RouteHelper.openAddCarEditor(v.getContext());
                }
            }
        }));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
