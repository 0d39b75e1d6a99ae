/* Stand-in for the LovelyDialog library (not served by Maven Central): an information dialog with a coloured top. */
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;

public class LovelyInfoDialog {
    private final AlertDialog.Builder builder;

    public LovelyInfoDialog(Context context) {
        builder = new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, null);
    }

    /**
     * The top colour is ignored here; LovelyDialog colours the top.
     */
    public LovelyInfoDialog setTopColorRes(int colorRes) { return this; }
    public LovelyInfoDialog setIcon(int iconRes) { builder.setIcon(iconRes); return this; }
    public LovelyInfoDialog setTitle(CharSequence title) { builder.setTitle(title); return this; }
    public LovelyInfoDialog setMessage(CharSequence message) { builder.setMessage(message); return this; }

    public AlertDialog show() {
        return builder.show();
    }
}
