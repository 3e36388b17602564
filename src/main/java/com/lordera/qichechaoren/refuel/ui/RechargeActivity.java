package com.lordera.qichechaoren.refuel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.service.servicing.ServiceModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.refuel.R;
import com.lordera.qichechaoren.refuel.data.event.RefuelAddSessueEvent;
import com.lordera.qichechaoren.refuel.data.model.RefuleHint;
import com.lordera.qichechaoren.refuel.entity.FuelCalculateResult;
import com.lordera.qichechaoren.refuel.entity.FuelInfo;
import com.lordera.qichechaoren.refuel.entity.FuelOrderResult;
import com.lordera.qichechaoren.refuel.remote.RefuelRemoteDataSource;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Top up a fuel card: the chosen card (or a link to add one), the amounts on offer, the price after
 * any rights package, and the order that goes on to payment. The card is picked in CardListActivity,
 * which answers with a RefuelAddSessueEvent; a CLOSE event (paid, or no card left) closes the page.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener, BGAOnItemChildClickListener {
    private static final String TAG = "RechargeActivity";
    private RefuelRemoteDataSource dataSource;
    private ChoosePriceAdapt priceAdapter;
    private TextView cardNameView;
    private TextView cardNoView;
    private TextView addCardView;
    private TextView discountView;
    private TextView remarkView;
    private TextView rechargeButton;
    private String cardId;
    private RefuleHint hint;
    private RefuleHint.MoniesInfo chosenMoney;
    private FuelCalculateResult calculateResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.refuel_activity_recharge, container);
        setTitle(getString(R.string.gas));
        dataSource = new RefuelRemoteDataSource(TAG);
        cardNameView = (TextView) findViewById(R.id.tv_card_name);
        cardNoView = (TextView) findViewById(R.id.tv_card_no);
        addCardView = (TextView) findViewById(R.id.tv_add_card);
        discountView = (TextView) findViewById(R.id.tv_discount);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        rechargeButton = (TextView) findViewById(R.id.bt_recharge);
        RecyclerView priceList = (RecyclerView) findViewById(R.id.rv_price);
        priceList.setLayoutManager(new GridLayoutManager(this, 3));
        priceAdapter = new ChoosePriceAdapt(priceList);
        priceAdapter.setOnItemChildClickListener(this);
        priceList.setAdapter(priceAdapter);
        findViewById(R.id.ll_card).setOnClickListener(this);
        addCardView.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        rechargeButton.setEnabled(false);
        EventBus.getDefault().register(this);
        cardId = getIntent().getStringExtra("CARD_ID");
        loadHint();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        super.onDestroy();
    }

    private void loadHint() {
        dataSource.getRefuelHint(cardId, new TwlCallback<RefuleHint>() {
            @Override
            public void onSuccess(TwlResponse<RefuleHint> response) {
                if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                showHint(response.getInfo());
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showToast(mContext, "网络请求失败！");
            }
        });
    }

    private void showHint(RefuleHint info) {
        hint = info;
        chosenMoney = null;
        calculateResult = null;
        discountView.setText("");
        rechargeButton.setEnabled(false);
        if (info == null) {
            return;
        }
        FuelInfo card = info.getFuelCard();
        if (card == null) {
            cardId = null;
            findViewById(R.id.ll_card).setVisibility(View.GONE);
            addCardView.setVisibility(View.VISIBLE);
        } else {
            cardId = card.getCardId();
            findViewById(R.id.ll_card).setVisibility(View.VISIBLE);
            addCardView.setVisibility(View.GONE);
            cardNameView.setText(card.getSellerName() + (TextUtils.isEmpty(card.getName()) ? "" : "  " + card.getName()));
            cardNoView.setText(card.getNoWithSpace());
        }
        remarkView.setText(info.getRemark());
        priceAdapter.setDatas(info.getMonies());
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        RefuleHint.MoniesInfo money = priceAdapter.getItem(position);
        if (money.getStatus() == 0) {
            return;
        }
        for (RefuleHint.MoniesInfo m : hint.getMonies()) {
            m.setChoose(m == money);
        }
        priceAdapter.notifyDataSetChanged();
        chosenMoney = money;
        calculate(money);
    }

    private void calculate(final RefuleHint.MoniesInfo money) {
        rechargeButton.setEnabled(false);
        calculateResult = null;
        discountView.setText("");
        dataSource.calculateFuelAmount(money.getMoney(), new TwlCallback<List<FuelCalculateResult>>() {
            @Override
            public void onSuccess(TwlResponse<List<FuelCalculateResult>> response) {
                if (response == null || money != chosenMoney
                        || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                List<FuelCalculateResult> results = response.getInfo();
                calculateResult = results == null || results.isEmpty() ? null : results.get(0);
                if (calculateResult != null) {
                    discountView.setText((calculateResult.hasDiscount() ? calculateResult.getRightsPackageName() + "  " : "")
                            + "实付 ¥" + PriceFormatter.formatDecimal(calculateResult.getCalculateResultYuan()));
                }
                rechargeButton.setEnabled(cardId != null);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showToast(mContext, "网络请求失败！");
            }
        });
    }

    private void createOrder() {
        if (cardId == null || chosenMoney == null) {
            return;
        }
        final long rightsId = calculateResult == null ? 0 : calculateResult.getRightsPackageRelaId();
        rechargeButton.setEnabled(false);
        dataSource.createFuelOrder(cardId, chosenMoney.getMoney(), rightsId, new TwlCallback<FuelOrderResult>() {
            @Override
            public void onSuccess(TwlResponse<FuelOrderResult> response) {
                rechargeButton.setEnabled(true);
                if (response == null || ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                ServiceModule refuel = (ServiceModule) ModuleRegistry.getInstance().get("IRefuelModel");
                refuel.openFuelCardPay(mContext, response.getInfo().getRechargeId(), rightsId);
            }

            @Override
            public void onFailed(String errorMsg) {
                rechargeButton.setEnabled(true);
                ToastUtils.showToast(mContext, "网络请求失败！");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_card) {
            Intent intent = new Intent(mContext, CardListActivity.class);
            intent.putExtra("CARD_ID", cardId);
            startActivity(intent);
        } else if (id == R.id.tv_add_card) {
            startActivity(new Intent(mContext, AddActivity.class));
        } else if (id == R.id.bt_recharge) {
            createOrder();
        }
    }

    public void onEvent(RefuelAddSessueEvent event) {
        if (event.type == RefuelAddSessueEvent.CLOSE) {
            finish();
            return;
        }
        cardId = event.cardId;
        loadHint();
    }
}
