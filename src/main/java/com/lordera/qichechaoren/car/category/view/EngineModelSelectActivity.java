/*
 * Engine-model step of the car-level picker. It loads the sale tags for carLevelParentId, wraps
 * each string in a CarCategory that holds only a name, and shows them in the shared adapter. An
 * empty or missing list skips the choice and hands userCar to carLevelEditor at once. Tapping a
 * row stores its name as userCar's engine model. Because hasNext always returns true, a tap always
 * goes to complete, never next.
 */
package com.lordera.qichechaoren.car.category.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.module.FlowStep;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 发动机型号选择
 */
@Deprecated
public class EngineModelSelectActivity extends BaseCarLevelActivity implements FlowStep {

    private List<CarCategory> toCategories(List<String> datas) {
        List<CarCategory> carBrands = new ArrayList<>();
        for (String name : datas) {
            // Only the name is set on each wrapper.
            CarCategory brand = new CarCategory();
            brand.setCarCategoryName(name);
            carBrands.add(brand);
        }
        return carBrands;
    }

    @Override
    protected void loadCarCategories() {
        // Replaces the base class's category load. A null response or one handled by
        // ApiErrorHandler stops silently, and a failed call does nothing.
        categoryPresenter.loadSaleTags(carLevelParentId, new TwlCallback<List<String>>() {
            @Override
            public void onSuccess(TwlResponse<List<String>> response) {
                if (response == null) {
                    return;
                }
                if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                // Example: info ["A","B"] fills two rows; null or [] finishes the step with no
                // engine model set.
                List<CarCategory> carBrands = response.getInfo() == null ? null : toCategories(response.getInfo());
                if (carBrands == null || carBrands.isEmpty()) {
                    carLevelEditor.onCarChosen(EngineModelSelectActivity.this, userCar);
                } else {
                    categoryAdapter.setDatas(carBrands);
                }

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    protected void setupSelectionContent() {
        showEngineTipAndHideHelp();
    }

    @Override
    protected String getTitleString() {
        return "选择发动机号";
    }

    /**
     * The category id at this level is passed as carLevelParentId when next opens displacement
     * selection.
     */
    public int getParentLevelIndex() {
        return 6;
    }

    @Override
    public boolean hasNext() {
        return true;
    }

    @Override
    public void complete() {
        carLevelEditor.onCarChosen(this, userCar);
    }

    @Override
    public void next() {
        Intent intent = new Intent(this, DisplacementSelectActivity.class);
        intent.putExtra("userCar", userCar);
        intent.putExtra("carLevelParentId", userCar.getCarCategoryByLevel(getParentLevelIndex()).getCarCategoryId());
        intent.putExtra("untilLevel", untilLevel);
        intent.putExtra("carLevelEditor", carLevelEditor);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarCategory carCategory = categoryAdapter.getItem(position);
        // The name is stored before completing, so carLevelEditor receives userCar with the engine
        // model already set.
        userCar.setEngineModel(carCategory.getCarCategoryName());
        if (hasNext()) {
            complete();
        } else {
            next();
        }
    }
}
