/*
 * Binds a list of address entries to recycled row views, filling contact, phone and detail text.
 * The adapter attaches the three listeners it is given and tags each clickable view with its row
 * position, so one shared listener can look the address up. The list is held by reference, so
 * callers that change it must refresh the adapter.
 */
package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.AddressBean;

import java.util.List;

/**
 * Rows of the old address list: contact, phone and address; the row picks the address, its left
 * button makes it the default (the default one says so), its right one deletes it. Each clickable
 * view carries its row's position as tag.
 */
public class AddressAdapter extends BaseAdapter {
    private final Context context;
    private final List<AddressBean> addresses;
    private final View.OnClickListener defaultListener;
    private final View.OnClickListener deleteListener;
    private final View.OnClickListener pickListener;

    public AddressAdapter(Context context, List<AddressBean> addresses, View.OnClickListener defaultListener,
                          View.OnClickListener deleteListener, View.OnClickListener pickListener) {
        this.context = context;
        this.addresses = addresses;
        this.defaultListener = defaultListener;
        this.deleteListener = deleteListener;
        this.pickListener = pickListener;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public AddressBean getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when entries are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given; otherwise inflates with the parent for layout params
        // but without attaching, since the list adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_address_old, parent, false);
        AddressBean address = addresses.get(position);
        ((TextView) row.findViewById(R.id.tv_address_name)).setText(address.getContacts());
        ((TextView) row.findViewById(R.id.tv_address_phone)).setText(address.getPhone());
        ((TextView) row.findViewById(R.id.tv_address_detail)).setText(address.getDetail());
        TextView defaultButton = (TextView) row.findViewById(R.id.btn_address_right);
        // Only the value 1 counts as default; any other value shows the set-default text.
        boolean isDefault = address.getIsDefault() == 1;
        defaultButton.setText(isDefault ? R.string.address_default_old : R.string.address_set_default_old);
        // Cleared explicitly because a recycled row may still hold the listener from a non-default
        // address.
        defaultButton.setOnClickListener(isDefault ? null : defaultListener);
        // Tags are rewritten on every bind: a row recycled from position 0 to 7 must report 7.
        defaultButton.setTag(position);
        View delete = row.findViewById(R.id.iv_select_addr);
        delete.setOnClickListener(deleteListener);
        delete.setTag(position);
        row.setOnClickListener(pickListener);
        row.setTag(position);
        return row;
    }
}
