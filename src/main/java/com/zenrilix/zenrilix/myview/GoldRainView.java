/*
 * Falling-gold animation with four image variants and three sprites each, twelve in all. Each
 * sprite starts at a random x in the 40%–52% band of the screen width and a random y up to 80% of
 * the screen height above the top. move() stores a dismiss callback and starts a worker thread
 * that advances every sprite by speed on each pass, then posts to a Handler that invalidates the
 * view so onDraw paints the sprites still falling. Sprites that pass flowY are parked at y =
 * 10000. Once onDraw finds none left, the worker waits 2 s and sets noGoldSecond, and the next
 * draw stops the loop and calls the dismiss callback.
 */
package com.zenrilix.zenrilix.myview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.home.GoldAnimationBean;
import com.zenrilix.zenrilix.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GoldRainView extends View implements Runnable {
    private Bitmap[] bitmaps = new Bitmap[4];
    private Handler handler;
    private static Random random = new Random();
    private float speed;
    private float screenWidth;
    private float screenHeiht;
    private List<GoldAnimationBean> list_one = new ArrayList<>();
    private List<GoldAnimationBean> list_two = new ArrayList<>();
    private List<GoldAnimationBean> list_three = new ArrayList<>();
    private List<GoldAnimationBean> list_four = new ArrayList<>();
    /**
     * Loop flag for run(). It is volatile because onDraw and onDetachedFromWindow write it on the
     * UI thread while the worker thread reads it.
     */
    private volatile boolean IsRunning = true;
    private float flowY = 0f;
    int goldNum = 3;
    /**
     * onDraw sets noGold when no sprite is left on screen. The worker sets noGoldSecond to 1 after
     * its 2-second wait, and together the two flags gate the dismissal.
     */
    boolean noGold = false;
    int noGoldSecond = 0;

    public GoldRainView(Context context, float flowY) {
        super(context);
        this.flowY = flowY;
        initData(context);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                invalidate();
            }
        };
    }

    private void initData(Context context) {
        speed = 3f;
        // The cast requires the context passed to the constructor to be an Activity; any other
        // context throws ClassCastException.
        screenWidth = ScreenUtils.getScreenWid((Activity) context);
        screenHeiht = ScreenUtils.getScreenHeight((Activity) context);
        bitmaps[0] = BitmapFactory.decodeResource(getResources(), R.mipmap.gold_one);
        bitmaps[1] = BitmapFactory.decodeResource(getResources(), R.mipmap.gold_two);
        bitmaps[2] = BitmapFactory.decodeResource(getResources(), R.mipmap.gold_three);
        bitmaps[3] = BitmapFactory.decodeResource(getResources(), R.mipmap.gold_four);
        for (int i = 0; i < goldNum; i++) {
            list_one.add(new GoldAnimationBean(bitmaps[0], getRandomX(), getRandomY(), speed, 0));
            list_two.add(new GoldAnimationBean(bitmaps[1], getRandomX(), getRandomY(), speed, 0));
            list_three.add(new GoldAnimationBean(bitmaps[2], getRandomX(), getRandomY(), speed, 0));
            list_four.add(new GoldAnimationBean(bitmaps[3], getRandomX(), getRandomY(), speed, 0));
        }
    }

    private float getRandomX() {
        // x = (r * 0.12 + 0.4) * width. With width 1080 and r in [0, 1), x ranges from 432 up to
        // just under 561.6.
        return (float) ((random.nextFloat() * 0.12 + 0.4) * screenWidth);
    }

    private float getRandomY() {
        // A negative y starts the sprite above the visible top. With height 1920 it lands between
        // 0 and -1536, which staggers when the sprites come into view.
        return (float) (-random.nextFloat() * screenHeiht * 0.8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        boolean hasGold = false;
        for (int i = 0; i < goldNum; i++) {
            GoldAnimationBean snow = list_one.get(i);
            // 10000 is the finished marker set by checkHeight. Parked sprites are not drawn and do
            // not count toward hasGold.
            if (snow.getY() != 10000) {
                canvas.drawBitmap(snow.getBitmap(), snow.getX(), snow.getY(), paint);
                hasGold = true;
            }
            snow = list_two.get(i);
            if (snow.getY() != 10000) {
                canvas.drawBitmap(snow.getBitmap(), snow.getX(), snow.getY(), paint);
                hasGold = true;
            }
            snow = list_three.get(i);
            if (snow.getY() != 10000) {
                canvas.drawBitmap(snow.getBitmap(), snow.getX(), snow.getY(), paint);
                hasGold = true;
            }
            snow = list_four.get(i);
            if (snow.getY() != 10000) {
                canvas.drawBitmap(snow.getBitmap(), snow.getX(), snow.getY(), paint);
                hasGold = true;
            }
        }
        // Dismissal needs noGoldSecond == 1, which only the worker sets after its 2-second wait.
        // So the first empty frame only raises noGold, and the callback fires on the redraw posted
        // after that wait.
        if (!hasGold) {
            noGold = true;
            if (noGoldSecond == 1) {
                IsRunning = false;
                dissmisGold.dissmis();
            }
        }
    }

    // Past the floor line the gold is parked at 10000, which marks it as finished
    private void checkHeight(GoldAnimationBean gold) {
        // Worked example with speed 3 and flowY 800: a sprite at 799 moves to 802, and on the next
        // pass, now past 800, it is parked.
        if (gold.getY() > flowY) {
            gold.setY(10000);
        } else {
            gold.setY(gold.getY() + gold.getSpeed());
        }
    }

    public interface DissmisGold {
        void dissmis();
    }

    private DissmisGold dissmisGold;

    /**
     * Starts the animation. Each call starts another thread running the same loop over the same
     * sprites.
     */
    public void move(DissmisGold dissmisGold) {
        this.dissmisGold = dissmisGold;
        new Thread(this).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the loop flag so the worker stops at its next check instead of posting redraws
        // for a detached view.
        IsRunning = false;
    }

    @Override
    public void run() {
        while (IsRunning) {
            synchronized (this) {
                // Once noGold is set, sprites stop moving. Each pass then sleeps 2 s and posts a
                // redraw until the redraw that sees noGoldSecond == 1 clears IsRunning.
                if (noGold) {
                    try {
                        Thread.sleep(2000);
                        noGoldSecond = 1;
                        handler.sendMessage(handler.obtainMessage());
                    } catch (InterruptedException e) {
                        handler.sendMessage(handler.obtainMessage());
                    }
                } else {
                    try {
                        for (int i = 0; i < goldNum; i++) {
                            GoldAnimationBean GoldAnimationBeanone = list_one.get(i);
                            checkHeight(GoldAnimationBeanone);
                            GoldAnimationBean GoldAnimationBeantwo = list_two.get(i);
                            checkHeight(GoldAnimationBeantwo);
                            GoldAnimationBean GoldAnimationBeanthree = list_three.get(i);
                            checkHeight(GoldAnimationBeanthree);
                            GoldAnimationBean GoldAnimationBeanfour = list_four.get(i);
                            checkHeight(GoldAnimationBeanfour);
                            // This pauses 1 ms per index. With goldNum 3, a full step takes about
                            // 3 ms plus scheduling time, during which every sprite moves by its
                            // speed.
                            Thread.sleep(1);
                        }
                        handler.sendMessage(handler.obtainMessage());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
