/*
 * OK button of FileSaveDialog. It fills the dialog's response message with the typed name in obj
 * and the code 3 in arg1, sends the message to its target and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.FileSaveDialog;

public final class SaveDialogOkClickListener implements View.OnClickListener {
    final FileSaveDialog dialog;

    public SaveDialogOkClickListener(FileSaveDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        FileSaveDialog.getResponse(dialog).obj = FileSaveDialog.getNameField(dialog).getText();
        FileSaveDialog.getResponse(dialog).arg1 = 3;
        FileSaveDialog.getResponse(dialog).sendToTarget();
        dialog.dismiss();
    }
}
