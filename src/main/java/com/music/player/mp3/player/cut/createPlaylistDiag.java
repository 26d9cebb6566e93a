/*
 * Dialog that asks for a playlist name and reports the choice through getters. As the text
 * changes, the create button is disabled while the name equals the initial name. Otherwise the
 * button reads overwrite or the caller's create label, depending on a playlist lookup of the typed
 * name. Cancel and create both dismiss the dialog, and only create sets accepted, so a caller can
 * read isAccepted, getText and getIntent once the dialog is dismissed.
 */
package com.music.player.mp3.player.cut;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.music.player.mp3.player.cut.extras.PlaylistUtil;
import com.xiaxuedis.futamusicplayer.R;

public class createPlaylistDiag extends Dialog implements TextWatcher, View.OnClickListener {
    private Button createButton;
    private final int createLabel;
    private final Intent intent;
    private final String initialName;
    private EditText playlistNameEdit;
    /**
     * Starts false and is only ever set to true, by the create button.
     */
    private boolean accepted;

    public createPlaylistDiag(Context context, String initialName, int createLabel, Intent intent) {
        super(context);
        this.initialName = initialName;
        this.createLabel = createLabel;
        this.intent = intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the soft keyboard shown while the dialog is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.new_playlist_dialog);
        setTitle(R.string.choose_playlist);
        this.createButton = (Button) findViewById(R.id.create);
        this.createButton.setOnClickListener(this);
        this.createButton.setText(this.createLabel);
        findViewById(R.id.cancel).setOnClickListener(this);
        this.playlistNameEdit = (EditText) findViewById(R.id.playlist_name);
        this.playlistNameEdit.addTextChangedListener(this);
        // The text is set after the listener is attached, so onTextChanged runs for the initial
        // name and disables the create button from the start.
        this.playlistNameEdit.setText(this.initialName);
        this.playlistNameEdit.requestFocus();
    }

    public String getText() {
        return this.playlistNameEdit.getText().toString();
    }

    public Intent getIntent() {
        return this.intent;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String text = charSequence.toString();
        int labelRes = R.string.overwrite;
        // Unchanged text disables the button and keeps its current label.
        if (text.equals(this.initialName)) {
            this.createButton.setEnabled(false);
            return;
        }
        this.createButton.setEnabled(true);
        // A lookup result of -1 keeps the create label, and any other result shows overwrite.
        if (PlaylistUtil.getPlaylist(getContext().getContentResolver(), text) == -1) {
            labelRes = this.createLabel;
        }
        this.createButton.setText(labelRes);
    }

    public boolean isAccepted() {
        return this.accepted;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                break;
            case R.id.create:
                this.accepted = true;
                break;
            // Clicks from any other view return without dismissing the dialog.
            default:
                return;
        }
        dismiss();
    }
}
