/*
 * A single step that picks a sale model year. The list loads as in the parent class. A tap posts a
 * SaleModelEvent with the chosen category and opens the sale-model page for its id.
 */
package com.lordera.qichechaoren.car.category;

import android.view.View;
import android.widget.AdapterView;

import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.event.SaleModelEvent;
import com.lordera.qichechaoren.utils.OrderNavigator;

import de.greenrobot.event.EventBus;

public class SaleModelSelectActivity extends ConcreteInfoSelectActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    @Override
    protected String[] getStepTitles() {
        return new String[]{"销售年款"};
    }

    @Override
    protected int getStepCount() {
        return 1;
    }

    @Override
    protected int[] getStepTypes() {
        return new int[]{2};
    }

    @Override
    protected void finishWithSelection(int position) {
        CarCategory carCategory = (CarCategory) adapter.getItem(position);
        EventBus.getDefault().post(new SaleModelEvent(carCategory));
        // Unlike the parent, this neither adds to the stack nor finishes; the screen stays until
        // back or a CarSelectEvent closes it.
        OrderNavigator.openSaleModel(this, carCategory.getCarCategoryId());
    }
}
