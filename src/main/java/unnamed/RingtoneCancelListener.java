/*
 * Negative-button handler for the set-as-ringtone confirmation; it only cancels the dialog, so the
 * default ringtone stays as it was.
 */
package unnamed;

import android.content.DialogInterface;

final class RingtoneCancelListener implements DialogInterface.OnClickListener {
    final TrackOptionListener parent;

    RingtoneCancelListener(TrackOptionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
