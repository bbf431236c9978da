/*
 * Shows a four-digit code as grey digits on a green field scattered with 120 coloured dots, and
 * returns the code as a string through getCheckNum. Each draw places the digits at random heights
 * and the dots at random points. refreshNums picks new digits and redraws, clicks go to
 * CheckViewClickListener, and message 0 goes to the view's handler 3 s after construction.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {
    /** 步长 */
    public static final int STEP = 2;
    /** Dot的数量 */
    public static final  int DOT_COUNT = 120;
    /** 数字的位数 */
    public static final  int DIGIT_COUNT = 4;
    public static final  int REFRESH_INTERVAL = 1000;
    private float textSize;
    int []nums= {0,0,0,0};
    private Paint paint= new Paint();
    Handler handler = new CheckViewHandler(this);

    private Context context;
	public CheckView(Context _context, AttributeSet attr) {
        super(_context, attr);
        Typeface mTypeface = Typeface.create("楷体", Typeface.ITALIC);
		this.context = _context;
		paint.setAntiAlias(true);
		paint.setTypeface(mTypeface);
		paint.setStrokeWidth(3);

		nums = getNums();

        setupClickListener();
        // 3秒后开始刷新
		handler .sendEmptyMessageDelayed(0, 3000);
	}

public void setupClickListener() {
      setOnClickListener(new CheckViewClickListener(this));
   }
   class RefreshTask implements Runnable {

       @Override
        public void run() {
    		// Sends message 0 once per REFRESH_INTERVAL until the thread is interrupted. Restoring
    		// the interrupt flag in the catch is what ends the loop.
    		while (!Thread.currentThread().isInterrupted()) {
    			handler.sendEmptyMessage(0);
    			try {
    				Thread.sleep(REFRESH_INTERVAL);
    			} catch (InterruptedException ie) {
    				Thread.currentThread().interrupt();
    			}
    		}
        }
    }
	public void refreshNums() {
		nums = getNums();
		invalidate();
	}
	public void stopRefresh() {
		handler.removeMessages(0);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(0xff53ff53);
		
        int height = getHeight();
        int width  = getWidth();

		// Spreads DIGIT_COUNT digits over DIGIT_COUNT + 1 gaps. If a digit measures 25 px in a 500
		// px view, baseX is (500 - 100) / 5 = 80 and the digits start at 80, 180, 280 and 380.
		int baseX = (width - (int)paint.measureText("3") * DIGIT_COUNT)/(DIGIT_COUNT + 1);
		textSize = height/2;
        paint.setTextSize(textSize);  
        paint.setColor(Color.GRAY);  
        int x = baseX;
		for (int i = 0; i < DIGIT_COUNT; i++) {
       		canvas.drawText(""+nums[i], x, getPositon(), paint);
       		x += width/(DIGIT_COUNT + 1);
       	}
		int []temp;
		for (int i = 0; i < DOT_COUNT; i++) {
            // Dots are coloured by index thirds: 0 to 39 blue, 40 to 79 yellow, 80 to 119 red.
            if (i< DOT_COUNT /3)
            	paint.setColor(Color.BLUE);
            else if(i< DOT_COUNT * 2 /3)
            	paint.setColor(Color.YELLOW);
            else {
                paint.setColor(Color.RED);
            }
            temp = randomPoint(height,width);
            canvas.drawCircle(temp[0],temp[1], 1,paint);
		}
	}
	public String getCheckNum() {
		// The leading empty string makes + concatenate instead of add, so {3, 0, 7, 1} gives
		// "3071".
		return ""+ nums[0] +nums[1]+nums[2]+nums[3];
	}
	final int[]getNums() {

		int[]nums= {0,0,0,0};
   		for (int i = 0; i < DIGIT_COUNT; i++) {
           		nums[i]=(int) (Math.random()*10);
           	}
		return nums;
	}

    private int getPositon() {
    	final double WARP = 0.7;
        // Example with height 100 and textSize 50: dest is (100 + 35) / 2 = 67.5. A random 10 is
        // below 47.25 and becomes 57, while 95 is above 87.75 and is capped to 87.
        float dest = (float) ((getHeight() + textSize*WARP ) / 2);
        float pos  = (float) (Math.random()*getHeight());
        if (pos < dest*WARP) {
        	pos = (float) (dest*WARP + pos);
        } else if (pos > dest* (float) (2- WARP)) {
        	pos = dest* (float) (2- WARP);
        }
		return (int) pos;
	}

    /*
     * Here come two algorithms
     */
    private int[] randomPoint(int height, int width) {
		int[] nums = {0,0,0,0};
		nums[0] = (int) (Math.random()*width);
		nums[1] = (int) (Math.random()*height);
		return nums;
    }
    
    int[] randomPoints(int height, int width) {
		int[]point= {0,0,0,0};
		// Each pass fills one x,y pair, so the array length must be a multiple of STEP or
		// point[i+1] runs past the end.
		for (int i = 0; i < point.length; i+=STEP) {
			point[i]  = (int) (Math.random()*width);
			point[i+1]= (int) (Math.random()*height);
		}
		return point;
	}

}
