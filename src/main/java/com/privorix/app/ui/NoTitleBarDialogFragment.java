/*
 * Base dialog fragment that applies the no-title-bar dialog style when created and logs activity
 * results at verbose level under the subclass's simple name.
 */
package com.privorix.app.ui;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.privorix.wyxt.R;

public class NoTitleBarDialogFragment extends DialogFragment {
    protected String TAG = getClass().getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls super first and then applies the style. setStyle has to run before the dialog is
        // created, so it is placed in onCreate.
        super.onCreate(savedInstanceState);
        // set style
        setStyle(STYLE_NORMAL, R.style.DialogNoTitlebar);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode="+resultCode + ", data=" + data);
    }
}
