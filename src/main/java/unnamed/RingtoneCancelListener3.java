package unnamed;

import android.content.DialogInterface;

final class RingtoneCancelListener3 implements DialogInterface.OnClickListener {

	final PlaybackMenuListener parent;
	
	RingtoneCancelListener3(PlaybackMenuListener parent) {
		this.parent = parent;
	}

	/**
	 * Cancel button: closes the dialog and leaves the ringtone unchanged.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
