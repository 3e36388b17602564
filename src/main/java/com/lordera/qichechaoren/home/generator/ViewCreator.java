package com.lordera.qichechaoren.home.generator;

import android.app.Activity;
import android.view.View;

import com.lordera.qichechaoren.bean.HomeDataElementBean;

import java.util.List;

public abstract class ViewCreator {


    public List<HomeDataElementBean> elementList;

    /**
     * Default spacing of 20 for a home section. AdsViewCreator overrides it with 0.
     */
    public int getSpace(){
        return 20;
    }

    public abstract void initView(Activity activity);

    public abstract View getItemView(Activity activity,int position, View convertView, Object o);


}
