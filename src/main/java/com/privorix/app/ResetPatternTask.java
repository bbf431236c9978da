/*
 * Runnable that, when run, clears whatever is drawn on the owner's patternView.
 */
package com.privorix.app;

class ResetPatternTask implements Runnable {
	
	final CreateGesturePasswordActivity owner;
	
	ResetPatternTask(CreateGesturePasswordActivity act){
		owner=act;
	}
	
	@Override
	public void run() {
		owner.patternView.clearPattern();
	}

}
