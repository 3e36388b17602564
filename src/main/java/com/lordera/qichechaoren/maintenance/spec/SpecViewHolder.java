package com.lordera.qichechaoren.maintenance.spec;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.CarSpec;

/**
 * Binds one CarSpec row. The constructor inflates the row layout through the base class and looks
 * up three text views. setData fills them with the category name, spec model name and suggested
 * number, showing "--" for any empty value.
 */
class SpecViewHolder extends BaseViewHolder<CarSpec> {
    TextView nameView;
    TextView modelView;
    TextView countView;

    public SpecViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_viewholder_car_spec);
        nameView = $(R.id.spec_name);
        modelView = $(R.id.spec_model);
        countView = $(R.id.spec_count);
    }

    @Override
    public void setData(CarSpec data) {
        super.setData(data);
        // A null item returns before any text is set, so a recycled holder keeps the texts it last
        // showed.
        if (data == null) {
            return;
        }
        setTextOrDefault(nameView, data.getCategoryName());
        setTextOrDefault(modelView, data.getSpecModelName());
        setTextOrDefault(countView, data.getSuggestNumber());
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case shows "--".
     */
    private void setTextOrDefault(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setText("--");
        } else {
            view.setText(value);
        }
    }
}
