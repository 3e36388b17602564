package com.lordera.qichechaoren.framework.modules.car;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * Desc:查违章添加车辆后直接进入违章首页
 * <p/>
 */
public class IllegalEditor implements CarLevelEditor {

    /**
     * Opens the violation car edit, then finishes the calling screen only when the context is an
     * Activity. Other contexts are left as they are.
     */
    @Override
    public void onCarChosen(Context context, UserCar car) {
        RouteHelper.openCarEditWithIllegal(context, car);
        if(context instanceof Activity){
            ((Activity)context).finish();
        }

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
    }

    public IllegalEditor() {
    }

    protected IllegalEditor(Parcel in) {
    }

    public static final Creator<IllegalEditor> CREATOR = new Creator<IllegalEditor>() {
        @Override
        public IllegalEditor createFromParcel(Parcel source) {
            return new IllegalEditor(source);
        }

        @Override
        public IllegalEditor[] newArray(int size) {
            return new IllegalEditor[size];
        }
    };
}
