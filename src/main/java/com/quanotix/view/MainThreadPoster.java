package com.quanotix.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 用于主线程中执行延时操作的类
 *
 */
public class MainThreadPoster {
	
	/**
	 * 默认的延时为16毫秒
	 */
	public static final int DEFAULT_DELAY = 16;
	
	/**
	 * Bound to the main Looper, so posts run on the main thread whichever thread first loads this class.
	 */
	private static final Handler handler = new MainThreadHandler();
	
	/**
	 * The only message code the handler acts on; messages with any other what value are ignored.
	 */
	private static final int WHAT_RUN = 1000;
	
	/**
	 * Throws so the class cannot be instantiated, not even through reflection.
	 */
	private MainThreadPoster() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * 默认延迟16毫秒后再run，将Runnable在主线程执行，可在非UI线程用于刷新UI
	 */
	public static void postOnMainThread(Runnable r) {
		Message msg = new Message();
		msg.what = WHAT_RUN;
		msg.obj = r;
		handler.sendMessageDelayed(msg, DEFAULT_DELAY);
	}
	
	/**
	 * 延迟时间后再run，将Runnable在主线程执行，可在非UI线程用于刷新UI
	 */
	public static void postOnMainThreadDelayed(Runnable r, long delay) {
		Message msg = new Message();
		msg.what = WHAT_RUN;
		msg.obj = r;
		handler.sendMessageDelayed(msg, delay);
	}
	
	/**
	 * Runs each WHAT_RUN message's Runnable on the main Looper's thread once its delay has passed;
	 * the two post methods build their messages the same way and differ only in the delay they
	 * pass.
	 */
	private static class MainThreadHandler extends Handler {
		MainThreadHandler() {
			super(Looper.getMainLooper());
		}
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_RUN:
				// A message whose obj is null is skipped instead of failing.
				if (msg.obj != null) {
					((Runnable) msg.obj).run();
				}
				break;
			}
		}
	}
}
