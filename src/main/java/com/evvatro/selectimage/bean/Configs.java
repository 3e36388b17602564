/*
 * Carries the picker options between components as a Parcelable: the selection limit, whether a
 * camera tile leads the list, and the previously selected images. writeToParcel and the Parcel
 * constructor must keep the same field order, an int, then a byte flag, then the list, or the
 * values read back shift.
 */
package com.evvatro.selectimage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Configs implements Parcelable {

    /**
     * 最大的可选择的图片数量
     */
    private int selectCount;

    /**
     * true代表列表第一行是相机这个图标，否则不是相机这个图标
     */
    private boolean haveCamera;

    /**
     * 之前已选的图片的集合
     */
    private List<Image> selectedImages;

    public int getSelectCount() {
        return selectCount;
    }

    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    public boolean isHaveCamera() {
        return haveCamera;
    }

    public void setHaveCamera(boolean haveCamera) {
        this.haveCamera = haveCamera;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public void setSelectedImages(List<Image> selectedImages) {
        this.selectedImages = selectedImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectCount);
        // The boolean goes out as byte 1 or 0 and is read back as true for any nonzero byte.
        dest.writeByte(this.haveCamera ? (byte) 1 : (byte) 0);
        dest.writeList(this.selectedImages);
    }

    public Configs() {
    }

    protected Configs(Parcel in) {
        this.selectCount = in.readInt();
        this.haveCamera = in.readByte() != 0;
        // After unparceling the list is always a fresh ArrayList filled with the parcel's entries,
        // using Image's class loader.
        this.selectedImages = new ArrayList<Image>();
        in.readList(this.selectedImages, Image.class.getClassLoader());
    }

    public static final Creator<Configs> CREATOR = new Creator<Configs>() {
        @Override
        public Configs createFromParcel(Parcel source) {
            return new Configs(source);
        }

        @Override
        public Configs[] newArray(int size) {
            return new Configs[size];
        }
    };
}
