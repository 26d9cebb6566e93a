/*
 * Deletes one cut from the list. Its path comes from the files entry at position, and the
 * media-store row with that path is removed before the file itself. A new task then reloads the
 * list.
 */
package unnamed;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Yes of the delete confirmation: removes the cut's media-store row and file, then reloads the
 * list.
 */
final class TrimmedToneDeleteListener implements DialogInterface.OnClickListener {
    private final ArrayList files;
    private final int position;
    final ListActionClickListener parent;

    TrimmedToneDeleteListener(ListActionClickListener parent, ArrayList files, int position) {
        this.parent = parent;
        this.files = files;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String path = files.get(position).toString();
        parent.tones.getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath(path), MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        // A failed file delete only shows a toast; the reload below still runs.
        if (!new File(path).delete()) {
            Toast.makeText(parent.tones, R.string.failed, Toast.LENGTH_SHORT).show();
        }
        new LoadTrimmedTonesTask(parent.tones).execute();
    }
}
