package com.quanotix.view;

/**
 * Runnable that dismisses the ConfirmDialog held by the given ConfirmTouchListener.
 */
class DismissDelayTask implements Runnable {
	final ConfirmTouchListener wrapper;
	DismissDelayTask(ConfirmTouchListener wrapper){
		this.wrapper = wrapper;
	}
	public void run() {
		wrapper.dialog.dismiss();
	}

}
