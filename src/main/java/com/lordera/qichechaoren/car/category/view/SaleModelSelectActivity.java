/*
 * Level-5 step of the car picker. After a model is picked it asks the server for sale tags; a
 * single tag becomes the engine model and the flow finishes without the engine page. Otherwise it
 * opens EngineModelSelectActivity under the chosen category.
 */
package com.lordera.qichechaoren.car.category.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.module.FlowStep;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;

import java.util.List;

@Deprecated
public class SaleModelSelectActivity extends BaseCarLevelActivity implements FlowStep {

    /**
     * 只有一个发动机型号时直接使用并完成
     * 否则继续选择发动机型号
     */
    private void loadEngineModels() {
        // Reads the level-5 category just set by onItemClick.
        final CarCategory leaf = userCar.getCarCategoryByLevel(5);
        long carId = leaf.getCarCategoryId();
        categoryPresenter.loadSaleTags(carId, new TwlCallback<List<String>>() {
            @Override
            public void onSuccess(TwlResponse<List<String>> response) {
                if (response != null) {
                    if(ApiErrorHandler.handleApiError(mContext,response.getCode(),response.getMsg())){
                        return;
                    }

                    List<String> tags = response.getInfo();
                    // Example: tags ["A"] set engine model A and complete the flow, while null,
                    // empty, or two or more tags go to the engine model page. A failed request
                    // completes without an engine model, and a null response does nothing.
                    if (tags != null && tags.size() == 1) {
                        userCar.setEngineModel(tags.get(0));
                        complete();
                    } else {
                        next();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                complete();
            }
        });
    }

    @Override
    protected void setupSelectionContent() {
        showEngineTipAndHideHelp();

    }

    @Override
    public void complete() {
        carLevelEditor.onCarChosen(this, userCar);
    }

    @Override
    public boolean hasNext() {
        // True when untilLevel is 5 or less, in which case onItemClick completes without asking
        // for tags.
        return untilLevel <= getCarLevel();
    }

    @Override
    public void next() {
        Intent intent = new Intent(this, EngineModelSelectActivity.class);
        intent.putExtra("userCar", userCar);
        CarCategory category = userCar.getCarCategoryByLevel(getCarLevel());
        // The next page loads the children of the category just chosen at this level.
        intent.putExtra("carLevelParentId", category.getCarCategoryId());
        intent.putExtra("untilLevel", untilLevel);
        intent.putExtra("carLevelEditor", carLevelEditor);
        startActivity(intent);
    }

    @Override
    protected String getTitleString() {
        return "具体车型";
    }

    public int getCarLevel() {
        return 5;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarCategory category = categoryAdapter.getItem(position);
        userCar.setCarCategoryInfo(category);
        if (hasNext()) {
            complete();
        } else {
            loadEngineModels();
        }
    }
}
