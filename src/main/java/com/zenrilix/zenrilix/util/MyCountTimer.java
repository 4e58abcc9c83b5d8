/*
 * Counts down on a button: each tick disables it and shows the whole seconds left, and onFinish
 * re-enables it with the endStrRid text. Constructors without a duration use 60 seconds with
 * one-second ticks. The five-argument constructor also sets the two background resources.
 */
package com.zenrilix.zenrilix.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.zenrilix.zenrilix.R;

public class MyCountTimer extends CountDownTimer{
	
	public static final int TIME_COUNT = 60000;
    private Button btn;  
    private int endStrRid;  
    /**
     * Text is always set to white, whatever the color fields hold. Unless the five-argument
     * constructor ran, both drawables stay 0, and setBackgroundResource(0) clears the background.
     */
    private int normalColor,timingColor,normalDrable,timingDrable;
  
    public MyCountTimer(long millisInFuture, long countDownInterval, Button btn, int endStrRid) {  
    	super(millisInFuture, countDownInterval);
        this.btn = btn;  
        this.endStrRid = endStrRid;  
    }
  
    public MyCountTimer(Button btn, int endStrRid) {
        super(TIME_COUNT, 1000);
        this.btn = btn;  
        this.endStrRid = endStrRid;  
    }
    
    public MyCountTimer(Button btn) {
        super(TIME_COUNT, 1000);
        this.btn = btn;  
        this.endStrRid = R.string.get_codeagain;  
    }
    
    public MyCountTimer(Button tv_varify, int normalColor,int timingColor, int normalDrable,
			int timingDrable) {
    	this(tv_varify);
		this.normalColor=normalColor;
		this.timingColor=timingColor;
		this.normalDrable=normalDrable;
		this.timingDrable=timingDrable;
	}

	@Override  
    public void onFinish() {  
        btn.setTextColor(Color.parseColor("#ffffff"));  
        btn.setText(endStrRid);  
        btn.setEnabled(true);  
        btn.setClickable(true);   
        btn.setBackgroundResource(normalDrable);
    }  
  
    @Override  
    public void onTick(long millisUntilFinished) {  
        btn.setTextColor(Color.parseColor("#ffffff"));  
        btn.setEnabled(false);  
        btn.setClickable(false);  
        // Integer division truncates, so 59400 ms left shows "59秒".
        btn.setText(millisUntilFinished / 1000 + "秒");  
        btn.setBackgroundResource(timingDrable);
    }  
}
