/*
 * Turns the drill-down into a single step that picks an engine number. The list loads through
 * presenter.loadEngineModels for the id from the intent. Because this is the last step, a tap
 * posts the chosen name as a CarAttr, then a CarSelectEvent, and finishes. The step has type 2,
 * but shouldShowEngineTip keeps the parent's false, so the engine-tip panel stays hidden.
 */
package com.lordera.qichechaoren.car.category;

import android.view.View;
import android.widget.AdapterView;

import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.car.model.bean.CarAttr;
import com.lordera.qichechaoren.event.CarAttrEvent;
import com.lordera.qichechaoren.event.CarSelectEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EngineModelSelectActivity extends ConcreteInfoSelectActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Override
    protected String[] getStepTitles() {
        return new String[]{"选择发动机号"};
    }

    @Override
    protected int getStepCount() {
        return 1;
    }

    @Override
    protected void loadCategoryIdFromIntent() {
        super.loadCategoryIdFromIntent();
    }

    @Override
    protected int[] getStepTypes() {
        return new int[]{2};
    }

    @Override
    protected void requestCategories() {
        presenter.loadEngineModels(carCategoryId, new EngineModelCallback(this));
    }

    @Override
    protected void finishWithSelection(int position) {
        CarCategory carCategory = (CarCategory) adapter.getItem(position);
        categoryStack.add(carCategory);
        // Only the item's name is sent, paired with 1L; unlike the parent, no category list event
        // is posted.
        EventBus.getDefault().post(new CarAttrEvent(new CarAttr(carCategory.getCarCategoryName(), 1L)));
        EventBus.getDefault().post(new CarSelectEvent(0));
        finish();
    }

    private List<CarCategory> toCategories(List<String> engineModels) {
        List<CarCategory> carCategories = new ArrayList<>();
        for (String engineModel : engineModels) {
            CarCategory carCategory = new CarCategory();
            carCategory.setCarCategoryName(engineModel);
            carCategories.add(carCategory);
        }
        return carCategories;
    }
}
