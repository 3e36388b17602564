package com.lordera.qichechaoren.car.category;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.event.SaleModelEvent;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarAttrEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.modules.car.CarLevelEditor;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import de.greenrobot.event.EventBus;

/**
 * Hands the level pages' pick back to the older car pages by the events they wait for: the sale model (level 5) as
 * SaleModelEvent, or the engine's name as CarAttrEvent; then the level pages close.
 */
public class OldCarPickerEditor implements CarLevelEditor {
    public static final int SALE_MODEL = 5;
    public static final int ENGINE = 6;

    private final int level;

    public OldCarPickerEditor(int level) {
        this.level = level;
    }

    @Override
    public void onCarChosen(Context context, UserCar car) {
        if (level == SALE_MODEL) {
            EventBus.getDefault().post(new SaleModelEvent(JsonUtils.fromJson(JsonUtils.toJson(car.getCarCategoryByLevel(level)), CarCategory.class)));
        } else if (car.hasEngineModel()) {
            // the engine page keeps the picked name as the car's engine attribute (type 1)
            CarAttrEvent event = new CarAttrEvent();
            event.attr = car.getEngineModel();
            EventBus.getDefault().post(event);
        }
        EventBus.getDefault().post(new IntEvent(1000));
    }

    @Override
    public boolean shouldFinish() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
    }

    public static final Parcelable.Creator<OldCarPickerEditor> CREATOR = new Parcelable.Creator<OldCarPickerEditor>() {
        @Override
        public OldCarPickerEditor createFromParcel(Parcel source) {
            return new OldCarPickerEditor(source.readInt());
        }

        @Override
        public OldCarPickerEditor[] newArray(int size) {
            return new OldCarPickerEditor[size];
        }
    };
}
