/*
 * Shows a full-screen, bottom-anchored three-column picker for province, city and county. It
 * starts from the presenter's default address and sends the confirmed choice back through the
 * presenter. The constructor builds the layout and then calls setInfo. setInfo registers the
 * picker's mapper, column adapters and selection listener before any setContent call loads the
 * columns. mProvince, mCity and mCounty hold the current choice; the selection listener updates
 * them and the confirm button reads them. Area lists come from the presenter's getAddressList,
 * keyed by a parent area id.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.galtedor.multicolumnspickerlib.Mapper;
import cn.galtedor.multicolumnspickerlib.MultiColumnsPicker;
import cn.galtedor.multicolumnspickerlib.adapter.ColumnAdapter;
import cn.galtedor.multicolumnspickerlib.listener.OnSelected;

import com.lordera.qichechaoren.framework.base.db.Address;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.IGoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.view.CityAdapter;
import com.lordera.qichechaoren.goodsmodule.detail.view.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择弹窗
 */

public class ChooseAddressDialog extends Dialog {

    /**
     * Column indexes in the picker. The selection listener reaches later columns with column + 1
     * and column + 2, so these must stay consecutive from 0.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int COUNTY = 2;

    private MultiColumnsPicker<Address> mChooseAddress;

    private final IGoodsDetail.IPresenter mGoodsDetailPresenter;
    private final Context mContext;

    /**
     * Default address from the presenter; its province, city and county ids only preselect the
     * initial columns.
     */
    private AddressBean mAddressBean;
    /**
     * Result bean, created fresh in setInfo and filled only when the user confirms a complete
     * selection.
     */
    private AddressBean mChooseAddressBean;

    /**
     * Current choice per column; each is null when its column's list is empty or no entry matched.
     */
    private Address mProvince;
    private Address mCity;
    private Address mCounty;

    /**
     * initView must run first, since setInfo uses the picker view that initView looks up.
     */
    public ChooseAddressDialog(Context context, IGoodsDetail.IPresenter goodsDetailPresenter) {
        super(context, R.style.top_delete_dialog);
        this.mContext = context;
        this.mGoodsDetailPresenter = goodsDetailPresenter;
        initView();
        setInfo();
    }

    private void initView() {
        setDialogTheme();
        setContentView(R.layout.goods_choose_address_dialog);

        // The layout is shared with the user-address dialog; here only the picker and the choose
        // button are left visible.
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.user_address).setVisibility(View.GONE);
        mChooseAddress = (MultiColumnsPicker<Address>) findViewById(R.id.choose_address);
        findViewById(R.id.other_address).setVisibility(View.GONE);
        findViewById(R.id.choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A column with an empty list leaves its choice null, for example a province with
                // no cities, so the user gets a toast and no partial address is sent.
                if (mProvince == null || mCity == null || mCounty == null) {
                    ToastUtils.showToast(mContext, "请选择完整");
                } else {
                    // Area ids are long and are narrowed to int for the bean.
                    mChooseAddressBean.setProvince((int) mProvince.getAreaId());
                    mChooseAddressBean.setCity((int) mCity.getAreaId());
                    mChooseAddressBean.setCounty((int) mCounty.getAreaId());
                    // Detail text is the three area names joined by single spaces.
                    mChooseAddressBean.setDetail(mProvince.getAreaName() + " " + mCity.getAreaName() + " " + mCounty.getAreaName());
                    mGoodsDetailPresenter.chooseAddress(mChooseAddressBean);
                    dismiss();
                }
            }
        });
    }

    private void setInfo() {
        mAddressBean = mGoodsDetailPresenter.getDefaultAddress();
        mChooseAddressBean = new AddressBean();
        // The picker reads labels and the checked flag through this mapper, so flags set by
        // sheAddressChecked show up as the initial selection.
        mChooseAddress.setMapper(new Mapper<Address>() {
            @Override
            public String getString(Address address) {
                return address.getAreaName();
            }

            @Override
            public boolean isChecked(Address address) {
                return address.isChecked();
            }

            @Override
            public void setChecked(Address address, boolean checked) {
                address.setChecked(checked);
            }
        });
        mChooseAddress.setAdapter(PROVINCE, new MultiColumnsPicker.OnAdapterProvide<Address>() {
            @Override
            public ColumnAdapter<Address> provideAdapter(Mapper<Address> mapper, List<Address> list) {
                return new ProvinceAdapter<>(list, mapper);
            }
        });
        mChooseAddress.setAdapter(CITY, new MultiColumnsPicker.OnAdapterProvide<Address>() {
            @Override
            public ColumnAdapter<Address> provideAdapter(Mapper<Address> mapper, List<Address> list) {
                return new CityAdapter<>(list, mapper);
            }
        });
        // The county column uses the same adapter class as the city column.
        mChooseAddress.setAdapter(COUNTY, new MultiColumnsPicker.OnAdapterProvide<Address>() {
            @Override
            public ColumnAdapter<Address> provideAdapter(Mapper<Address> mapper, List<Address> list) {
                return new CityAdapter<>(list, mapper);
            }
        });
        mChooseAddress.setOnSelected(new OnSelected<Address>() {
            @Override
            public void onSelected(int column, final Address address) {
                switch (column) {
                    case PROVINCE:
                        if (mProvince != null) {
                            // Tapping the province already chosen returns early, so the city and
                            // county columns keep their current choices.
                            if (mProvince.getAreaId() == address.getAreaId()) {
                                return;
                            }
                        }
                        mProvince = address;
                        List<Address> cityAddress = mGoodsDetailPresenter.getAddressList(mProvince.getAreaId());
                        // Passing 0 makes sheAddressChecked pick the first entry, so a new
                        // province defaults to its first city and that city's first county.
                        mCity = sheAddressChecked(cityAddress, 0);
                        mChooseAddress.setContent(column + 1, cityAddress);
                        // When the new province has no cities, the county column is replaced by an
                        // empty list and mCounty becomes null.
                        List<Address> countyAddress = mCity == null ? new ArrayList<Address>() : mGoodsDetailPresenter.getAddressList(mCity.getAreaId());
                        mCounty = sheAddressChecked(countyAddress, 0);
                        mChooseAddress.setContent(column + 2, countyAddress);
                        break;
                    case CITY:
                        if (mCity != null) {
                            if (mCity.getAreaId() == address.getAreaId()) {
                                return;
                            }
                        }
                        mCity = address;
                        List<Address> countyAddress2 = mGoodsDetailPresenter.getAddressList(mCity.getAreaId());
                        mCounty = sheAddressChecked(countyAddress2, 0);
                        mChooseAddress.setContent(column + 1, countyAddress2);
                        break;
                    case COUNTY:
                        // The county is the last column, so nothing cascades and the choice is
                        // simply stored.
                        mCounty = address;
                        break;
                }
            }
        });
        // Parent id 0 loads the top-level province list.
        List<Address> addressProvince = mGoodsDetailPresenter.getAddressList(0);
        mProvince = sheAddressChecked(addressProvince, mAddressBean.getProvince());
        mChooseAddress.setContent(PROVINCE, addressProvince);
        // The initial city and county columns are loaded from the default address ids, not from
        // mProvince or mCity.
        List<Address> addressCity = mGoodsDetailPresenter.getAddressList(mAddressBean.getProvince());
        mCity = sheAddressChecked(addressCity, mAddressBean.getCity());
        mChooseAddress.setContent(CITY, addressCity);
        List<Address> addressCounty = mGoodsDetailPresenter.getAddressList(mAddressBean.getCity());
        mCounty = sheAddressChecked(addressCounty, mAddressBean.getCounty());
        mChooseAddress.setContent(COUNTY, addressCounty);
    }

    /**
     * Sets the checked flag only on entries whose id equals areaId and clears every other entry.
     * An areaId of 0 or below means the first entry. For example, with ids [11, 12, 13], areaId 12
     * checks and returns 12, and areaId 0 checks and returns 11. With areaId 99, nothing is
     * checked and the method returns null. An empty list also returns null.
     */
    private Address sheAddressChecked(List<Address> list, long areaId) {
        if (list.isEmpty()) {
            return null;
        } else {
            Address select = null;
            if (areaId <= 0) {
                areaId = list.get(0).getAreaId();
            }
            for (Address address : list) {
                if (address.getAreaId() == areaId) {
                    address.setChecked(true);
                    select = address;
                } else {
                    address.setChecked(false);
                }
            }
            return select;
        }
    }

    // 设置Dialog显示区域
    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);// 外部点击取消
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Clears the decor view's padding so the MATCH_PARENT size below reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }
}
