/*
 * A lazily created shared instance keeps the current notice. showTopDialog dismisses any earlier
 * notice, then builds a new one at the top of the window, full width and as tall as its content,
 * and shows it.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calbevik.common.R;

/**
 * One notice at a time at the top of the screen, such as why a permission is asked for.
 */
public class TopDialogUtil {
    private static TopDialogUtil topDialogUtil;
    private Dialog dialog;

    public static TopDialogUtil getInstance() {
        if (topDialogUtil == null) {
            topDialogUtil = new TopDialogUtil();
        }
        return topDialogUtil;
    }

    public void showTopDialog(String message, Context context) {
        // Closing the old notice first keeps at most one notice from this helper on screen.
        dimissTopDialog();
        dialog = new Dialog(context, R.style.mydialog);
        dialog.setContentView(R.layout.top_notice_layout);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(message);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dimissTopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a second call does
        // nothing.
        dialog = null;
    }
}
