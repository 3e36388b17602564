/*
 * A header line that shows the current car's model, or a prompt to add or complete a car, and
 * opens car editing when tapped. refreshCarModel reads the current car into userCar and sets the
 * text. onClick acts on that stored car, so refreshCarModel must run again after the car changes
 * for both the text and the tap target to follow.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.store.R;

public class StoreDetailServiceHead extends FrameLayout implements View.OnClickListener {

    private TextView carModelText;
    private UserCar userCar;

    public StoreDetailServiceHead(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_detail_service_view, null);
        carModelText = (TextView) view.findViewById(R.id.tv_store_detail_car_model);
        // Runs before the listener is set and the view is added, so the text is correct from the
        // first frame.
        refreshCarModel();
        carModelText.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_store_detail_car_model) {
            if (userCar != null && userCar.getId() != 0) {
                // Cars below level 5 have incomplete model info
                if (userCar.getCarLevel() < 5) {
                    // Cars below level 5 open the general car editor.
                    RouteHelper.openCarEdit(getContext(), userCar, false);
                }else {
                    ((CarModule) ModuleRegistry.find("ICarModule")).openCarEditWithIllegal(getContext(), userCar);
                }
            }else {
                // A missing car, or one with id 0, opens the editor with no car so a new one can
                // be added.
                RouteHelper.openCarEdit(getContext(), (UserCar) null, false);
            }
        }
    }

    public StoreDetailServiceHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoreDetailServiceHead(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /** The page was opened for a given car: the default car's line is not shown. */
    public void hideCarInfo() {
        carModelText.setVisibility(GONE);
    }

    public void  refreshCarModel(){
        userCar = AppUtils.getCurrentCar();
        // Id 0 counts as no car. The three texts match the three branches in onClick: prompt to
        // complete, brand string, and prompt to add.
        if (userCar != null && userCar.getId() != 0) {
            if (userCar.getCarLevel() < 5) {
                carModelText.setText("完善爱车,筛选适合您的服务");
            } else {
                carModelText.setText(userCar.getBrandString());
            }
        }else {
            carModelText.setText("添加爱车,筛选适合您的服务");
        }
    }
}
