package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.List;

/**
 * The user's cars: model name, picture and the default mark. With listeners given (the garage page), each row
 * also has edit and delete buttons whose tag is the row's position.
 */
public class UserCarAdapter extends BaseAdapter {
    private final Context context;
    private List<UserCar> cars;
    private final View.OnClickListener editListener;
    private final View.OnClickListener deleteListener;

    public UserCarAdapter(Context context, List<UserCar> cars) {
        this(context, cars, null, null);
    }

    public UserCarAdapter(Context context, List<UserCar> cars, View.OnClickListener editListener,
                          View.OnClickListener deleteListener) {
        this.context = context;
        this.cars = cars;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
    }

    public void setData(List<UserCar> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cars == null ? 0 : cars.size();
    }

    @Override
    public UserCar getItem(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : View.inflate(context, R.layout.item_user_car_old, null);
        UserCar car = getItem(position);
        ((TextView) row.findViewById(R.id.user_car_name_old)).setText(car.getCarCategoryName());
        row.findViewById(R.id.user_car_default_old).setVisibility(car.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        ImageLoadUtil.loadImage(context, car.getCarPic(), (ImageView) row.findViewById(R.id.user_car_logo_old));
        button(row, R.id.car_list_edit, editListener, position);
        button(row, R.id.car_list_del, deleteListener, position);
        return row;
    }

    private static void button(View row, int id, View.OnClickListener listener, int position) {
        View button = row.findViewById(id);
        button.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        button.setTag(position);
        button.setOnClickListener(listener);
    }
}
