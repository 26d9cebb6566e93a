/*
 * A name-entry dialog. The constructor shows the suggested title in the text field and wires the
 * done and cancel buttons to two listener classes. Those listeners get the dialog itself and reach
 * its private reply message and name field through the two static getters.
 */
package com.music.player.mp3.player.cut.mp3trimmer;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.widget.EditText;

import com.xiaxuedis.futamusicplayer.R;

import unnamed.SaveDialogCancelClickListener;
import unnamed.SaveDialogOkClickListener;

/**
 * Asks for the cut's name. OK sends it in the reply message (obj), which reaches the editor's
 * ProgressHandler.
 */
public class FileSaveDialog extends Dialog {
    /**
     * Built by the caller, so its target handler and what code it carries are set there; the
     * dialog only keeps it for the OK listener.
     */
    private final Message response;
    private final EditText nameField;

    public FileSaveDialog(Context context, CharSequence title, Message response) {
        super(context);
        this.response = response;
        setTitle(R.string.save);
        setContentView(R.layout.dialog_rename_edit);
        nameField = (EditText) findViewById(R.id.editname);
        nameField.setText(title);
        findViewById(R.id.button_done).setOnClickListener(new SaveDialogOkClickListener(this));
        findViewById(R.id.button_can).setOnClickListener(new SaveDialogCancelClickListener(this));
    }

    public static Message getResponse(FileSaveDialog dialog) {
        return dialog.response;
    }

    public static EditText getNameField(FileSaveDialog dialog) {
        return dialog.nameField;
    }
}
