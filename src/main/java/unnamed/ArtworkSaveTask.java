package unnamed;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.extras.MusicMetaData;
import com.music.player.mp3.player.cut.extras.artworkmethods;
import com.music.player.mp3.player.cut.playbackActivity;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

/**
 * Writes the picked picture into the tags of the player's current file (set by the artwork menu
 * item), keeping the file's own title, artist, album, year and track (not the store's row, whose
 * placeholders an untagged file would get), then has the store rescan the file and the covers
 * reload.
 */
public final class ArtworkSaveTask extends AsyncTask<Void, Void, Bitmap> {

    final playbackActivity activity;
    private final String imagePath;
    private final AudioFile song;

    public ArtworkSaveTask(playbackActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.song = playbackActivity.getCurrentFile(activity);
    }

    /**
     * Null when the picked file is not a picture; the song is left as it was.
     */
    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap picture = artworkmethods.loadArtwork(imagePath);
        if (picture == null) {
            return null;
        }
        Tag tag;
        try {
            tag = AudioFileIO.read(new File(song.getData())).getTag();
        } catch (Exception e) {
            tag = null;
        }
        MusicMetaData musicMetaData = new MusicMetaData();
        musicMetaData.SongPath = song.getData();
        musicMetaData.New_Title = tag == null ? "" : tag.getFirst(FieldKey.TITLE);
        musicMetaData.New_Artist_Name = tag == null ? "" : tag.getFirst(FieldKey.ARTIST);
        musicMetaData.New_Album_Name = tag == null ? "" : tag.getFirst(FieldKey.ALBUM);
        // year and track stay 0, which leaves the file's own ones as they are.
        musicMetaData.Album_Art = picture;
        musicMetaData.SongID = Long.parseLong(song.getId());
        common_class.updateMusicMetadata(activity, musicMetaData);
        return picture;
    }

    @Override
    protected void onPostExecute(Bitmap picture) {
        if (picture == null) {
            Toast.makeText(activity, activity.getString(R.string.failed), Toast.LENGTH_LONG).show();
            return;
        }
        MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{song.getData()}, null, null);
        CoverPagerAdapter adapter = (CoverPagerAdapter) playbackActivity.getViewPager(activity).getAdapter();
        adapter.clearAlbumArtCache();
        adapter.notifyDataSetChanged();
        common_class.refreshsmallimageinmainactivity = true;
        common_class.refreshneededforalbumfragment = true;
        Toast.makeText(activity, activity.getString(R.string.saved), Toast.LENGTH_LONG).show();
    }
}
