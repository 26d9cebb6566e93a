/*
 * Cancel button of FileSaveDialog. It dismisses the dialog without sending its response message,
 * so no name reaches the message's target.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.FileSaveDialog;

public final class SaveDialogCancelClickListener implements View.OnClickListener {
    final FileSaveDialog dialog;

    public SaveDialogCancelClickListener(FileSaveDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
