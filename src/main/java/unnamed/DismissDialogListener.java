/*
 * Closes the AlertDialog given at construction, not the DialogInterface passed to onClick; parent
 * is held but not used here.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * No of the delete confirmation: closes it.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;
    final ListActionClickListener parent;

    DismissDialogListener(ListActionClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface d, int which) {
        dialog.dismiss();
    }
}
