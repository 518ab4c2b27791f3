/*
 * Shows an alert dialog with a one-line text field. On confirm, the trimmed text is passed to the
 * callback unless it is empty, and cancel just closes the dialog.
 */
package com.ixvoza.coala.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Asks for one label; a confirmed non-empty label is handed to the callback.
 */
public class LabelDialog {

    public interface LabelCallback {
        void labelCallback(String label);
    }

    public static void showDialog(Context context, final LabelCallback callback) {
        final EditText input = new EditText(context);
        // Single-line mode keeps the Enter key from adding line breaks to the label.
        input.setSingleLine(true);
        input.setHint("请输入标签");
        new AlertDialog.Builder(context)
                .setTitle("添加标签")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming first means input made only of spaces counts as empty and never
                        // reaches the callback.
                        String label = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(label)) {
                            callback.labelCallback(label);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
