package com.zenrilix.zenrilix.myview;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;

/**
 * A screen's layout placed under the shared toolbar: toolbar_layout's Toolbar with its centred
 * title, and the screen's layout inflated into its content frame.
 */
public class ToolBarView {

    private View contentView;
    private Toolbar toolbar;
    private TextView title;

    public ToolBarView(Context context, int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no parent, the root's layout attributes are dropped. The caller sets the returned
        // view as the whole content view.
        contentView = inflater.inflate(R.layout.toolbar_layout, null);
        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        title = (TextView) contentView.findViewById(R.id.toolbar_title);
        // An empty toolbar title keeps the activity label from showing beside toolbar_title.
        toolbar.setTitle("");
        FrameLayout content = (FrameLayout) contentView.findViewById(R.id.content);
        // attachToRoot adds the screen layout to the frame, which gives it FrameLayout params.
        inflater.inflate(layoutResID, content, true);
    }

    public View getContentView() {
        return contentView;
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * Returns the centred TextView, not the Toolbar's own title.
     */
    public TextView getTitle() {
        return title;
    }
}
