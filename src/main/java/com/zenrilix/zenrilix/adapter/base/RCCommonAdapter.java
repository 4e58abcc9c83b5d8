/*
 * RecyclerView counterpart of CommonAdapter. onCreateViewHolder inflates the single layout into an
 * RCViewHolder, and onBindViewHolder hands the holder and the item at that position to the
 * subclass's convert. The list is kept by reference, not copied.
 */
package com.zenrilix.zenrilix.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list whose items all use one layout; subclasses fill an item in
 * convert().
 */
public abstract class RCCommonAdapter<T> extends RecyclerView.Adapter<RCViewHolder> {

    protected Context context;
    protected List<T> datas;
    private int layoutId;

    public RCCommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public RCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent still
        // supplies the layout params.
        return new RCViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RCViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list means no items.
        return datas == null ? 0 : datas.size();
    }

    public abstract void convert(RCViewHolder holder, T t);
}
