/*
 * Holds a bitmap with an x, y and speed. Only y can change after construction.
 */
package com.zenrilix.zenrilix.bean.home;

import android.graphics.Bitmap;

public class GoldAnimationBean {
    private Bitmap bitmap;
    private float x;
    private float y;
    private float speed;

    public GoldAnimationBean(Bitmap bitmap, float x, float y, float speed, int type) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.speed = speed;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * The only setter, so y can move while bitmap, x and speed stay as constructed.
     */
    public void setY(float y) {
        this.y = y;
    }

    public float getSpeed() {
        return speed;
    }
}
