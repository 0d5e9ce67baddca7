/*
 * Drives a RecyclerView from a list of Visitable models by double dispatch. getItemViewType asks
 * each model for its type through the shared TypeFactory, and the returned int is both the view
 * type and the layout resource. onCreateViewHolder inflates that layout and asks the same factory
 * for the matching holder. Each bind hands the holder its model, its position, the adapter itself
 * (so the holder can read the context and the shared click listener) and a payload list.
 */
package com.talvotia.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.holder.BaseViewHolder;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.type.TypeFactory;
import com.talvotia.trip.type.TypeFactoryForList;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每个 Visitable 通过 TypeFactoryForList 得到布局 id（即 viewType）和对应的 holder。
 * 所有行内点击都交给同一个 OnClickListener，行位置放在被点击 view 的 tag 里。
 */
public class CommonAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * One factory serves both the type lookup and holder creation, so the int a model returns must
     * be understood the same way in both places.
     */
    private final TypeFactory typeFactory = new TypeFactoryForList();
    private List<Visitable> models;
    private Context mContext;
    private View.OnClickListener onClickListener;
    /**
     * Handed to the holder on a partial bind (notifyItemChanged with a payload); full binds get
     * an empty list.
     */
    private List<Integer> payloads = new ArrayList<>();

    public CommonAdapter(List<Visitable> models, Context context) {
        this.models = models;
        this.mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is inflated directly as a layout resource, so every type() must return a
        // valid layout id. attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return typeFactory.createViewHolder(viewType, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A full bind goes through the payload overload with an empty list, so the holder always
        // receives a fresh empty Integer list.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> rvPayloads) {
        // Only whether RecyclerView passed any payload matters; its contents are ignored. On a
        // partial bind the holder gets the adapter's payloads field, so set it with setPayloads
        // before calling notifyItemChanged with a payload.
        holder.setUpView(models.get(position), position, this, rvPayloads.isEmpty() ? new ArrayList<Integer>() : payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).type(typeFactory);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls getItemViewType or
        // onBindViewHolder on it.
        return models == null ? 0 : models.size();
    }

    /**
     * Only swaps the reference and does not notify RecyclerView; the caller must call a notify
     * method afterwards.
     */
    public void setModels(List<Visitable> models) {
        this.models = models;
    }

    /**
     * The list is held by reference and handed to every later partial bind until it is replaced.
     */
    public void setPayloads(List<Integer> payloads) {
        this.payloads = payloads;
    }

    public Context getmContext() {
        return mContext;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
