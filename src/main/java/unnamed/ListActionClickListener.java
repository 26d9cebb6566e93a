/*
 * Handles the rename, delete and more buttons on a row of the trimmed tones list, acting on the
 * entry at the clicked position. Rename opens a dialog whose done button hands the typed name to
 * RenameClickListener. Delete asks for confirmation before TrimmedToneDeleteListener runs. More
 * starts AudioOptions with the file's URI in a bundle.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.music.player.mp3.player.cut.mp3trimmer.AudioOptions;
import com.music.player.mp3.player.cut.mp3trimmer.TrimmedTones;
import com.mycustomexpandable.list.ActionSlideExpandableListView;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;

public final class ListActionClickListener implements ActionSlideExpandableListView.OnActionClickListener {
    /**
     * Entries are read through toString() as file paths, and click positions index directly into
     * this list.
     */
    private final ArrayList files;
    final TrimmedTones tones;

    public ListActionClickListener(TrimmedTones tones, ArrayList files) {
        this.tones = tones;
        this.files = files;
    }

    /**
     * The action depends on the pressed button's id; any other id does nothing.
     */
    public final void onClick(View itemView, View buttonpressed, int position) {
        if (buttonpressed.getId() == R.id.btn_rename) {
            Dialog renamedialog = new Dialog(this.tones);
            // The rename dialog shows no title bar.
            renamedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The layout must contain button_can, button_done and editname, because the casts and
            // the listener setup below use them directly.
            renamedialog.setContentView(R.layout.dialog_rename_edit);
            Button dialog_cancel = (Button) renamedialog.findViewById(R.id.button_can);
            Button dialog_done = (Button) renamedialog.findViewById(R.id.button_done);
            EditText editname = (EditText) renamedialog.findViewById(R.id.editname);
            dialog_cancel.setOnClickListener(new DismissDialogClickListener(this, renamedialog));
            // The listener receives the field, the list, the position and the dialog, so it can
            // rename the file and close the dialog itself.
            dialog_done.setOnClickListener(new RenameClickListener(this, editname, this.files, position, renamedialog));
            renamedialog.show();
        } else if (buttonpressed.getId() == R.id.btn_delete) {
            AlertDialog alertDialog = new AlertDialog.Builder(this.tones).create();
            alertDialog.setTitle(this.tones.getString(R.string.delete));
            alertDialog.setMessage(this.tones.getString(R.string.delete) + " ?");
            // Yes deletes the entry at position; no only closes the dialog.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.tones.getString(android.R.string.yes), new TrimmedToneDeleteListener(this, this.files, position));
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.tones.getString(android.R.string.no), new DismissDialogListener(this, alertDialog));
            alertDialog.show();
        } else if (buttonpressed.getId() == R.id.btn_more) {
            Bundle b = new Bundle();
            // The path becomes a file URI string stored under the key "Uri", the same key
            // OpenWithClickListener reads from its bundle.
            b.putString("Uri", Uri.fromFile(new File(this.files.get(position).toString())).toString());
            this.tones.startActivity(new Intent(this.tones, AudioOptions.class).putExtras(b));
        }
    }
}
