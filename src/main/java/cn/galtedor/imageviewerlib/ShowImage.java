/*
 * Parcelable holder of image bounds, a current index and image objects, so the set can be passed
 * between Android components. writeToParcel and the Parcel constructor handle the fields in the
 * same order (bounds, index, images) because a Parcel is read back in sequence.
 */
package cn.galtedor.imageviewerlib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ShowImage implements Parcelable {

    private List<int []> bounds;
    private int index;
    private List<Object> images;

    public ShowImage() {
    }

    public static final Creator<ShowImage> CREATOR = new Creator<ShowImage>() {
        @Override
        public ShowImage createFromParcel(Parcel source) {
            return new ShowImage(source);
        }

        @Override
        public ShowImage[] newArray(int size) {
            return new ShowImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.bounds);
        dest.writeInt(this.index);
        dest.writeList(this.images);
    }

    protected ShowImage(Parcel in) {
        // readList fills an existing list, so a fresh one is made before each read.
        this.bounds = new ArrayList<int[]>();
        in.readList(this.bounds, int[].class.getClassLoader());
        this.index = in.readInt();
        this.images = new ArrayList<Object>();
        in.readList(this.images, Object.class.getClassLoader());
    }
}
