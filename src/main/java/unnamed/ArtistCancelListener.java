/*
 * Negative-button handler for the artist delete confirmation built in ArtistOptionsDialogListener;
 * it only cancels that dialog, so nothing is deleted.
 */
package unnamed;

import android.content.DialogInterface;

final class ArtistCancelListener implements DialogInterface.OnClickListener {
    final ArtistOptionsDialogListener dialogListener;

    ArtistCancelListener(ArtistOptionsDialogListener dialogListener) {
        super();
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
