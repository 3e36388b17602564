package com.lordera.qichechaoren.car.center;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lordera.qichechaoren.bean.UserCar;

import java.util.ArrayList;
import java.util.List;

/** The older car list's pages: one car's details per page. */
public class CarDetailPagerAdapter extends FragmentStatePagerAdapter {
    private final List<UserCar> cars = new ArrayList<>();

    public CarDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setCars(List<UserCar> list) {
        cars.clear();
        if (list != null) {
            cars.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<UserCar> getCars() {
        return cars;
    }

    @Override
    public Fragment getItem(int position) {
        return CarDetailFragment.newInstance(cars.get(position));
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
