/*
 * Binds an address row with the name, mobile number and address detail, plus an icon that shows
 * whether this address is the default. Four views share the adapter's single click listener, each
 * tagged with the row position: the default icon, the edit button, the delete button and the whole
 * row.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.model.ItemAddress;

import java.util.List;

public class ItemAddressViewHolder extends BaseViewHolder<ItemAddress> {

    public ItemAddressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemAddress itemAddress, int position, CommonAdapter adatper, List<Integer> mList) {
        View root_view = getView(R.id.root_view);
        TextView name = (TextView) getView(R.id.name);
        TextView phone = (TextView) getView(R.id.phone);
        TextView address = (TextView) getView(R.id.address);
        ImageView default_img = (ImageView) getView(R.id.default_img);
        View edit_address = getView(R.id.edit_address);
        View delete_address = getView(R.id.delete_address);

        name.setText(itemAddress.getName());
        phone.setText(itemAddress.getMobile());
        address.setText(itemAddress.getAddressDetail());
        // Both branches set an image, so a recycled row never keeps the previous item's default
        // icon: cart_selected for the default address, unselect for any other.
        if (itemAddress.isDefault()) {
            default_img.setImageResource(R.drawable.cart_selected);
        } else {
            default_img.setImageResource(R.drawable.unselect);
        }

        // All four tags hold the same position, so only the clicked view itself tells apart a
        // default toggle, an edit, a delete or a row tap.
        default_img.setTag(position);
        default_img.setOnClickListener(adatper.getOnClickListener());

        edit_address.setTag(position);
        edit_address.setOnClickListener(adatper.getOnClickListener());

        delete_address.setTag(position);
        delete_address.setOnClickListener(adatper.getOnClickListener());

        root_view.setTag(position);
        root_view.setOnClickListener(adatper.getOnClickListener());

    }
}
