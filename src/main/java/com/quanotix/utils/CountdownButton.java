/*
 * Turns a button into a resend countdown: startCountdown runs a CountdownTask on a daemon Timer,
 * first after 100 ms and then every second, and the task posts to handler, which redraws the
 * button.
 */
package com.quanotix.utils;

import android.os.Handler;
import android.widget.Button;

import java.util.Timer;

public class CountdownButton {
	public int countdownSeconds = 60;
	public CountdownButton(Button button) {
		this.button = button;
		this.originalText = button.getText().toString();
		this.originalTextSize = button.getTextSize();
		float sizeLong = button.getPaint().measureText("重发(60)");
		// If "重发(60)" plus 5 px does not fit the current width, the text shrinks by the ratio of
		// the original label's width to that string's width.
		if (button.getWidth() < sizeLong+5) {
			float sizeShort = button.getPaint().measureText(originalText);
			scaledTextSize = (sizeShort/sizeLong) * originalTextSize;
		} else {
			scaledTextSize = originalTextSize;
		}
	}
	
	Button button;
	String originalText;
	Timer timer;
	float originalTextSize;
	float scaledTextSize;
	
	final Handler handler = new CountdownHandler(this);
	public void startCountdown() {
		timer = new Timer(true);
		CountdownTask task = new CountdownTask(this);
		timer.schedule(task, 100, 1000);
	}
}
