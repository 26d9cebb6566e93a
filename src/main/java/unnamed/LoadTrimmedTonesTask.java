/*
 * Builds the file list on a worker thread, swaps it into tones.files on the UI thread, then calls
 * displaylist.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;

import com.music.player.mp3.player.cut.mp3trimmer.TrimmedTones;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the cuts folder, by name, into the screen's files, then shows them.
 */
public final class LoadTrimmedTonesTask extends AsyncTask {
    final TrimmedTones tones;

    public LoadTrimmedTonesTask(TrimmedTones tones) {
        this.tones = tones;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        File[] found = new File(Environment.getExternalStorageDirectory(), TrimmedTones.FOLDER).listFiles();
        ArrayList<File> list = new ArrayList<File>();
        // listFiles gives null for a missing or unreadable folder; the empty list then clears the
        // screen's files.
        if (found != null) {
            // Files sort by pathname, which within one folder means by name.
            Arrays.sort(found);
            list.addAll(Arrays.asList(found));
        }
        return list;
    }

    @Override
    protected final void onPostExecute(Object result) {
        tones.files.clear();
        tones.files.addAll((ArrayList<File>) result);
        tones.displaylist(tones.files);
    }
}
