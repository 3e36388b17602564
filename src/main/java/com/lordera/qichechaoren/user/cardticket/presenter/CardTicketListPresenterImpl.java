package com.lordera.qichechaoren.user.cardticket.presenter;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.user.cardticket.CardTicketView;
import com.lordera.qichechaoren.user.cardticket.bean.CardListBean;
import com.lordera.qichechaoren.user.cardticket.bean.CardListPageData;
import com.lordera.qichechaoren.user.cardticket.model.CardTicketModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cards on sale, page by page: the first page starts the list again, a later one is added to
 * it, and the list is shown whole each time; there is more while the last page isn't reached.
 */
public class CardTicketListPresenterImpl implements ICardTicketPresenter {
    private final CardTicketView view;
    private final CardTicketModel model;
    private final List<CardListBean> cards = new ArrayList<>();
    private int page;
    private int totalPage;

    public CardTicketListPresenterImpl(CardTicketView view) {
        this.view = view;
        model = new CardTicketModel(view.getViewTag());
    }

    @Override
    public void getCardTicketList() {
        load(1);
    }

    @Override
    public void loadMore() {
        load(page + 1);
    }

    @Override
    public boolean hasMore() {
        return page < totalPage;
    }

    private void load(final int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        model.getCardList(params, new Callback<CardListPageData>() {
            @Override
            public void onSuccess(TwlResponse<CardListPageData> response) {
                if (response == null || !response.isSuccess() || response.getInfo() == null) {
                    view.showMessage(response == null ? "" : response.getMsg());
                    view.showCardTickets(null);
                    return;
                }
                page = pageNo;
                totalPage = response.getInfo().getTotalPage();
                if (pageNo == 1) {
                    cards.clear();
                }
                if (response.getInfo().getResultList() != null) {
                    cards.addAll(response.getInfo().getResultList());
                }
                view.showCardTickets(new ArrayList<>(cards));
            }

            @Override
            public void onFailed(String error) {
                view.showMessage(error);
                view.showCardTickets(null);
            }
        });
    }
}
