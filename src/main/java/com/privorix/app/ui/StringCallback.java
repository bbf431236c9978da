/*
 * Receives one String result through onResult; what the string holds is decided by the code that
 * calls it.
 */
package com.privorix.app.ui;

public interface StringCallback {

	void onResult(String result);
}
