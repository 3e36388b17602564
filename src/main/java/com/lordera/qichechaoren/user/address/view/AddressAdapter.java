/*
 * Shows a user's addresses in a RecyclerView, with a separate static row for placeholder entries.
 * getViewType sends a bean whose id is 0 to kind -1, and OnCreateViewHolder turns that kind into
 * EmptyAddressViewHolder. Every other row gets an AddressViewHolder showing contact, phone, a
 * default badge and the detail text. Taps on a row body or its edit label go back through
 * OnAddressActionListener, which the adapter hands to each holder when the holder is created.
 */
package com.lordera.qichechaoren.user.address.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

public class AddressAdapter extends RecyclerArrayAdapter<AddressBean> {
    /**
     * Copied into each AddressViewHolder when it is created, so setListener must be called before
     * rows are built; holders made earlier keep the listener they were given.
     */
    private AddressViewHolder.OnAddressActionListener listener;

      public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new EmptyAddressViewHolder(parent);
        } else {
            AddressViewHolder holder = new AddressViewHolder(parent);
            holder.listener = listener;
            return holder;
        }
    }

    public void setListener(AddressViewHolder.OnAddressActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType(int position) {
        // The placeholder entry (AddressBean.createEmpty, which has no id) is row kind -1.
        return getItem(position).getId() == 0 ? -1 : 0;
    }

    public static class AddressViewHolder extends BaseViewHolder<AddressBean> {

        /**
         * These lookups run as field initializers, which Java executes after the super constructor
         * has inflated item_address into itemView, so itemView is already set.
         */
        TextView nameText = (TextView) itemView.findViewById(R.id.tv_name);
        TextView phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
        TextView defaultText = (TextView) itemView.findViewById(R.id.tv_defaultAddress);
        TextView detailText = (TextView) itemView.findViewById(R.id.tv_detailAddress);
        LinearLayout bodyLayout = (LinearLayout) itemView.findViewById(R.id.ll_address_body);
        TextView editText = (TextView) itemView.findViewById(R.id.tv_addressEdit);

        private OnAddressActionListener listener;
        public AddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_address);
            RelativeLayout itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_address_item);
        }

        @Override
        public void setData(final AddressBean address) {
            nameText.setText(address.getContacts());
            phoneText.setText(address.getPhone());
            // Only an isDefault of exactly 1 shows the badge; every other value hides it, which
            // also resets recycled rows.
            if(address.getIsDefault() == 1) {
                defaultText.setVisibility(View.VISIBLE);
            } else {
                defaultText.setVisibility(View.GONE);
            }
            // A null detail, or one that is empty after trimming (for example "   "), is replaced
            // by the red empty-address tip rather than shown blank.
            if (address.getDetail() == null || PriceFormatter.isEmpty(address.getDetail().trim())) {
                detailText.setTextColor(getContext().getResources().getColor(R.color.main_red));
                detailText.setText(R.string.empty_address_tip);
            } else {
                // Underscores are stripped before display, so "A_B_C" shows as "ABC".
                String detail = address.getDetail().replaceAll("_", "");
                detailText.setTextColor(getContext().getResources().getColor(R.color.text_666666));
                detailText.setText(detail);
            }
            // Listeners are reattached on every bind, so each click reports the bean now bound to
            // this recycled row; with a null listener, clicks do nothing.
            bodyLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBodyClick(address);
                    }
                }
            });

            // Loads the icon font from the app's assets on each bind so the edit label renders in
            // it.
            editText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf"));

            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEditClick(address);
                    }
                }
            });

        }

        /**
         * onBodyClick fires for taps on the body layout and onEditClick for taps on the edit
         * label; both receive the bean bound at the time of the tap.
         */
        public static interface OnAddressActionListener {
            void onBodyClick(AddressBean address);
            void onEditClick(AddressBean address);
        }
    }


    public static class EmptyAddressViewHolder extends BaseViewHolder<AddressBean> {

        public EmptyAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.empty_address);
            TextView tvEmpty = ((TextView) itemView.findViewById(R.id.tv_empty));
            LinearLayout ll = ((LinearLayout) itemView.findViewById(R.id.layout_empty));
        }

        /**
         * Left empty because the placeholder row shows only its fixed layout and uses nothing from
         * the bean.
         */
        @Override
        public void setData(AddressBean addressBean) {

        }

    }
}
