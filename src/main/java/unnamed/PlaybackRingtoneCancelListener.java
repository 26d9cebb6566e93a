/*
 * Closes the ringtone confirmation dialog by cancelling it; the default ringtone stays as it was.
 */
package unnamed;

import android.content.DialogInterface;

final class PlaybackRingtoneCancelListener implements DialogInterface.OnClickListener {

	final PlaybackMenuListener parent;
	
	PlaybackRingtoneCancelListener(PlaybackMenuListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
