/*
 * Level-4 production year step of the car picker. It shows a help link to a web page on finding
 * the year and hides the engine tip. After a pick it either completes or opens
 * SaleModelSelectActivity under the chosen year.
 */
package com.lordera.qichechaoren.car.category.view;

import android.content.Intent;
import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;

@Deprecated
public class YearSelectActivity extends BaseCarLevelActivity {

    @Override
    protected void setupSelectionContent() {
        showHelp("如何查看生产年份",new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                RouteHelper.openWebPage(YearSelectActivity.this,
                        configProvider.getEngineDescUrl2(),"如何查看生产年份");
            }
        });
        hideEngineTipLayout();
    }

    @Override
    public void complete() {
        carLevelEditor.onCarChosen(this,userCar);
    }

    @Override
    public boolean hasNext() {
        // With untilLevel 4 or less, a year pick completes the flow; with the default 6 it moves
        // on to level 5.
        return untilLevel <= getCarLevel();
    }

    @Override
    public void next() {

        Intent intent = new Intent(this,SaleModelSelectActivity.class);
        intent.putExtra("userCar", userCar);
        CarCategory category = userCar.getCarCategoryByLevel(getCarLevel());
        // These extras match the keys read in BaseCarLevelActivity.initData, so the next page
        // continues with the same car, target level and editor.
        intent.putExtra("carLevelParentId", category.getCarCategoryId());
        intent.putExtra("untilLevel", untilLevel);
        intent.putExtra("carLevelEditor", carLevelEditor);
        startActivity(intent);
    }

    @Override
    protected String getTitleString() {
        return "生产年份选择";
    }

    public int getCarLevel() {
        return 4;
    }
}
