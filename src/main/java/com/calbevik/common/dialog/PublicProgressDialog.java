/*
 * Builds a dialog in the mydialog style from a fixed layout and fills its two text views. It does
 * not show itself, so the caller calls show and dismiss.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calbevik.common.R;

/**
 * A waiting dialog with a title, a spinner and a message.
 */
public class PublicProgressDialog extends Dialog {

    public PublicProgressDialog(Context context, String title, String message) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_progress_layout);
        ((TextView) findViewById(R.id.tv_progress_title)).setText(title);
        ((TextView) findViewById(R.id.tv_progress_content)).setText(message);
    }
}
