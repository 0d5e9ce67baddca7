/*
 * Binds a mall shop row: image, name, star mark, distance, score and a horizontal strip of the
 * shop's goods. The holder's models list is refilled on each bind and wrapped in a new
 * CommonAdapter whose clicks go to a local listener. The shop row itself reports clicks through
 * the outer adapter's listener, with its position as the tag.
 */
package com.talvotia.trip.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.config.GlideApp;
import com.talvotia.trip.model.ItemMallShop;
import com.talvotia.trip.model.ItemMallShopGoods;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.view.StarBar;

import java.util.ArrayList;
import java.util.List;

public class ItemMallShopViewHolder extends BaseViewHolder<ItemMallShop> {

    /**
     * Reused across binds; it is cleared first so one shop's goods never mix with those of the
     * shop previously bound to this holder.
     */
    List<Visitable> models = new ArrayList<>();

    public ItemMallShopViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemMallShop data, int position, CommonAdapter commonAdapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        ImageView imgView = (ImageView) getView(R.id.img);
        TextView nameView = (TextView) getView(R.id.shop_name);
        TextView distanceView = (TextView) getView(R.id.distance);
        TextView scoreView = (TextView) getView(R.id.score);
        StarBar starBar = (StarBar) getView(R.id.starBar);
        RecyclerView goodsRecyclerView = (RecyclerView) getView(R.id.goods_recycler_view);

        nameView.setText(data.getName());
        GlideApp.with(commonAdapter.getmContext()).load(data.getImg())
                .error(R.mipmap.ic_launcher_round)
                .into(imgView);
        starBar.setStarMark(data.getStarNum());
        distanceView.setText(data.getDistance());
        scoreView.setText(data.getScore());

        models.clear();
        // Expects a non-null goods list, since this loop has no null guard like the one in the
        // order holder.
        for (ItemMallShopGoods goods : data.getGoodsList()) {
            models.add(goods);
        }
        CommonAdapter goodsAdapter = new CommonAdapter(models, commonAdapter.getmContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(commonAdapter.getmContext());
        // Horizontal orientation makes the goods scroll sideways inside the shop card instead of
        // stacking.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsRecyclerView.setLayoutManager(mLayoutManager);
        goodsRecyclerView.setAdapter(goodsAdapter);
        // Goods cells tag their root_view with their position (see ItemMallShopGoodsViewHolder).
        // This listener matches that id and then reads the tag back as an Integer.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.root_view) {
                    int index = (Integer) view.getTag();
                }
            }
        };

        // Set on the inner adapter, so taps on goods cells reach this listener and stay separate
        // from the shop row's click wiring below.
        goodsAdapter.setOnClickListener(listener);



        rootView.setTag(position);
        rootView.setOnClickListener(commonAdapter.getOnClickListener());
    }
}
