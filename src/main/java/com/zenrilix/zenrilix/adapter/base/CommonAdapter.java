/*
 * Generic base for single-layout ListView adapters. getView gets a ViewHolder (new, or recovered
 * from a recycled row's tag) and passes it, with the item at that position, to the subclass's
 * convert. replaceAll and addAll change the list given to the constructor in place and then
 * refresh the view.
 */
package com.zenrilix.zenrilix.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list whose rows all use one layout; subclasses fill a row in convert().
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> datas;
    private int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in a recycled row, or inflates layoutId and makes a new one.
        // Either way the holder's position becomes this one.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t);

    public List<T> getAllList() {
        return datas;
    }

    /**
     * Clears the held list in place, which also empties the list the caller passed to the
     * constructor. A null argument leaves the adapter empty. Requires the constructor's list to be
     * non-null and mutable.
     */
    public void replaceAll(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list. A null argument adds nothing, but the view is still refreshed.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }
}
