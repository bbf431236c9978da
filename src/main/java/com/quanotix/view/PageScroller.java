package com.quanotix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Scroller that makes every scroll use its own duration, and that can replace a ViewPager's
 * internal scroller by reflection so page changes animate over that duration.
 */
public class PageScroller extends Scroller {

    private int duration = 500;

	Context context;
    
    public PageScroller(Context context) {
    	super(context);
    	this.context = context;
    }

    public PageScroller(Context context, Interpolator interpolator) {
    	super(context, interpolator);
    	this.context = context;
    }
    
    public void attachToPager(ViewPager viewPager, int duration) {
		try {
			// Reflects on the private field named mScroller; if the lookup or set throws, the
			// exception is swallowed and the pager keeps its own scroller.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			// The duration is stored before the swap, so it changes even when the swap then fails.
			setDuration(duration);
			field.set(viewPager, this);
		} catch (Exception e) {}
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored in favour of this.duration, which is 500 ms unless set
        // otherwise.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override 
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
    
    public void setDuration(int duration) {
		this.duration = duration;
	}
    
    public int getScrollDuration() {
    	return duration;
    }
}
