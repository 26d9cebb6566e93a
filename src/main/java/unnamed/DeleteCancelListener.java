/*
 * Negative-button handler of the track delete confirmation; it only cancels the dialog, so the
 * track and its file stay.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final TrackOptionListener parent;

    DeleteCancelListener(TrackOptionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
