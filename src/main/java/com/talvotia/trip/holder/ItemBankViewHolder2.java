/*
 * Binds a selectable bank entry. Glide loads the card logo, falling back to the launcher icon, the
 * texts show the bank name and the card name, and the select icon follows the item's selection
 * flag.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.entity.BankListEntity2;

import java.util.List;

public class ItemBankViewHolder2 extends BaseViewHolder<BankListEntity2> {


    public ItemBankViewHolder2(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(BankListEntity2 item, int position, CommonAdapter adatper, List<Integer> mList) {
        ImageView ivLogo = (ImageView) getView(R.id.ivLogo);
        TextView tvCardName = (TextView) getView(R.id.tvCardName);
        TextView tvCardType = (TextView) getView(R.id.tvCardType);
        ImageView ivSelect = (ImageView) getView(R.id.ivSelect);

        GlideApp.with(adatper.getmContext()).load(item.getCardLogo()).error(R.mipmap.ic_launcher).into(ivLogo);
        tvCardName.setText(item.getBankName());
        tvCardType.setText(item.getCardName());

        // getSelectPosition is used as a boolean: true shows register_select and false shows
        // register_unselect. Setting the icon in both cases keeps recycled rows from showing a
        // stale selection.
        if (item.getSelectPosition()){
            ivSelect.setImageResource(R.mipmap.register_select);
        }else{
            ivSelect.setImageResource(R.mipmap.register_unselect);
        }

        // Taps on the icon go to the adapter's shared listener, with the row position as the tag.
        ivSelect.setTag(position);
        ivSelect.setOnClickListener(adatper.getOnClickListener());

    }
}
