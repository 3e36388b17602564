/*
 * Shows a user's cars as swipeable cards, one inflated card per car, and lets the owning activity
 * restyle the cards when the selected car changes. instantiateItem builds each card from the
 * UserCar at its position, tags the card with that position and remembers the pager container.
 * refreshCardBackgrounds later walks that container's children and uses the tags to look each car
 * up again, so it depends on instantiateItem having run first. setUserCars replaces the whole list
 * and triggers a rebind.
 */
package com.lordera.qichechaoren.car.center.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CarCenterPagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount is 0 before setUserCars. setUserCars stores the caller's list
     * itself, and getUserCars hands the same list back.
     */
    private List<UserCar> userCars = new ArrayList<>();
    private CarCenterV2Activity activity;
    /**
     * The pager view last passed to instantiateItem; refreshCardBackgrounds walks its children.
     */
    private ViewGroup cardContainer;


    public CarCenterPagerAdapter(CarCenterV2Activity activity) {
        this.activity = activity;
    }

    /**
     * Each child of the container is paired with the car at the position stored in its tag. The selected car gets the white
     * head and the others get half-white. Any exception is logged, which also skips
     * notifyDataSetChanged.
     */
    public void refreshCardBackgrounds() {
        try {
            for (int i = 0; i < cardContainer.getChildCount(); i++) {
                View child = cardContainer.getChildAt(i);
                View v = child.findViewById(R.id.carHead);
                // The tag is the position stored by instantiateItem. A tag at or beyond the
                // current list size throws, and the catch below logs it, so the remaining cards
                // keep their old backgrounds.
                if (userCars.get((Integer) child.getTag()).isSelected()) {
                    v.setBackgroundResource(R.drawable.bg_white_radius10);
                } else {
                    v.setBackgroundResource(R.drawable.bg_halfwhite_radius10);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // The cast matches instantiateItem, which returns the inflated LinearLayout as the page
        // key, so the key is the view to remove.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return userCars.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container,
                                  final int position) {
        // Inflated without a parent and added to the container explicitly at the end; that same
        // view is returned as the key checked in isViewFromObject.
        LinearLayout carLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(
                R.layout.car_item_car_info, null);
        final UserCar userCar = userCars.get(position);
        cardContainer = container;
        // The position tag lets refreshCardBackgrounds map a card back to its car.
        carLayout.setTag(position);
        //数据渲染
        ImageView imageLogo = (ImageView) carLayout.findViewById(R.id.iv_carBrandLogo);
        TextView carSeries = (TextView) carLayout.findViewById(R.id.tv_carSeries);
        IconFontTextView iv_isDefaultCar = (IconFontTextView) carLayout.findViewById(R.id.iv_isDefaultCar);
        TextView certified = (TextView) carLayout.findViewById(R.id.certified);
        TextView trafficRestriction = (TextView) carLayout.findViewById(R.id.trafficRestriction);
        TextView tv_carLicenseNumber = (TextView) carLayout.findViewById(R.id.tv_carLicenseNumber);
        // Only isDefault 1 gets the default label. Other cars get a debounced click, and because
        // markDefaultCar takes no car, the activity decides which car becomes the default.
        if (userCar.getIsDefault() == 1) {
            iv_isDefaultCar.setText(R.string.car_item_default);
        } else {
            iv_isDefaultCar.setText(R.string.car_item_nodefault);
            iv_isDefaultCar.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    activity.markDefaultCar();
                }
            });
        }
        //认证图标设置
        if (userCar.isCertified()) {
            certified.setBackgroundResource(R.drawable.icon_renzhneg);
        } else {
            certified.setBackgroundResource(R.drawable.icon_no_renzhneg);
        }
        // Any non-zero limited value shows the restriction tip; 0 hides the row.
        if (userCar.getLimited() != 0) {
            trafficRestriction.setVisibility(View.VISIBLE);
            trafficRestriction.setText(userCar.getLimitTip());
        } else {
            trafficRestriction.setVisibility(View.GONE);
        }
        // The same drawable serves as both the placeholder and the error image.
        ImageLoadUtil.loadImageWithFallback(container.getContext(), userCar.getCarPic(), imageLogo, R.drawable.icon_default_logo, R.drawable.icon_default_logo);
        // An empty plate number shows a placeholder string; otherwise the plate is shown in the
        // dotted form from getCarNoWithPoint.
        if (!TextUtils.isEmpty(userCar.getCarNo())) {
            tv_carLicenseNumber.setText(userCar.getCarNoWithPoint());
        } else {
            tv_carLicenseNumber.setText(R.string.text_home_carnumber);
        }
        // An empty series name leaves the text the layout already holds.
        if (!TextUtils.isEmpty(userCar.getTwoCategoryName())) {
            carSeries.setText(userCar.getTwoCategoryName());
        }
        container.addView(carLayout);
        return carLayout;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the card view itself as the key.
        return view == object;
    }

    public void setUserCars(List<UserCar> userCars) {
        this.userCars = userCars;
        notifyDataSetChanged();
    }

    public List<UserCar> getUserCars() {
        return userCars;
    }
}
