package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the ringtone confirmation. It closes the dialog and changes nothing.
 */
final class RingtoneCancelListener2 implements DialogInterface.OnClickListener {

    final SongOptionsListener owner;

    RingtoneCancelListener2(SongOptionsListener songOptionsListener) {
        owner = songOptionsListener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
