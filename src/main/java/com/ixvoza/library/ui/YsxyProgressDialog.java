package com.ixvoza.library.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Constructors are private so every instance goes through decorateDialog and gets the same fixed
 * setup.
 */
public class YsxyProgressDialog extends ProgressDialog {
    private YsxyProgressDialog(Context context) {
        super(context);
    }

    private YsxyProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * create
     *
     * @param context context
     * @param message text
     * @return dialog
     */
    public static ProgressDialog create(Context context, CharSequence message) {
        return create(context, message, false, null);
    }

    /**
     * create
     *
     * @param context         context
     * @param message         text
     * @param onDismissListener onDismissListener
     * @return dialog
     */
    public static ProgressDialog create(Context context, CharSequence message, OnDismissListener onDismissListener) {
        return create(context, message, false, onDismissListener);
    }

    /**
     * create
     *
     * @param context     context
     * @param message     text
     * @param cancelable  canclabel
     * @return dialog
     */
    public static ProgressDialog create(Context context, CharSequence message, boolean cancelable) {
        return create(context, message, cancelable, null);
    }

    /**
     * create
     *
     * @param context         context
     * @param message         text
     * @param cancelable      canclable
     * @param onDismissListener onDismissListener
     * @return dialog
     */
    public static ProgressDialog create(Context context, CharSequence message, boolean cancelable,
                                        OnDismissListener onDismissListener) {
        // All overloads without a theme end here with cancelable defaulting to false and a null
        // listener.
        ProgressDialog dialog = new YsxyProgressDialog(context);
        return decorateDialog(dialog, context, message, cancelable, onDismissListener);
    }

    public static ProgressDialog create(Context context, CharSequence message, boolean cancelable,
                                        OnDismissListener onDismissListener, int theme) {
        ProgressDialog dialog = new YsxyProgressDialog(context, theme);
        return decorateDialog(dialog, context, message, cancelable, onDismissListener);
    }

    private static ProgressDialog decorateDialog(ProgressDialog dialog, Context context, CharSequence message,
            boolean cancelable, OnDismissListener onDismissListener) {
        dialog.setMessage(message);
        // Indeterminate mode shows a spinner, so the progress value set below is never displayed
        // as a number.
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        // A null listener is allowed and just means no dismiss callback.
        dialog.setOnDismissListener(onDismissListener);
        // Applied after setCancelable because setCancelable(true) can turn touch-outside
        // cancelling on; this keeps outside taps from closing the dialog even when cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgress(0);

        return dialog;
    }

    /**
     * show
     * @param context context
     * @param message text
     * @return dialog
     */
    public static ProgressDialog show(Context context, CharSequence message) {
        // Each show overload calls the matching create and then shows, so the Context must be able
        // to host a window, usually an Activity; the returned dialog is the caller's to dismiss.
        ProgressDialog progressDialog = create(context, message);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * show
     * @param context context
     * @param message text
     * @param onDismissListener lis
     * @return dialog
     */
    public static ProgressDialog show(Context context, CharSequence message, OnDismissListener onDismissListener) {
        ProgressDialog progressDialog = create(context, message, onDismissListener);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * show
     * @param context context
     * @param message text
     * @param cancelable canclable
     * @return dialog
     */
    public static ProgressDialog show(Context context, CharSequence message, boolean cancelable) {
        ProgressDialog progressDialog = create(context, message, cancelable);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * show
     * @param context context
     * @param message text
     * @param cancelable cancable
     * @param onDismissListener lis
     * @return dialog
     */
    public static ProgressDialog show(Context context, CharSequence message, boolean cancelable,
                                      OnDismissListener onDismissListener) {
        ProgressDialog progressDialog = create(context, message, cancelable, onDismissListener);
        progressDialog.show();
        return progressDialog;
    }

}
