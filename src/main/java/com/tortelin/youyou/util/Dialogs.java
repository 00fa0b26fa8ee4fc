/*
 * Holds one static progress dialog: shows closes any open dialog before creating a new cancelable
 * one. dismis may be called with none showing, and it always clears the reference.
 */
package com.tortelin.youyou.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局共用的进度对话框
 */
public class Dialogs {

    private static ProgressDialog dialog;

    public static void shows(Context context, String message) {
        dismis();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void dismis() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
