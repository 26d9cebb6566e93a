/*
 * Closes its dialog by cancelling it when the button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class FileBrowserCancelListener implements DialogInterface.OnClickListener {
	final FileBrowserOptionsDialogListener owner;

	FileBrowserCancelListener(FileBrowserOptionsDialogListener owner) {
		super();
        this.owner = owner;
	}

    /**
     * Cancelling, unlike dismissing, also fires any cancel listener the dialog has.
     */
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
