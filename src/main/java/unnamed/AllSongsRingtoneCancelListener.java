/*
 * Cancel button of the ringtone confirmation dialog built by SongOptionsListener; pressing it only
 * cancels the dialog, so no ringtone is changed.
 */
package unnamed;

import android.content.DialogInterface;

final class AllSongsRingtoneCancelListener implements DialogInterface.OnClickListener {

    final SongOptionsListener owner;

    AllSongsRingtoneCancelListener(SongOptionsListener songOptionsListener) {
        owner = songOptionsListener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
