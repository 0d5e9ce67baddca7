/*
 * Base for RecyclerView row holders: each subclass fills its row from one item of type T in
 * setUpView and finds its child views through getView, which caches each lookup.
 */
package com.talvotia.trip.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.adapter.CommonAdapter;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder{

    private View mItemView;
    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
    }

    /**
     * A view that is found is stored under its id, so later binds of this recycled row skip the
     * findViewById search.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = mItemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public abstract void setUpView(T t, int position, CommonAdapter adatper, List<Integer> mList);
}
