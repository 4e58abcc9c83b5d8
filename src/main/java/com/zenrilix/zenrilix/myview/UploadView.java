/*
 * Grid of upload items backed by a CommonAdapter and capped at max entries (4 by default), with a
 * blank placeholder kept at the end while there is room. setAdapter and setClass must be called
 * before show, add, addList or delete, because those methods read the adapter's list and create
 * placeholders through clazz.newInstance(). Each add or delete strips placeholders, applies the
 * change, appends a new placeholder if the list is under max, and notifies the adapter. A
 * placeholder is any item whose toString() is empty.
 */
package com.zenrilix.zenrilix.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class UploadView<T> extends FrameLayout {
    private Context context;
    @Bind(R.id.grideView)
    GridView gridView;
    private CommonAdapter<T> adapter;
    private int max = 4;

    public void setMax(int max) {
        this.max = max;
    }

    public UploadView(Context context) {
        super(context);
        init(context);
    }

    public UploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UploadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public List<T> getList() {
        return adapter.getAllList();
    }

    /**
     * Returns null when no adapter is set or its list is null. An out-of-range i throws from
     * List.get.
     */
    public T getItem(int i) {
        if (adapter != null) {
            List<T> list = getList();
            if (list == null) {
                return null;
            }
            return list.get(i);
        }
        return null;
    }

    private void init(Context context) {
        this.context = context;
        View v = LayoutInflater.from(this.context).inflate(R.layout.upload_view, null);
        addView(v);
        ButterKnife.bind(this, v);
    }

    public GridView getGridView() {
        return gridView;
    }

    public void setHorizontalCount(int num) {
        if (gridView != null) {
            gridView.setNumColumns(num);
        }
    }

    public void setDefault(int R) {
        if (adapter != null) {
        }
    }

    public void setAdapter(CommonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void add(T t) {
        if (t != null) {
            adapter.getAllList().add(t);
            deleteDeault();
            addDefaultData();
            adapter.notifyDataSetChanged();
        }
    }

    public void addList(List<T> t) {
        if (t == null || t.size() == 0) {
            return;
        } else {
            adapter.getAllList().addAll(t);
            deleteDeault();
            addDefaultData();
            adapter.notifyDataSetChanged();
        }
    }

    public void update(T t, int i) {
        // Replaces the item in place without touching placeholders. Writing a real item into the
        // placeholder slot therefore leaves no blank entry until the next add or delete.
        if (t != null && i >= 0 && i <= adapter.getAllList().size() - 1) {
            adapter.getAllList().remove(i);
            adapter.getAllList().add(i, t);
            adapter.notifyDataSetChanged();
        }
    }

    public void delete(T t) {
        if (t != null) {
            // remove(Object) uses equals and removes only the first matching item.
            adapter.getAllList().remove(t);
            deleteDeault();
            addDefaultData();
            adapter.notifyDataSetChanged();
        }
    }

    public void delete(int i) {
        // i must be within the list, since get(i) throws otherwise.
        if (adapter.getAllList().get(i) != null) {
            adapter.getAllList().remove(i);
            deleteDeault();
            addDefaultData();
            adapter.notifyDataSetChanged();
        }
    }

    private Class<T> clazz;

    public void setClass(Class<T> clazz) {
        this.clazz = clazz;
    }

    // Removes placeholder items, recognized by an empty toString()
    private void deleteDeault() {
        for (int i = 0; i < adapter.getAllList().size(); i++) {
            T t = adapter.getAllList().get(i);
            if (Tools.isEmpty(t.toString())) {
                adapter.getAllList().remove(i);
            }
        }
    }

    // Appends a fresh placeholder item while the list is below max
    private void addDefaultData() {
        try {
            // The instance is created before the size check, so the class needs an accessible
            // no-argument constructor even when the list is full. If creation fails, the error is
            // only printed and no placeholder is added.
            T t = clazz.newInstance();
            // Worked example with max 4: three real items give four entries (three plus a
            // placeholder), while four real items give no placeholder.
            if (adapter.getAllList().size() < max) {
                adapter.getAllList().add(t);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void show() {
        // Unlike add and delete, this appends a placeholder without first removing existing ones.
        if (adapter.getAllList() != null) {
            addDefaultData();
            // The adapter is attached to the grid only here, so calling setAdapter alone displays
            // nothing.
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
