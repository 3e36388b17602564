/*
 * Lists the fuel cards returned by REFUEL_CARD_LIST. onCreate binds the views, and loadCards sends
 * the request. updateList shows cardList through a CardListAdapter whose items get click and
 * long-click listeners; its footer, like the add button, opens AddActivity. A CardEvent of type 1
 * closes the screen and any other type reloads the list, while deleteCard removes the card at a
 * list position through REFUEL_DELETE_CARD.
 */
package com.lordera.qichechaoren.activity.refuel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.p;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.b.a.a.D;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.constant.ApiUrls;
import com.lordera.qichechaoren.adapter.CardListAdapter;
import com.lordera.qichechaoren.event.CardEvent;
import com.lordera.qichechaoren.bean.RefuleInfo;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.util.AddressCacheHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CardListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.bt_add)
    Button bt_add;
    CardListAdapter adapter;
    List<RefuleInfo> cardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_refuel_manage, mContainer);
        EventBus.a().a(this);
        initViews(view);
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().b(this);
    }

    private void refresh() {
        loadCards();
    }

    private void initViews(View v) {
        setTitle(getResources().getString(R.string.refuel_manage));
        ButterKnife.bind(this, v);
        bt_add.setOnClickListener(this);
    }

    /**
     * onEventMainThread follows EventBus's naming for a handler run on the main thread. Type 1
     * finishes the activity and every other type reloads the cards.
     */
    public void onEventMainThread(CardEvent event) {
        if (event.type == 1) {
            finish();
        } else {
            loadCards();
        }
    }

    /**
     * The first call builds the adapter, attaches the item listeners and adds the footer. Later
     * calls only hand the adapter the current cardList and notify it, so the footer is added just
     * once.
     */
    final void updateList() {
        if (adapter == null) {
            adapter = new CardListAdapter(mContext, R.layout.list_item_refuel_card);
            adapter.setData(cardList);
            mListView.setAdapter(adapter);

            mListView.setOnItemClickListener(new CardItemClickListener(this));
            mListView.setOnItemLongClickListener(new CardItemLongClickListener(this));

            View v = View.inflate(mContext, R.layout.list_item_refuel_add, null);
            v.findViewById(R.id.tv_name).setOnClickListener(this);
            mListView.addFooterView(v);
        } else {
            adapter.setData(cardList);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * i is a position in cardList and must be valid for the current list; the same index is handed
     * to DeleteConfirmListener.
     */
    private void confirmDelete(final int i) {
        p builder = new p(mContext);
        builder.a("确定要删除么？");
        builder.b("确定要删除" + cardList.get(i).getNo() + "么？");
        builder.b("删除", new DeleteConfirmListener(this,i));
        builder.c("取消", null);
        builder.c();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
            // The footer's tv_name shares the add button's action.
            case R.id.tv_name:
                startActivity(new Intent(mContext, AddActivity.class));
                break;
            default:
                break;
        }
    }


    final void deleteCard(final int i) {
        D params = new D();
        // The card is chosen by its index into cardList, and DeleteCardCallback receives that same
        // index.
        params.a("cardId", cardList.get(i).getCardId());
        HttpClient.getInstance(mContext).request(ApiUrls.REFUEL_DELETE_CARD, params, new DeleteCardCallback(this,i));
    }

    private void loadCards() {
        AddressCacheHelper.init(mContext);
        HttpClient.getInstance(mContext).request(ApiUrls.REFUEL_CARD_LIST, new CardListCallback(this));
    }

}
