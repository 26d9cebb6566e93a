/*
 * Closes the delete confirmation dialog by cancelling it; the file and the queue stay untouched.
 */
package unnamed;

import android.content.DialogInterface;

final class PlaybackDeleteCancelListener implements DialogInterface.OnClickListener {

	final PlaybackMenuListener parent;
	
	PlaybackDeleteCancelListener(PlaybackMenuListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
