/*
 * Draws a dial: an upper half ring, a progress arc over it, a short pointer and eleven ticks. Ring
 * colours, width and max come from the RoundProgressBar styleable attributes. onDraw strokes the
 * background half ring, stops there when max is 0, then turns progress into an angle of
 * 180*progress/max degrees that sets the arc sweep, the pointer direction and which ticks are
 * highlighted. setMax and setProgress clamp their input instead of throwing, and setProgress
 * triggers a redraw.
 */
package com.NORVERO.project.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.NORVERO.project.R;

/**
 * 半圆形仪表盘进度条：半圆环、进度圆弧、指针与刻度
 */
public class HalfRoundProgressBars extends View {
	 /**
	  * Shared by all drawing steps; drawPointer and drawTicks change its width and colour, and
	  * onDraw resets them on the next pass.
	  */
	 private Paint paint;
	 private int cricleColor;
     private float roundWidth;
     private int max;
     private int progress;
     private Context context;
     private int cricleProgressColor;

	 public HalfRoundProgressBars(Context context) {
		 this(context,null);
	 }
     public HalfRoundProgressBars(Context context,AttributeSet attrs) {
    	 this(context,attrs, 0);
	 }

     public HalfRoundProgressBars(Context context, AttributeSet attrs,int defStyleAttr){
		 super(context,attrs,defStyleAttr);
	     // Kept for looking up the tick highlight colour in drawTicks.
	     this.context = context;
	     paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	     // Text attributes are not read here.
	     TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
	     cricleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor,Color.parseColor("#f05a08"));  //整个圆环的颜色默认
	     cricleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor,Color.GREEN); //圆环进度的颜色
	     roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth,5);
	     max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
	     mTypedArray.recycle();
     }
     
     public int getCricleColor() {
    	 return cricleColor;
     }
     
     public int getCricleProgressColor() {
    	 return cricleProgressColor;
     }
      
     public synchronized int getMax() {
    	 return max;
     } 

     public synchronized int getProgress() {
		 return progress;
     } 
      
     public float getRoundWidth() { 
		 return roundWidth; 
     } 
     
     @SuppressLint("ResourceAsColor")
	 @Override 
     protected void onDraw(Canvas canvas) {
		 super.onDraw(canvas);  
		 
		 /**
		  * 画半圆底环
		 */  
		 int centre = getWidth()/2;
		 int radius = (int) (centre - roundWidth/2);  // 获取半径  
		 paint.setColor(cricleColor);   // 设置圆环的颜色
		 paint.setStyle(Paint.Style.STROKE);  // 设置空心
		 paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		 paint.setAntiAlias(true);  // 消除锯齿 
		 RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限 
		 // Start 180 with sweep 180 runs from nine o'clock clockwise over the top to three
		 // o'clock.
		 canvas.drawArc(oval, 180, 360 - 180, false, paint);   //画上半圆
		 if (max == 0) return;  //最大值为0时不画进度、指针和刻度

		 /**
		  * 画进度条
		  */
		 paint.setStrokeWidth( roundWidth);
		 paint.setColor(cricleProgressColor); //圆环进度的颜色
		 // Sweep in whole degrees: progress 40 of max 100 gives 72.
		 canvas.drawArc(new RectF(centre - radius, centre - radius, centre + radius, centre + radius), 180,180 * progress / max, false, paint);
		  
		 /**
		  * 画指针
		 */
		drawPointer(canvas, centre);
		 
		/**
		 * 画刻度
		*/
		drawTicks(canvas, centre,180 * progress / max);
     }
     
     /**
      * x and y are both subtracted from the centre, so angle 0 points left, 90 straight up and 180
      * right, matching the arc; with width 300 and ring width 20, length is 120 and the 45 px
      * pointer spans 120 to 75 px from the centre, inside the ring's inner edge at 130.
      */
     private void drawPointer(Canvas canvas, int centre) {
		 paint.setStrokeWidth( 6); //指针的宽度
		 paint.setColor(cricleProgressColor); //指针的颜色
         float length = centre - roundWidth - 10;
         int tl = 45; //指针长度
         PointF inPointF = new PointF();
         PointF outPointF = new PointF();

         // The angle is an int before conversion to radians, so the pointer moves in one-degree
         // steps.
         inPointF.x = centre - (float) Math.cos(180 * progress / max * Math.PI / 180) * length;
         inPointF.y = centre - (float) Math.sin(180 * progress / max * Math.PI / 180) * length;
         outPointF.x = centre - (float) Math.cos(180 * progress / max * Math.PI / 180) * (length - tl);
         outPointF.y = centre - (length - tl) * (float) Math.sin(180 * progress / max * Math.PI / 180);
 
         canvas.drawLine(inPointF.x, inPointF.y, outPointF.x, outPointF.y, paint);
     }
	
	 private void drawTicks(Canvas canvas, int centre, float angle) {
		 paint.setStrokeWidth( 4); // 刻度线的宽度
		 float length = centre - roundWidth - 10;
		 int tl = 25; //刻度线长度
		 PointF inPointF = new PointF();
		 PointF outPointF = new PointF();

		 int endValue = 170;  //刻度线最终的位置
		 int startValue = 10;
		 int partition = 11; //共11条刻度线
		 // (170 - 10) / 10 gives 16, placing the 11 ticks at 10, 26, ..., 170 degrees.
		 int spacing = (endValue - startValue)/(partition - 1);
		 for (int i = 0; i < partition; i++) {
			 int angleIndex = 10 + spacing * i;
			 // Ticks at or below the progress angle get the highlight colour: with angle 72, ticks
			 // at 10, 26, 42 and 58 are highlighted and those from 74 on use the ring colour.
			 if(angleIndex > angle){
				 paint.setColor(cricleColor);
			 }else{
				 paint.setColor(ContextCompat.getColor(context, R.color.color_fb8b7f));
			 }
			 inPointF.x = centre - (float) Math.cos(angleIndex * Math.PI / 180) * length;
			 inPointF.y = centre - (float) Math.sin(angleIndex * Math.PI / 180) * length;
			 outPointF.x = centre - (float)Math.cos(angleIndex * Math.PI / 180) * (length - tl);
			 outPointF.y = centre - (float)Math.sin(angleIndex * Math.PI / 180) * (length - tl);
			 canvas.drawLine(inPointF.x, inPointF.y, outPointF.x, outPointF.y, paint);
		 }
	 }
	 
     public void setCricleColor(int cricleColor) { 
		this.cricleColor = cricleColor; 
     }
     
     public void setCricleProgressColor(int cricleProgressColor) { 
		this.cricleProgressColor = cricleProgressColor; 
     }
  
     /**
      * A negative max becomes 0, so onDraw then draws only the background half ring.
      */
     public synchronized void setMax(int max) {
		 if(max < 0){
			max = 0;
		 }
		 this.max = max;
     }  
     
     public synchronized void setProgress(int progress) {
		 // Negative values become 0 and values above max become max, keeping progress within
		 // 0..max unless max is lowered later.
		 if(progress < 0){
			progress = 0;
		 }
		 
         if(progress>max){
			 progress = max; 
         }
         
         if(progress <= max){
        	 this.progress = progress; 
             postInvalidate();
         }
     } 

     /**
      * Does not request a redraw; the new width applies at the next invalidation.
      */
     public void setRoundWidth(float roundWidth) { 
		 this.roundWidth = roundWidth; 
     }
}
