/*
 * Scans the device's audio library off the main thread, then builds the main screen around the
 * result. doInBackground queries MediaStore for music rows, sorted by artist, album, track and
 * title, and turns each row into an AudioFile. On the main thread, onPostExecute publishes the
 * list in the static MainActivity.files, attaches a new pager adapter, and wires the search box to
 * a SearchTextWatcher that reaches the activity through this task. An empty scan or a cancelled
 * run ends in a no-songs toast instead.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.Toast;

import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.adapters.MyFragmentPagerAdapter;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;

public final class LoadSongsTask extends AsyncTask
{
    final MainActivity activity;

    private LoadSongsTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this public constructor only forwards to the private one.
     */
    public LoadSongsTask(MainActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        final ArrayList<AudioFile> tempFiles = new ArrayList<AudioFile>();
        final ContentResolver musicResolver = this.activity.getContentResolver();
        // The selection IS_MUSIC keeps rows whose is_music column is nonzero, and the projection
        // order fixes the column indexes read below.
        final Cursor audioCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Albums.ALBUM_ID,
                        MediaStore.Audio.Media.TRACK,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.YEAR
                },
                "IS_MUSIC",
                null,
                "Artist, Album, Track, Title");
        if(audioCursor != null) {
            while(audioCursor.moveToNext()) {
                // Cancellation is checked on every row, and the cursor is closed before returning.
                if(this.isCancelled()) {
                    audioCursor.close();
                    return null;
                }
                // Indexes 0 to 8 follow the projection: id, artist, album, album id, track, title,
                // duration, data path and year.
                tempFiles.add(new AudioFile(audioCursor.getLong(0), audioCursor.getString(1), audioCursor.getString(2), audioCursor.getLong(3), audioCursor.getInt(4), audioCursor.getString(5), audioCursor.getLong(6), audioCursor.getString(7), audioCursor.getInt(8)));
            }
            audioCursor.close();
        }
        // A null cursor and an empty result both end as null, so onPostExecute shows the same
        // no-songs toast for either.
        return tempFiles.size() > 0 ? tempFiles : null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A cancelled task or a null result stops here, before any view is touched.
        if(isCancelled() || result == null) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_songs), Toast.LENGTH_LONG).show();
            return;
        }
        // The list becomes shared static state, which the play-all menu action also reads.
        MainActivity.files = (ArrayList<AudioFile>) result;
        if(MainActivity.getViewPager(this.activity) != null) {
            MainActivity.setViewPager(this.activity, null);
        }
        // The pager is looked up from the layout again on every run, so a later run rebinds it
        // with a new adapter.
        MainActivity.setViewPager(this.activity, (ViewPager) this.activity.findViewById(R.id.pager));
        MainActivity.getViewPager(this.activity).setOffscreenPageLimit(1);
        FragmentManager fm = this.activity.getSupportFragmentManager();
        MyFragmentPagerAdapter myadapt = new MyFragmentPagerAdapter(this.activity, fm);
        MainActivity.getViewPager(this.activity).setAdapter(myadapt);
        MainActivity.setSearchEditText(this.activity, (EditText) activity.findViewById(R.id.search_txt));
        // The watcher keeps this task so that it can reach the activity and its pager on every
        // keystroke.
        MainActivity.getSearchEditText(this.activity).addTextChangedListener(new SearchTextWatcher(this));
    }
}
