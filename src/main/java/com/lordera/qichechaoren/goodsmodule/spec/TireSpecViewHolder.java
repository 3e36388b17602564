/*
 * Shows one tire spec as a clickable label inside a bordered item, and a click posts a SpecHolder
 * with that spec on the default EventBus. setData chooses the text and style: a blank spec shows
 * the custom-spec label in gray, otherwise the spec gets a front or rear prefix when that flag is
 * set, and the item turns red only when the saved footprint matches this spec and car.
 */
package com.lordera.qichechaoren.goodsmodule.spec;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.goodsmodule.spec.holder.SpecHolder;

import de.greenrobot.event.EventBus;

public class TireSpecViewHolder extends BaseViewHolder<Spec> {

    private final TextView typeNameView;

    /**
     * Supplied by TireSpecAdapter, which substitutes an empty UserCar when it is given null.
     */
    private final UserCar userCar; // 当前车辆

    private boolean frontTire;

    private boolean rearTire;

    public TireSpecViewHolder(ViewGroup parent, UserCar userCar, boolean frontFlat, boolean rearFlat) {
        super(parent, R.layout.adapter_tire_type_item);
        typeNameView = $(R.id.tv_typename);
        this.userCar = userCar;
        this.frontTire = frontFlat;
        this.rearTire = rearFlat;
    }

    private void bindItemClick(final Spec spec) {
        typeNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new SpecHolder(spec));

            }
        });
    }

    @Override
    public void setData(Spec spec) {
        // The listener is rebound on every bind, so a recycled holder posts the spec it currently
        // shows.
        bindItemClick(spec);
        final TireFootprint tireFootprint = AppPrefs.getRedFootprint();
        // A blank spec returns early with the gray style; when both flags are set, the front label
        // wins.
        if (TextUtils.isEmpty(spec.getTyreSpec())) {
            typeNameView.setText("自选规格");
            typeNameView.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_dark));
            $(R.id.rl_tire_item).setBackgroundResource(R.drawable.button_corner_4dp_stroke_gray_solid_transparent);
            return;
        } else if (frontTire) {
            typeNameView.setText("前胎" + "  " + spec.getTyreSpec());
        } else if (rearTire) {
            typeNameView.setText("后胎" + "  " + spec.getTyreSpec());
        } else {
            typeNameView.setText(spec.getTyreSpec());
        }

        final UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        // Red only if a footprint exists, its tire model equals this spec, its car id equals this
        // car's id, and either the car is the default one or no user is logged in; each branch
        // sets both the color and the background because holders are reused.
        if (tireFootprint == null || !spec.getTyreSpec().equals(tireFootprint.getTireModel()) ||
               tireFootprint.getCar().getId() != userCar.getId() ||
               (!userCar.isDefault() && userModule.isLogin())) {
            typeNameView.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_dark));
            $(R.id.rl_tire_item).setBackgroundResource(R.drawable.button_corner_4dp_stroke_gray_solid_transparent);
        } else {
            typeNameView.setTextColor(getContext().getResources().getColor(R.color.main_color));
            $(R.id.rl_tire_item).setBackgroundResource(R.drawable.button_corner_4dp_stroke_red_solid_transparent);
        }

    }

}
