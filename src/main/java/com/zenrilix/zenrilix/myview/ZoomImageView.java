/*
 * Keeps one Matrix as the image's only transform. fitImage resets it to the scale at which the
 * whole drawable fits the view. zoomTo scales it about a focus point, between fitScale and four
 * times that, and drags translate it. After each change, fixTranslation recentres or clamps the
 * image and applies the matrix. onTouchEvent feeds both gesture detectors, which supply pinch,
 * double tap, drag and the confirmed single tap that calls the listener's close.
 */
package com.zenrilix.zenrilix.myview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Network image shown fitted to the view; pinch or double tap zooms (up to 4x the fitted size), a
 * drag moves the zoomed image and a single tap calls the listener.
 */
public class ZoomImageView extends NetworkImageView {

    private static final float MAX_ZOOM = 4f;

    private Matrix matrix = new Matrix();
    /**
     * The scale at which the whole image fits; it is the lower zoom bound and the reference
     * isZoomed compares against.
     */
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private SingleClickLisenter lisenter;

    public interface SingleClickLisenter {
        void close();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setLisenter(SingleClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by the pinch factor; zoomTo clamps the result, so
                // pinching past 4x or below fit stays at that bound.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (lisenter != null) {
                    lisenter.close();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: from any zoomed state back to fit, otherwise to twice the fitted scale
                // around the tapped point.
                zoomTo(isZoomed() ? fitScale : fitScale * 2, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fit scale a drag changes nothing here.
                if (isZoomed()) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    fixTranslation();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new drawable is refitted, which drops any earlier zoom.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fitScale depends on the view size, so a size change refits the image.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the drag moves the image instead of the pager around it.
        getParent().requestDisallowInterceptTouchEvent(isZoomed());
        // Returning true keeps the rest of the gesture coming here, so the detectors see the moves
        // and the final up.
        return true;
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // matrix is still null while the ImageView constructor sets an image.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio makes both sides fit; for example, a 1000x500 image in a 500x500 view
        // gets min(0.5, 1.0) = 0.5 and shows as 500x250, which fixTranslation centres vertically.
        fitScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        // setScale discards any earlier translation, and fixTranslation then centres the fitted
        // image.
        matrix.setScale(fitScale, fitScale);
        fixTranslation();
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only equal X and Y scaling is ever applied to this matrix, so the X scale stands for
        // both.
        return values[Matrix.MSCALE_X];
    }

    private boolean isZoomed() {
        // The 1% margin absorbs float rounding after zooming back to fitScale, so a return to fit
        // does not still count as zoomed.
        return getScale() > fitScale * 1.01f;
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        // For example, with fitScale 0.5, targets between 0.5 and 2.0 pass unchanged and 3.0
        // becomes 2.0.
        scale = Math.max(fitScale, Math.min(scale, fitScale * MAX_ZOOM));
        // postScale multiplies the existing scale, so the factor is the ratio of the target scale
        // to the current one.
        float factor = scale / getScale();
        matrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
    }

    /**
     * Centres the image along a side where it is smaller than the view, and otherwise keeps its
     * edges outside the view.
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        // Mapping the drawable's bounds through the matrix gives where the image currently sits in
        // the view.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // Narrower than the view: for example, in a 500-wide view an image mapped to left -50 with
        // width 400 gets dx = 50 - (-50) = 100, which moves its left edge to 50.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
