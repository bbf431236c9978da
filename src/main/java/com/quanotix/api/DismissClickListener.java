/*
 * Closes whichever dialog its button belongs to, regardless of which button was pressed;
 * ActivateEmailListener uses it for its only button.
 */
package com.quanotix.api;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ActivateEmailListener owner;

    DismissClickListener(ActivateEmailListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
