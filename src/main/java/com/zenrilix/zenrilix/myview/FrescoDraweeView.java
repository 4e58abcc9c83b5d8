/*
 * Fresco image view that, on construction, gives its drawee hierarchy a progress-bar drawable,
 * focus-crop scaling centred at (0.5, 0.5) and a 300 ms fade, and then loads images through
 * setUrl. The three shorter setUrl overloads pass 0, 0 for size and true for the progress bar
 * where those are omitted, then delegate to the four-argument form. That form builds an
 * ImageRequest from the parsed URL, adds resize options when asked, and installs a new controller
 * that reuses the previous one.
 */
package com.zenrilix.zenrilix.myview;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco 网络默认为显示图片
 */
public class FrescoDraweeView extends SimpleDraweeView {

    public FrescoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public FrescoDraweeView(Context context) {
        super(context);
        init();
    }

    public FrescoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrescoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this after super, so the settings apply however the view is created.
     * When getHierarchy() returns null, a default hierarchy is built so the calls below have an
     * object to act on.
     */
    private void init() {
        GenericDraweeHierarchy genericDraweeHierarchy = getHierarchy();
        if (genericDraweeHierarchy == null) {
            genericDraweeHierarchy = new GenericDraweeHierarchyBuilder(getContext().getResources()).build();
        }
        genericDraweeHierarchy.setProgressBarImage(new FrescoProgressBar());
        //设置 缩放类型(ScaleType)
        genericDraweeHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        //当 ScaleType 取值为 FOCUS_CROP 时,可以设置对焦点
        //0,0  表示左上角,0.5,0.5表示中间，(只是一个比例 跟尺寸无关).默认中心0.5
        genericDraweeHierarchy.setActualImageFocusPoint(new PointF(0.5f, 0.5f));
        //配置图片渐变显示的时间，单位毫秒。
        genericDraweeHierarchy.setFadeDuration(300);
    }

    public void setUrl(String url) {
        setUrl(url, 0, 0, true);
    }

    public void setUrl(String url, boolean hasProsBar) {
        setUrl(url, 0, 0, hasProsBar);
    }

    public void setUrl(String url, int weight, int height) {
        setUrl(url, weight, height, true);
    }

    /**
     * Passing false removes the progress-bar drawable and turns off progressive rendering. Passing
     * true later does not put back a bar removed by an earlier false call.
     */
    public void setUrl(String url, int weight, int height, boolean hasProsBar) {
        if (!hasProsBar) {
            getHierarchy().setProgressBarImage(null);
        }
        ImageRequestBuilder imageRequestBuilder =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        //渐进式显示
        imageRequestBuilder.setProgressiveRenderingEnabled(hasProsBar);
        //resize 图片的最大高宽
        if (weight != 0 && height != 0) {
            // Resizing applies only when both sizes are non-zero. For example, (300, 200) caps the
            // decode at 300x200, while (300, 0) loads the image at full size.
            imageRequestBuilder.setResizeOptions(new ResizeOptions(weight, height));
        }
        ImageRequest imageRequest = imageRequestBuilder.build();

        // setOldController lets Fresco reuse the existing controller for this view instead of
        // starting from scratch on each call. Autoplay starts animated images as soon as they
        // load.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(getController())
                .setAutoPlayAnimations(true)
                .build();
        setController(controller);
    }
}
