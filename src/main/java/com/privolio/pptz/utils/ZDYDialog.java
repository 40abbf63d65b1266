/*
 * Inflates its layout in the constructor and wires the given listeners straight to the buttons.
 * The dialog does not dismiss itself, so each listener decides whether to close it. A null
 * listener leaves that button doing nothing on tap.
 */
package com.privolio.pptz.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privolio.pptz.R;

/**
 * A dialog with a title, a message, and a cancel and a confirm button, each with its own listener.
 */
public class ZDYDialog extends Dialog {

    public ZDYDialog(Context context, String title, String message, View.OnClickListener cancel, View.OnClickListener confirm) {
        super(context);
        setContentView(R.layout.dialog_zdy);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        findViewById(R.id.dialog_cancel).setOnClickListener(cancel);
        findViewById(R.id.dialog_confirm).setOnClickListener(confirm);
    }
}
