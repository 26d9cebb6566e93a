/*
 * Negative-button handler for the album delete confirmation built in AlbumOptionsDialogListener;
 * it only cancels that dialog, so nothing is deleted.
 */
package unnamed;

import android.content.DialogInterface;

final class AlbumCancelListener implements DialogInterface.OnClickListener {
    final AlbumOptionsDialogListener dialogListener;

    AlbumCancelListener(AlbumOptionsDialogListener dialogListener) {
        super();
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
