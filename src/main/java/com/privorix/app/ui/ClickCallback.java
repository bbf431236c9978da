package com.privorix.app.ui;

import android.view.View;

/**
 * A screen that handles its views' clicks itself.
 */
public interface ClickCallback {
    void onClick(View v);
}
