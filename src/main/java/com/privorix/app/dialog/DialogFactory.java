/*
 * Static factory for dialogs built with CommonDialog.Builder; the private constructor prevents
 * instances. Callers pass their own OK listener and must show the returned dialog themselves.
 */
package com.privorix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.privorix.wyxt.R;
import com.quanotix.view.CommonDialog;

/**
 * 新版界面使用的对话框。
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /** 标题、内容和一个“确定”按钮的对话框（未显示） */
    public static Dialog createCommon(Context context, String title, String message,
            DialogInterface.OnClickListener okListener) {
        return new CommonDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_common_ok, okListener)
                .build();
    }
}
