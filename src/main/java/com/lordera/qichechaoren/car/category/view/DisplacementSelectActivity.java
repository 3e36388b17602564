/*
 * Displacement step of the car-level picker built on BaseCarLevelActivity. It shows a help link to
 * the engine description page and uses untilLevel to decide whether to continue to year selection
 * or hand userCar to carLevelEditor.
 */
package com.lordera.qichechaoren.car.category.view;

import android.content.Intent;
import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;

/**
 * 排量选择
 */
@Deprecated
public class DisplacementSelectActivity extends BaseCarLevelActivity {
    /**
     * Level of userCar whose category id becomes the parent for the year list in next.
     */
    public int getParentLevelIndex() {
        return 3;
    }

    @Override
    protected void setupSelectionContent() {
        showHelp("如何查看发动机排量", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteHelper.openWebPage(DisplacementSelectActivity.this, configProvider.getEngineDescUrl2(),
                        "如何查看发动机排量");
            }
        });
        hideEngineTipLayout();
    }

    @Override
    protected String getTitleString() {
        return "排量选择";
    }

    @Override
    public void complete() {
        carLevelEditor.onCarChosen(this, userCar);
    }

    @Override
    public boolean hasNext() {
        // True when untilLevel is 3 or lower.
        return untilLevel <= getParentLevelIndex();
    }

    @Override
    public void next() {
        // Forwards userCar, the level-3 category id as carLevelParentId, untilLevel and the editor
        // to YearSelectActivity.
        Intent intent = new Intent(this, YearSelectActivity.class);
        intent.putExtra("userCar", userCar);
        intent.putExtra("carLevelParentId", userCar.getCarCategoryByLevel(getParentLevelIndex()).getCarCategoryId());
        intent.putExtra("untilLevel", untilLevel);
        intent.putExtra("carLevelEditor", carLevelEditor);
        startActivity(intent);
    }
}
