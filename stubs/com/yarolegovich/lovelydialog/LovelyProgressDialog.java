/* Stand-in for the LovelyDialog library (not served by Maven Central): a dialog with a spinning progress circle. */
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LovelyProgressDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public LovelyProgressDialog(Context context) {
        builder = new AlertDialog.Builder(context).setView(new ProgressBar(context));
    }

    /**
     * The colour is ignored in this stub, while the LovelyDialog library paints the dialog's top
     * in it.
     */
    public LovelyProgressDialog setTopColorRes(int colorRes) { return this; }
    public LovelyProgressDialog setIcon(int iconRes) { builder.setIcon(iconRes); return this; }
    public LovelyProgressDialog setTitle(CharSequence title) { builder.setTitle(title); return this; }
    public LovelyProgressDialog setMessage(CharSequence message) { builder.setMessage(message); return this; }
    public LovelyProgressDialog setCancelable(boolean cancelable) { builder.setCancelable(cancelable); return this; }

    public AlertDialog show() {
        dialog = builder.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
