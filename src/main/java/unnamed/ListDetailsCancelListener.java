/*
 * Closes its dialog by cancelling it when the button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class ListDetailsCancelListener implements DialogInterface.OnClickListener {
    final ListDetailsOptionsDialogListener owner;
    ListDetailsCancelListener(ListDetailsOptionsDialogListener owner) {
        super();
        this.owner = owner;
    }

    /**
     * Cancelling, unlike dismissing, also fires any cancel listener the dialog has.
     */
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
