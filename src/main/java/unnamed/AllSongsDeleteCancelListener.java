/*
 * Negative button of the song delete confirmation dialog that SongOptionsListener builds; pressing
 * it only cancels the dialog, so nothing is deleted.
 */
package unnamed;

import android.content.DialogInterface;

final class AllSongsDeleteCancelListener implements DialogInterface.OnClickListener {
    final SongOptionsListener owner;

    AllSongsDeleteCancelListener(SongOptionsListener songOptionsListener) {
        owner = songOptionsListener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
