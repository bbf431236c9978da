/*
 * Applies the checked state captured at construction to a SwitchButton whenever it is run.
 */
package com.quanotix.view;

/**
 * 设置开关按钮的选中状态
 */
class SwitchCheckRunnable implements Runnable {
	final SwitchButton button;
	final boolean checked;

	SwitchCheckRunnable(SwitchButton button, boolean checked) {
		this.button = button;
		this.checked = checked;
	}

	@Override
	public void run() {
		button.setChecked(checked);
	}
}
