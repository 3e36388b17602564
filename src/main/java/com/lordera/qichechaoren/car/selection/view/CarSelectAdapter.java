/*
 * Binds each UserCar to a car_item_car_select row, showing a default-car badge, the brand image,
 * either the plate number or a get-plate button, the series name and a checked state. Each row
 * registers its child views for click and long-click so the hosting activity receives them. The
 * checked state compares ids against the car given through setSelectedCar.
 */
package com.lordera.qichechaoren.car.selection.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

/**
 * 我的爱车
 */
public class CarSelectAdapter extends BGAAdapterViewAdapter<UserCar> {

    /**
     * Empty default so isSelected can run before setSelectedCar is called.
     */
    private UserCar selectedCar = new UserCar();

    public CarSelectAdapter(Context context) {
        super(context, R.layout.car_item_car_select);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UserCar item) {
		// Only getIsDefault() == 1 shows the badge; both branches set visibility because rows are
		// reused for other cars.
		if(item.getIsDefault() == 1){
            helper.setVisibility(R.id.iv_isDefaultCar, View.VISIBLE);
		}else{
            helper.setVisibility(R.id.iv_isDefaultCar, View.GONE);
		}
        ImageLoadUtil.loadImage(mContext, item.getCarPic(), (ImageView) helper.getView(R.id.iv_carBrandLogo));

        // 车牌号为空时显示获取车牌的按钮
        if (!TextUtils.isEmpty(item.getCarNo())) {
            helper.setVisibility(R.id.tv_licenseNumber, View.VISIBLE);
            helper.setVisibility(R.id.btn_getLicenseNumber, View.GONE);
            helper.setText(R.id.tv_licenseNumber, item.getCarNo());
        } else {
            // INVISIBLE keeps the plate text's space in the layout while the button is shown.
            helper.setVisibility(R.id.tv_licenseNumber, View.INVISIBLE);
            helper.setVisibility(R.id.btn_getLicenseNumber, View.VISIBLE);
            helper.setItemChildClickListener(R.id.btn_getLicenseNumber);
        }

        helper.setItemChildClickListener(R.id.layout_carSelect);
        helper.setItemChildLongClickListener(R.id.layout_deleteCar);
        helper.setText(R.id.tv_carConcreteSeries, item.getTwoCategoryName());
        // The check icon's selected state drives its look; it is set for every row, so a reused
        // row loses a previous check.
        helper.getView(R.id.iv_selectedCar).setSelected(isSelected(position));
    }

    /**
     * Matches by id only, e.g. a selected car with id 12 checks exactly the rows whose car id is
     * 12.
     */
    public boolean isSelected(int position) {
        return selectedCar.getId() == getItem(position).getId();
    }

    /**
     * Only stores the reference; rows reflect it the next time they are bound.
     */
    public void setSelectedCar(UserCar selectedCar) {
        this.selectedCar = selectedCar;
    }
}
