/*
 * Row helper for ListView adapters. get() either inflates a new row and stores the holder in the
 * row's tag, or recovers the holder from a recycled row's tag. getView finds child views by id
 * once and caches them, and the chained setters use it to fill text and image children.
 */
package com.zenrilix.zenrilix.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrilix.zenrilix.myview.FrescoDraweeView;

/**
 * Row holder for CommonAdapter: keeps the row view in its tag and caches its child views by id.
 */
public class ViewHolder {

    /**
     * Child views cached by id and filled lazily. They are valid only for this holder's row view.
     */
    private SparseArray<View> views = new SparseArray<>();
    private View convertView;
    /**
     * Position of the item the row currently shows. get() updates it on every reuse.
     */
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag lets get() recover it when the row is recycled.
        convertView.setTag(this);
        mPosition = position;
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // Every recycled row must have been made by this class, or this cast fails.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    /**
     * Unchecked cast to whatever type the caller assigns the result to, so a mismatch surfaces as
     * ClassCastException at the call site. An id missing from the layout caches null and is
     * searched for again on the next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Returns this so several setters can be chained on one row.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * The three setUrl overloads all find the drawee view the same way. They differ only in the
     * arguments passed through to it.
     */
    public ViewHolder setUrl(int viewId, String url) {
        FrescoDraweeView draweeView = getView(viewId);
        draweeView.setUrl(url);
        return this;
    }

    public ViewHolder setUrl(int viewId, String url, boolean hasProsBar) {
        FrescoDraweeView draweeView = getView(viewId);
        draweeView.setUrl(url, hasProsBar);
        return this;
    }

    /**
     * width and height go straight to the drawee view unchanged.
     */
    public ViewHolder setUrl(int viewId, String url, int width, int height, boolean hasProsBar) {
        FrescoDraweeView draweeView = getView(viewId);
        draweeView.setUrl(url, width, height, hasProsBar);
        return this;
    }
}
