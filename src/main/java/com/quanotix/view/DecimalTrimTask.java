/*
 * Runnable that cuts an EditTextDecimal's text to its first digits+3 characters, moves the cursor
 * to the end and clears any error.
 */
package com.quanotix.view;

class DecimalTrimTask implements Runnable {
	final EditTextDecimal textView;
	final String text;
	final int digits;
	DecimalTrimTask(EditTextDecimal textView,String text,int digits){
		this.textView=textView;
		this.text=text;
		this.digits=digits;
	}

	@Override
	public void run() {
		// Needs text to be at least digits+3 characters long; for example digits 2 keeps 5
		// characters.
		textView.setText(text.subSequence(0, digits+3));
		textView.setSelection(textView.length());
		textView.setError(null);
	}
}
