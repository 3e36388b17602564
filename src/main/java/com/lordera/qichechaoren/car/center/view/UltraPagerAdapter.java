/*
 * Pager adapter that turns each UserCar in its list into an inflated card showing logo, series,
 * plate, certification badge, traffic restriction tip and default-car marker. setDatas replaces
 * the list and notifies the pager. instantiateItem tags each card with its list position and
 * remembers the container, which updataUi later walks to recolor each card head by its car's
 * selected flag. Cards for non-default cars call back into the owning CarCenterV2Activity to mark
 * a default.
 */
package com.lordera.qichechaoren.car.center.view;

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

public class UltraPagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount is 0 before setDatas; after setDatas it is the caller's own list
     * object, so later changes to that list show on the next notify.
     */
    private List<UserCar> mCarList = new ArrayList<>();
    /**
     * The pager last passed to instantiateItem; it is null until the first page is created.
     */
    private ViewGroup mContainer;

    public UltraPagerAdapter(CarCenterV2Activity activity) {
        this.activity = activity;
    }

    /**
     * Receives the default-car click; set once in the constructor.
     */
    private CarCenterV2Activity activity;

    @Override
    public int getCount() {
        return mCarList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page key is the inflated card itself, so a view matches only the object
        // instantiateItem returned for it.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup viewPager, int position) {
        // Inflated with a null parent, so the root's XML layout params are not applied; addView
        // below attaches the card.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(viewPager.getContext()).inflate(R.layout.car_item_car_info, null);
        UserCar car = mCarList.get(position);
        mContainer = viewPager;
        // The position is stored under the carHead id as tag key; updataUi reads it back to find
        // each child's car.
        linearLayout.setTag(R.id.carHead, position);
        //assign values
        ImageView carLogo = (ImageView) linearLayout.findViewById(R.id.iv_carBrandLogo);
        TextView tvCarSeries = (TextView) linearLayout.findViewById(R.id.tv_carSeries);
        IconFontTextView isDefaultCar = (IconFontTextView) linearLayout.findViewById(R.id.iv_isDefaultCar);
        TextView iscertified = (TextView) linearLayout.findViewById(R.id.certified);
        TextView trafficRestriction = (TextView) linearLayout.findViewById(R.id.trafficRestriction);
        TextView tvCarLicenseNumber = (TextView) linearLayout.findViewById(R.id.tv_carLicenseNumber);
        // Only isDefault == 1 counts as default. Other cards get a click that calls
        // activity.markDefaultCar() with no car, so the activity must know which car is current.
        if (car.getIsDefault() == 1){
            isDefaultCar.setText(R.string.car_item_default);
        }else {
            isDefaultCar.setText(R.string.car_item_nodefault);
            isDefaultCar.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    activity.markDefaultCar();
                }
            });
        }

        if (car.isCertified()) {
            iscertified.setBackgroundResource(R.drawable.icon_renzhneg);
        } else {
            iscertified.setBackgroundResource(R.drawable.icon_no_renzhneg);
        }
        // Any nonzero limited value shows the restriction tip; exactly 0 hides the view.
        if (car.getLimited() != 0) {
            trafficRestriction.setVisibility(View.VISIBLE);
            trafficRestriction.setText(car.getLimitTip());
        } else {
            trafficRestriction.setVisibility(View.GONE);
        }

        ImageLoadUtil.loadImageWithFallback(viewPager.getContext(), car.getCarPic(), carLogo, R.drawable.icon_default_logo, R.drawable.icon_default_logo);
        // A null or empty plate number shows a placeholder string; otherwise the dotted form from
        // getCarNoWithPoint is shown.
        if (!TextUtils.isEmpty(car.getCarNo())) {
            tvCarLicenseNumber.setText(car.getCarNoWithPoint());
        } else {
            tvCarLicenseNumber.setText(R.string.text_home_carnumber);
        }
        // With no series name the text view keeps whatever the layout defines.
        if (!TextUtils.isEmpty(car.getTwoCategoryName())) {
            tvCarSeries.setText(car.getTwoCategoryName());
        }
        // PagerAdapter needs the page added to the container here; the same card is returned as
        // its key.
        viewPager.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Casts to LinearLayout, which is what instantiateItem returns.
        viewGroup.removeView((LinearLayout) object);
    }

    public void updataUi(){
        try {
            // Each child carries its mCarList position as a tag. Any exception, including a
            // null container, is printed and swallowed, and then the notify is skipped.
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                View child = mContainer.getChildAt(i);
                View carHead = child.findViewById(R.id.carHead);
                // Example: a child tagged 2 takes its head background from
                // mCarList.get(2).isSelected(), white when selected and half-white otherwise.
                if (mCarList.get((Integer) child.getTag(R.id.carHead)).isSelected()) {
                    carHead.setBackgroundResource(R.drawable.bg_white_radius10);
                } else {
                    carHead.setBackgroundResource(R.drawable.bg_halfwhite_radius10);
                }
            }
            // With the default getItemPosition, existing pages stay in place after this notify, so
            // the recolored heads are kept.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the given list object itself, which getDatas then returns.
     */
    public void setDatas(List<UserCar> carList) {
        this.mCarList = carList;
        notifyDataSetChanged();
    }

    public List<UserCar> getDatas() {
        return mCarList;
    }


}
