/*
 * Overlay that shows a loading state, a failure state or nothing. It inflates a loading layout
 * into itself and binds its children through ButterKnife, and setShowSts switches the visibility
 * of the empty area, progress bar and image by status code. A tap on the empty area calls the
 * registered refresh listener, but only while the last status set was Failure. setTxt replaces the
 * prompt text and appends a fixed tap-to-refresh suffix.
 */
package com.zenrilix.zenrilix.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrilix.zenrilix.R;

public class LoadingView extends FrameLayout {

    private Context context;
    private View currentView;

    @Bind(R.id.rlay_empty)
    RelativeLayout rlay_empty;
    @Bind(R.id.img_empty)
    ImageView img_empty;
    @Bind(R.id.txt_empty)
    TextView txt_empty;
    @Bind(R.id.progress)
    ProgressBar progress;
    /**
     * Holds the last status passed to setShowSts. It starts as Loading, so taps do nothing until
     * Failure is set.
     */
    private int nowSts = Loading;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        currentView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        addView(currentView);
        // Binding must follow inflation, because the generated binder looks the views up in
        // currentView and throws if any is missing.
        ButterKnife.bind(this, currentView);

    }

    public static final int Success = 100001;
    public static final int Failure = 100002;
    public static final int Loading = 100003;

    /**
     * A value other than the three constants is stored in nowSts but changes no visibility, and it
     * also disables tap-to-refresh.
     */
    public void setShowSts(int sts) {
        nowSts = sts;
        switch (sts) {
            case Success:
                rlay_empty.setVisibility(GONE);
                // Success hides the whole overlay, which reveals whatever content lies beneath it.
                setVisibility(GONE);
                break;
            case Failure:
                setVisibility(VISIBLE);
                rlay_empty.setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                img_empty.setVisibility(VISIBLE);
                break;
            case Loading:

                setVisibility(VISIBLE);
                rlay_empty.setVisibility(VISIBLE);
                progress.setVisibility(VISIBLE);
                img_empty.setVisibility(GONE);
                break;
        }
    }

    private LoadingLisenter refreshLisenter;

    public interface LoadingLisenter {
        void refresh();
    }

    public void setLisenter(LoadingLisenter lisenter) {
        this.refreshLisenter = lisenter;
    }

    @OnClick(R.id.rlay_empty)
    public void rlay_empty(View view) {
        if (refreshLisenter != null && Failure == nowSts) {
            refreshLisenter.refresh();
        }
    }

    public void setTxt(String txt) {
        // For example, the input "加载失败" is shown as "加载失败，点击刷新".
        txt_empty.setText(txt + "，点击刷新");
    }
}
