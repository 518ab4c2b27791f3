/*
 * Builds a styled Dialog from the dialog_view layout, with the caller's view placed in its content
 * frame. The two text buttons forward clicks to their listeners with the BUTTON_POSITIVE or
 * BUTTON_NEGATIVE code. The builder only stores settings, so setView and both button setters must
 * be called before create.
 */
package com.ixvoza.coala.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvoza.coala.R;

/**
 * A dialog with a custom content view and two buttons. Neither button dismisses the dialog by
 * itself: the listener decides (for instance it keeps the dialog open on a wrong input).
 */
public class DialogView {

    public static class Builder {

        private final Context mContext;
        private View mView;
        private String mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private String mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Dialog create() {
            // The dialog is final because the click handlers capture it and pass it to the
            // listener, which can dismiss it.
            final Dialog dialog = new Dialog(mContext, R.style.dialog);
            // The layout is inflated with no parent because setContentView below attaches it to
            // the dialog's window.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_view, null);
            ((FrameLayout) layout.findViewById(R.id.dialog_content)).addView(mView);

            // The two buttons differ only in their view id, text, listener and the which code they
            // pass on.
            bindButton(layout, R.id.dialog_positive, mPositiveText, mPositiveListener, dialog,
                    DialogInterface.BUTTON_POSITIVE);
            bindButton(layout, R.id.dialog_negative, mNegativeText, mNegativeListener, dialog,
                    DialogInterface.BUTTON_NEGATIVE);

            dialog.setContentView(layout);
            return dialog;
        }

        private static void bindButton(View layout, int id, String text,
                                       final DialogInterface.OnClickListener listener,
                                       final Dialog dialog, final int which) {
            TextView button = (TextView) layout.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The which code lets a listener shared by both buttons tell which one was
                    // clicked.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
