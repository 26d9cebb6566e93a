/*
 * Done button of the rename dialog. It renames the file at the given position to the typed name,
 * keeping its folder and extension. It then adds the new path to the MediaStore, broadcasts a
 * media scan, starts LoadTrimmedTonesTask and closes the dialog. An empty name or an existing
 * target shows a toast without renaming, and the dialog stays open.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

final class RenameClickListener implements View.OnClickListener {
    private final EditText text;
    private final ArrayList files;
    private final int position;
    private final Dialog dialog;
    final ListActionClickListener parent;

    RenameClickListener(ListActionClickListener parent, EditText text, ArrayList files, int position, Dialog dialog) {
        this.parent = parent;
        this.text = text;
        this.files = files;
        this.position = position;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        if (text.getText().toString().length() > 0) {
            File file = new File(files.get(position).toString());
            // Swaps the base name for the trimmed input and keeps the folder and the extension. For
            // example, "/music/bell.mp3" with "chime" gives "/music/chime.mp3".
            String newname = FilenameUtils.getFullPath(files.get(position).toString()) + text.getText().toString().trim() + FilenameUtils.getName(files.get(position).toString()).substring(FilenameUtils.getBaseName(files.get(position).toString()).length());
            Log.e("newfilename", newname);
            // An existing file is never overwritten; the user only sees the platform's "No"
            // string.
            if (new File(newname).exists()) {
                Toast.makeText(parent.tones, android.R.string.no, Toast.LENGTH_SHORT).show();
            } else if (file.renameTo(new File(newname))) {
                Toast.makeText(parent.tones, parent.tones.getString(android.R.string.ok), Toast.LENGTH_SHORT).show();
                Intent mediascanintent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediascanintent.setData(Uri.fromFile(new File(newname)));
                // The size is read from the renamed file so the new row matches what is on disk.
                long fsize = new File(newname).length();
                // The row records the path, the trimmed name as title, the size, a fixed MIME type
                // and a fixed artist value.
                ContentValues cv = new ContentValues();
                cv.put(MediaStore.MediaColumns.DATA, newname);
                cv.put(MediaStore.MediaColumns.TITLE, text.getText().toString().trim());
                cv.put(MediaStore.MediaColumns.SIZE, fsize);
                cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                cv.put(MediaStore.Audio.Media.ARTIST, "RingtoneMaker");
                // getContentUriForPath picks the internal or the external audio table depending on
                // where the path lies.
                Uri uri = parent.tones.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newname), cv);
                // The data is the inserted row's URI, which can be null if the insert fails.
                parent.tones.setResult(Activity.RESULT_OK, new Intent().setData(uri));
                parent.tones.sendBroadcast(mediascanintent);
                new LoadTrimmedTonesTask(parent.tones).execute();
                dialog.dismiss();
            }
        } else {
            Toast.makeText(parent.tones, R.string.name, Toast.LENGTH_SHORT).show();
        }
    }
}
