/*
 * Shows a vertical list of home items whose title comes from the launching intent. onCreate
 * inflates the layout into the inherited container and binds the list view. It then creates the
 * model, reads the title, attaches the adapter and requests the home data. Binding must come
 * before setupViews, which uses mData.
 */
package com.lordera.qichechaoren.guide.home.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.model.HomeModel;
import com.lordera.qichechaoren.guide.home.presenter.HomeAdapter;

public class AllItemActivity extends BaseActivity {

    HomeAdapter adapter;
    @Bind(R.id.fisco_home_listview)
    RecyclerView mData;
    private HomeModel model;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_allitem, container);
        ButterKnife.bind(this, view);
        // The model and the adapter are given the same tag string.
        model = new HomeModel("AllItemActivity");
        // The title has to be read here, before setupViews passes it to setTitle.
        readTitleFromIntent();
        setupViews(view);
        loadHomeItems();
    }

    private void readTitleFromIntent() {
        // Null when the intent carries no "data" extra.
        title = getIntent().getStringExtra("data");
    }

    private void setupViews(View view) {
        setTitle(title);

        adapter = new HomeAdapter(this, "AllItemActivity");

        mData.setLayoutManager(new LinearLayoutManager(this));
        // The list stays empty until the callback delivers data.
        mData.setAdapter(adapter);
    }

    private void loadHomeItems() {
        // The returned location is used without a null check.
        Location location = LocationHelper.getInstance(this).getLocationOrDefault();
        // The cached item data is handed to the callback together with the request.
        String allItemData = AppPrefs.getString3("HOME_HAVED_ITEM");
        UserCar car = ((UserModule) ModuleRegistry.getInstance().get("IUserModule")).getDefaultCar();
        // When there is no default car, an empty UserCar is sent instead of null. Longitude is
        // passed before latitude.
        model.getHomeData(location.getLongitude(), location.getLatitude(), 2, car == null ? new UserCar() : car, new HomeItemCallback(this, allItemData));
    }

}
