/*
 * Draws a 270-degree ring gauge with bold text in its middle. Colours, ring width, text size, max,
 * whether a percentage shows and the progress style are read from the RoundProgressBar styleable
 * attributes when the view is built. onDraw clips the canvas to a sector, strokes a full circle so
 * only the open ring shows, then draws either custom text or the percentage with a progress arc.
 * The two setProgress overloads switch between these modes through showingText and request a
 * redraw with postInvalidate. Access to progress and max is synchronized.
 */
package com.NORVERO.project.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.NORVERO.project.R;

/**
 * 类名：半圆形进度条
 * 功能：绘制一段 270 度的圆弧，中间是粗体的文字
 */
public class HalfRoundProgressBar extends View {
	 /**
	  * One Paint serves the ring, the text and the progress arc, so each part of onDraw sets
	  * colour, style and stroke width before it draws.
	  */
	 private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	 private int progress;
	 private float textSize;   //字体大小
	 private int textColor;  //字体颜色
	 private int cricleColor; //画笔颜色
	 private int cricleProgressColor; 
     private float roundWidth; //画笔宽度
     private int max;
      
     private Context context;

	 private boolean showPercentage;
	 /**
	  * 0 strokes the progress arc and 1 fills a wedge from the centre; any other value draws no
	  * progress arc.
	  */
	 private int progressStyle;
	 
	 private String progressText; 
	 /**
	  * When true, onDraw shows progressText and skips both the percentage and the progress arc;
	  * the String overload of setProgress sets it and the int overload clears it.
	  */
	 private boolean showingText = false; 
	 	 
	 public HalfRoundProgressBar(Context context) { 
		 this(context, null);  
		 this.context = context;
	 }  	  
	 
	 public HalfRoundProgressBar(Context context, AttributeSet attrs) { 
		 this(context, attrs, 0);  
		 this.context = context;
	 } 
	  
	 /**
	  * Defaults are ring colour #f05a08, green progress and text, 15 px text, 5 px ring width, max
	  * 100, percentage shown and style 0.
	  */
	 public HalfRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		  super(context, attrs, defStyle);  
		  
		  // Recycle only after the last read.
		  TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		  cricleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.parseColor("#f05a08"));  
		  cricleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN); //绿色
		  textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);  
		  
		  textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15f);  
		  roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		  max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100); //默认最大值100
		   
		  //是否显示百分比
		  showPercentage = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true); 
		  progressStyle = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
		  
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
     public int getTextColor() {  
    	 return textColor; 
     } 
     
     public float getTextSize() { 
    	 return textSize; 
     } 
 
     @SuppressLint("ResourceAsColor")
     @Override 
     protected void onDraw(Canvas canvas) {
		 super.onDraw(canvas);
		 
		 /**  
		  *  先裁剪出扇形区域，再在其中画圆环
          */
		 int centre = getWidth()/2; //获取圆心
		   
		 int radius = (int) (centre - roundWidth / 2); //半径
		 paint.setColor(cricleColor);  
		 paint.setStyle(Paint.Style.STROKE);  
		 paint.setStrokeWidth(roundWidth);   
		 
		 float leftX = centre-radius;
		 float rightX = centre+radius;
		 float topY = centre-radius;
		 float bottomY = centre+radius;
		 // Canvas angles start at three o'clock and grow clockwise, so 135 is lower left and 405
		 // (that is 45) is lower right, leaving a 90-degree gap at the bottom.
		 float startAngle = 135.0f;
		 float swippAngle = 405.0f;
		 RectF oval = new RectF(leftX, topY, rightX, bottomY);
		 // The clip is never saved or restored, so it also limits the text and progress arc drawn
		 // later in this pass.
		 Path path = new Path();
		 path.moveTo(centre, centre);
		 path.lineTo((float)(centre + radius * Math.cos(startAngle * Math.PI / 180)), (float)(centre + radius * Math.sin(startAngle * Math.PI / 180)));
		 path.lineTo((float)(centre + radius * Math.cos(swippAngle * Math.PI / 180)), (float)(centre + radius * Math.sin(swippAngle * Math.PI / 180)));
		 path.addArc(oval, startAngle, swippAngle - startAngle);
		 canvas.clipPath(path);
		 canvas.drawCircle(centre, centre, radius, paint);
		 Log.i("info","===ccc="+cricleColor);

		 /**
		  * 画文字
		  */
		 paint.setStrokeWidth(0);
		 paint.setColor(textColor);
		 paint.setTextSize(textSize);
		 paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
		 
		 // setProgress(String) rejects null, so progressText is set whenever this branch runs.
		 if(showingText) {//如果是文字的话
			 float textWidthString = paint.measureText(progressText);
				
			 if (progressText != null) {  
				 // A baseline at centre plus half the text size roughly centres the glyphs
				 // vertically.
				 canvas.drawText(progressText, centre - textWidthString / 2, centre + textSize / 2, paint);  
			 }  
		 }  else if(showPercentage){ 
		     // Progress 30 with max 120 gives 25%. Only the stroke style shows the percentage.
		     int percent = (int) (((float) progress / (float) max) * 100); //中间的进度百分比，先转换成float在进行除法运算，不然都为0  
		     float textWidth = paint.measureText(percent+"%"); 
		     if (progressStyle == 0) canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); 
		      
		    paint.setStrokeWidth(roundWidth); //画笔的宽度
		 	paint.setColor(cricleProgressColor); //画笔的颜色
		 	/**
		 	 * 用于定义圆的圆弧形状和大小的界限 
		 	 */
		 	RectF oval1 = new RectF(centre - radius, centre - radius, centre  + radius, centre  + radius); 
		 	// The sweep is integer arithmetic: progress 50 of max 100 gives 270*50/100 = 135
		 	// degrees, starting at 135 so it grows clockwise along the ring; the product
		 	// 270*progress must fit in an int.
		 	switch (progressStyle) {  
		 		case 0:  
		 			paint.setStyle(Paint.Style.STROKE);  
		 			if (max != 0)
		 				canvas.drawArc(oval1, 135, 270*progress/max, false, paint);//根据进度画圆弧  
		 			break;  
		 		case 1:  
		 			paint.setStyle(Paint.Style.FILL_AND_STROKE);  
		 			// The fill style draws nothing at zero progress, and both styles skip a zero
		 			// max to avoid dividing by zero.
		 			if (progress != 0 && max != 0)  
		 				canvas.drawArc(oval1, 135, 270*progress/max, true, paint);// 根据进度画扇形  
		 			break;  
		 	}  
		  }   
      }
     
	 public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
     } 
    
     public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor; 
     }  

     /**
      * A negative max throws; a stored progress above the new max stays until setProgress is
      * called again.
      */
     public synchronized void setMax(int max) {
		 if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		 }
		 this.max = max;
     }  
     /** 
	  * 这里要注意不仅要在主（UI）线程里刷新,还要考虑多线程并发的问题
      */
     public synchronized void setProgress(int progress) {
		 if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		 }
		 showingText = false;
         // Values above max are clamped, so with max 100 a call with 150 stores 100;
         // postInvalidate lets this be called off the UI thread.
         if(progress>max){
			 progress = max;
         }
         if(progress <= max){
        	 this.progress = progress; 
             postInvalidate();
         }
     } 
     
     //设置要显示的文字
     public synchronized void setProgress(String str) {
         if(str == null){
             throw new IllegalArgumentException("progress is null");
         }
         showingText = true;
         this.progressText = str;
         postInvalidate();
     } 
      
     /**
      * These setters do not request a redraw; the change appears at the next invalidation.
      */
     public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
     } 
    
     public void setTextColor(int textColor) {
		 this.textColor = textColor;
     } 

     public void setTextSize(float textSize) {
		 this.textSize = textSize;
     }

}
