/*
 * Shows transient AppMsg views one at a time for each screen. Each Activity gets its own manager
 * through a WeakHashMap, and every manager is a Handler on the main looper with a queue that puts
 * the highest priority first. add() queues a message and, when nothing is showing, posts
 * MSG_DISPLAY for the head. addMsgToView attaches the view and schedules MSG_REMOVE after the
 * message's duration. removeMsg hides the view and then starts the next queued message.
 */
package com.privorix.app.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.WeakHashMap;

/**
 * AppMsg 的显示队列：每个界面一个队列，按优先级（高者先）一条接一条显示，到时移除。
 */
public class AppMsgManager extends Handler {

	private static final int MSG_DISPLAY = 0xc2007;
	private static final int MSG_REMOVE = 0xc20074dd;

	/**
	 * The Activity keys are weak, so a manager's entry can be dropped once its Activity is no
	 * longer referenced elsewhere.
	 */
	private static final WeakHashMap<Activity, AppMsgManager> managers = new WeakHashMap<Activity, AppMsgManager>();

	private final Queue<AppMsg> msgQueue;

	private AppMsgManager() {
		// Bound to the main looper, so adding and removing views always runs on the UI thread,
		// whichever thread posts the message.
		super(Looper.getMainLooper());
		msgQueue = new PriorityQueue<AppMsg>(1, new Comparator<AppMsg>() {
			@Override
			public int compare(AppMsg lhs, AppMsg rhs) {
				// Reversed subtraction puts higher priority first: compare(lhs=5, rhs=1) returns
				// -4, so the priority-5 message is peeked first.
				return rhs.priority - lhs.priority;
			}
		});
	}

	public static synchronized AppMsgManager getInstance(Activity activity) {
		AppMsgManager manager = managers.get(activity);
		if (manager == null) {
			manager = new AppMsgManager();
			managers.put(activity, manager);
		}
		return manager;
	}

	/** 入队，队列原本为空时立即显示 */
	void add(AppMsg appMsg) {
		msgQueue.add(appMsg);
		displayMsg();
	}

	/** 移除一条：正在显示的立即隐藏，未显示的出队 */
	void remove(AppMsg appMsg) {
		// A message that is not queued, such as one already removed, is ignored.
		if (msgQueue.contains(appMsg)) {
			// Cancels that message's pending timed removal, matched by msg.obj, so it cannot fire
			// after a manual remove.
			removeMessages(MSG_REMOVE, appMsg);
			if (appMsg.isShowing()) {
				removeMsg(appMsg);
			} else {
				msgQueue.remove(appMsg);
			}
		}
	}

	static synchronized void clearAll() {
		// Iterates over a copy of the managers, then empties the map so the next getInstance
		// builds a fresh manager.
		for (AppMsgManager manager : new ArrayList<AppMsgManager>(managers.values())) {
			manager.clearMsgs();
		}
		managers.clear();
	}

	static synchronized void clearAllForActivity(Activity activity) {
		AppMsgManager manager = managers.remove(activity);
		if (manager != null) {
			manager.clearMsgs();
		}
	}

	private void clearMsgs() {
		// Pending display and removal messages are dropped first, so nothing reappears after the
		// queue is emptied.
		removeMessages(MSG_DISPLAY);
		removeMessages(MSG_REMOVE);
		for (Iterator<AppMsg> it = msgQueue.iterator(); it.hasNext();) {
			AppMsg msg = it.next();
			it.remove();
			hideView(msg);
		}
	}

	private void displayMsg() {
		if (msgQueue.isEmpty()) {
			return;
		}
		// Only one message is visible at a time, so nothing is posted while any queued message is
		// still showing.
		for (AppMsg shown : msgQueue) {
			if (shown.isShowing()) {
				return;
			}
		}
		AppMsg appMsg = msgQueue.peek();
		if (!appMsg.isShowing()) {
			// Replaces a display that is posted but not yet handled. If a higher-priority message
			// arrives before the handler runs, only the new head is shown.
			removeMessages(MSG_DISPLAY);
			Message msg = obtainMessage(MSG_DISPLAY);
			msg.obj = appMsg;
			sendMessage(msg);
		}
	}

	private void removeMsg(AppMsg appMsg) {
		msgQueue.remove(appMsg);
		hideView(appMsg);
		displayMsg();
	}

	private void hideView(AppMsg appMsg) {
		View view = appMsg.getView();
		// The out animation plays only for a view that is actually showing.
		if (appMsg.outAnimation != null && appMsg.isShowing()) {
			view.startAnimation(appMsg.outAnimation);
		}
		// Floating views are detached from their parent. Other views stay in the layout and are
		// only set to GONE.
		if (appMsg.isFloating()) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}

	private void addMsgToView(AppMsg appMsg) {
		View view = appMsg.getView();
		// A view that is still attached, such as a non-floating one hidden earlier, is only made
		// visible again, not added a second time.
		if (view.getParent() == null) {
			ViewGroup targetParent = appMsg.getParent();
			if (targetParent != null) {
				targetParent.addView(view, appMsg.getLayoutParams());
			} else {
				// Without a target parent, the view goes into the Activity's content view with the
				// message's layout params.
				appMsg.getActivity().addContentView(view, appMsg.getLayoutParams());
			}
		}
		view.setVisibility(View.VISIBLE);
		if (appMsg.inAnimation != null) {
			view.startAnimation(appMsg.inAnimation);
		}
		// LENGTH_INFINITE messages get no timed removal and stay until remove() is called.
		if (appMsg.getDuration() != AppMsg.LENGTH_INFINITE) {
			Message msg = obtainMessage(MSG_REMOVE);
			msg.obj = appMsg;
			sendMessageDelayed(msg, appMsg.getDuration());
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DISPLAY:
			addMsgToView((AppMsg) msg.obj);
			break;
		case MSG_REMOVE:
			removeMsg((AppMsg) msg.obj);
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
