/*
 * Feeds SuperCard entries into a RecyclerArrayAdapter and keeps its own running copy so that paged
 * loads can be appended. addAllData empties that copy only when offset is 0. It then clears the
 * adapter and re-adds the whole copy after flagging the first card whose status is not 1. A tap on
 * a row opens SuperCardPackageActivity with the card's ids, name and type, but only when that
 * card's status is 1.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCard;
import com.lordera.qichechaoren.user.cardbag.view.activity.SuperCardPackageActivity;
import com.lordera.qichechaoren.user.cardbag.view.holder.SuperCardListHolder;

import java.util.ArrayList;
import java.util.List;

public class SuperCardListAdapter extends RecyclerArrayAdapter<SuperCard>
        implements RecyclerArrayAdapter.OnItemClickListener{

    /**
     * Holds the cards from every page loaded since the last offset-0 load; the adapter's own rows
     * are rebuilt from this list each time.
     */
    private List<SuperCard> cards = new ArrayList<>();

    private static final int NEED_REFRESH = 0;
    private static final int IS_FIRST_EXPIRED_CARD = 1;

    private Context mContext;

    public SuperCardListAdapter(Context context){
        super(context);
        mContext = context;
    }

    public void addAllData(int offset, List<SuperCard> data) {
        if (offset == 0) {
            cards.clear();
        }
        // Clearing the adapter and re-adding the whole copy avoids repeating earlier pages: after
        // 3 cards at offset 0 and then 2 at offset 3, the copy and the adapter both hold 5.
        clear();
        cards.addAll(data);
        cards = setTag(cards);
        addAll(cards);
    }

    public void clearData(){
        cards.clear();
        clear();
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperCardListHolder(parent, parent.getContext());
    }

    @Override
    public void onItemClick(int position) {
        SuperCard superCard = getItem(position);
        if(superCard == null){
            return;
        }
        Intent intent = new Intent(mContext, SuperCardPackageActivity.class);
        // Cards with any other status are ignored on tap and no activity starts.
        if(superCard.getCardStatus() == 1){
            intent.putExtra("cardId", superCard.getCardId());
            intent.putExtra("cardExchangeId", superCard.getCardExchangeId());
            intent.putExtra("cardName", superCard.getCardName());
            intent.putExtra("cardType", superCard.getCardType());
            mContext.startActivity(intent);
        }
    }

    /**
     * Scans in order and flags only the first card whose status is not 1, then stops; for statuses
     * [1, 1, 2, 2] only index 2 is flagged. A null list returns a new empty list instead.
     */
    private List<SuperCard> setTag(List<SuperCard> cards){
        if (cards != null) {
            int size = cards.size();
            for (int i = 0; i < size; i++) {

                if (cards.get(i).getCardStatus() != 1) {//过期
                    cards.get(i).setFirstExpiredCard(IS_FIRST_EXPIRED_CARD);
                    break;
                }
            }
            return cards;
        } else {
            return new ArrayList<>();
        }
    }
}
