/*
 * Static helpers and shared state for the player. Public static fields hold flags, bitmaps,
 * image-loader options and the last playlist id list, all shared through the class rather than
 * through an instance. Two MediaStore lookups, by path and by id, turn one row into an AudioFile
 * using a fixed nine-column projection. Playlist loading uses the same row mapping once per
 * playlist entry. Tag editing reads a file with jaudiotagger, sets fields, writes it back, and
 * only then clears cached artwork. Bitmap sizing, a drawn placeholder disc and a playlist picker
 * dialog complete the set.
 */
package com.music.player.mp3.player.cut;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.audio.album_obj;
import com.music.player.mp3.player.cut.extras.MusicMetaData;
import com.music.player.mp3.player.cut.extras.PlaylistUtil;
import com.music.player.mp3.player.cut.extras.artworkmethods;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.xiaxuedis.futamusicplayer.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.datatype.Artwork;
import org.jaudiotagger.tag.reference.PictureTypes;

import unnamed.PlaylistChoiceListener;

public class common_class {
    public static Boolean filedeletedformainactivity = false;
    public static Boolean filedeletedfortracks = false;
    public static album_obj temp_album_obj;
    /**
     * Each entry is matched against the end of the lowercased file name in isSupportedFile, so the
     * dot is part of the match.
     */
    private static String[] supportedExtensions = {".mp3", ".aac", ".wav", ".midi"};
    /**
     * Filled by add_to_plylst in step with the dialog's names. Index 0 is left null because that
     * row is the "new playlist" entry, and index i+1 holds the id shown as names[i+1].
     */
    public static Long[] playlistIds = null;
    public static String currentsongpath = "";
    public static String changedAlbumId = "";
    public static Bitmap largepic = null;
    public static Bitmap smalpic = null;
    public static Boolean refreshneeded = false;
    public static Boolean refreshneededforlib = false;
    public static Boolean refreshneededforalbumfragment = false;
    public static Boolean refreshsmallimageinmainactivity = false;
    public static Boolean refreshPlaybackactiviy = false;
    public static Boolean showedrating = false;
    /**
     * Fades in over 500 ms, caches in memory only, downsamples by powers of two and decodes to
     * RGB_565. The Handler is bound to the Looper of the thread that first loads this class.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(500)).resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(false).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler()).build();
    /**
     * Same settings as options, plus default_img shown when a load fails.
     */
    public static DisplayImageOptions optionsforsmall = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.default_img).displayer(new FadeInBitmapDisplayer(500)).resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(false).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler()).build();

    /**
     * Exact match on the path. Returns null when the resolver gives no cursor or no row.
     */
    static AudioFile queryAudioFileByPath(String path, ContentResolver contentResolver) {
        Log.d("aby", "Loading file " + path);
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Log.d("aby", "videosUri = " + uri.toString());
        // The column order here must match the getter indices on the next line, from 0 for _id to
        // 8 for year. The by-id and playlist queries use the same order.
        Cursor query = contentResolver.query(uri, new String[]{"_id", "artist", "album", "album_id", "track", "title", "duration", "_data", "year"}, "_data = ?", new String[]{path}, null);
        // Only the first matching row is used, so duplicate paths in MediaStore collapse to one
        // result.
        AudioFile found = (query == null || !query.moveToFirst()) ? null : new AudioFile(query.getLong(0), query.getString(1), query.getString(2), query.getLong(3), query.getInt(4), query.getString(5), query.getLong(6), query.getString(7), query.getInt(8));
        if (query != null) query.close();
        return found;
    }

    /**
     * "/a/b.mp3" gives "b.mp3". A path with no slash is returned whole, since -1 + 1 = 0. A null
     * path gives "".
     */
    public static String filenameFromPath(String path) {
        try {
            return path.substring(path.lastIndexOf('/') + 1, path.length());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Exact match on the MediaStore _id. Returns null when the resolver gives no cursor or no row.
     */
    static AudioFile queryAudioFileById(String id, ContentResolver contentResolver) {
        // The id goes in as a selection argument string, and the row is mapped exactly as in
        // queryAudioFileByPath.
        Cursor query = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "artist", "album", "album_id", "track", "title", "duration", "_data", "year"}, "_id= ?", new String[]{id}, null);
        AudioFile found = (query != null && query.moveToFirst()) ? new AudioFile(query.getLong(0), query.getString(1), query.getString(2), query.getLong(3), query.getInt(4), query.getString(5), query.getLong(6), query.getString(7), query.getInt(8)) : null;
        if (query != null) query.close();
        return found;
    }

    /**
     * The name is lowercased with the default locale before matching, so "Song.MP3" matches but
     * "song.mp3.bak" does not.
     */
    public static Boolean isSupportedFile(File file) {
        for (String extension : supportedExtensions) {
            if (file.getName().toLowerCase(Locale.getDefault()).endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isMp3(String path) {
        return path.toLowerCase(Locale.getDefault()).endsWith(".mp3");
    }

    /**
     * Steps run in a fixed order: read the file, ensure a tag exists, set the fields, write, and
     * then invalidate cached artwork. Artwork is only cleared after a write that did not throw.
     */
    public static void updateMusicMetadata(Context context, MusicMetaData musicMetaData) {
        // Null metadata, a null path or an empty path returns at once without touching any file.
        if (musicMetaData == null || musicMetaData.SongPath == null || "".equals(musicMetaData.SongPath)) {
            return;
        }
        File file = new File(musicMetaData.SongPath);
        org.jaudiotagger.audio.AudioFile taggedFile;
        // Every read failure is reduced to a null taggedFile, and the second try block handles
        // that case.
        try {
            taggedFile = AudioFileIO.read(file);
        } catch (CannotReadException e) {
            e.printStackTrace();
            taggedFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            taggedFile = null;
        } catch (TagException e) {
            e.printStackTrace();
            taggedFile = null;
        } catch (ReadOnlyFileException e) {
            e.printStackTrace();
            taggedFile = null;
        } catch (InvalidAudioFrameException e) {
            e.printStackTrace();
            taggedFile = null;
        } catch (Exception e) {
            e.printStackTrace();
            taggedFile = null;
        }
        try {
            Tag tag;
            if (taggedFile != null) {
                // Creates a default tag when the file has none, so getTag returns a tag for any
                // readable file.
                taggedFile.getTagOrCreateAndSetDefault();
                tag = taggedFile.getTag();
                // This is a process-wide jaudiotagger option, set before any field is written and
                // before the write.
                TagOptionSingleton.getInstance().setAndroid(true);
            } else {
                tag = null;
            }
            // An unreadable file leaves no tag; the failure is reported by the catch below.
            tag.setField(FieldKey.TITLE, musicMetaData.New_Title);
            tag.setField(FieldKey.ARTIST, musicMetaData.New_Artist_Name);
            tag.setField(FieldKey.ALBUM, musicMetaData.New_Album_Name);
            // The year is written only when it has four digits. For example, 1999 is written,
            // while 999 or 10000 leaves the existing year as it is.
            if (musicMetaData.year > 999 && musicMetaData.year < 10000) {
                tag.setField(FieldKey.YEAR, String.valueOf(musicMetaData.year));
            }
            // A track of 0 or less leaves the file's track field untouched.
            if (musicMetaData.track > 0) {
                tag.setField(FieldKey.TRACK, String.valueOf(musicMetaData.track));
            }
            if (musicMetaData.Album_Art != null) {
                Artwork artwork = new Artwork();
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // The bitmap is re-encoded as JPEG at quality 90, which is why the mime type set
                // below is image/jpeg.
                musicMetaData.Album_Art.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                artwork.setBinaryData(jpeg.toByteArray());
                artwork.setMimeType("image/jpeg");
                artwork.setPictureType(PictureTypes.DEFAULT_ID);
                // Existing artwork is removed first, so the new picture replaces it instead of
                // being added beside it. A failure here is ignored and the new artwork is still
                // set.
                try {
                    if (tag.getArtworkList() != null) {
                        tag.deleteArtworkField();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tag.setField(artwork);
            }
            // All field changes reach the file in this one call. An exception on any earlier line
            // leaves the file unchanged.
            AudioFileIO.write(taggedFile);
            // Stale cached art is dropped only when new art was written and the song has a
            // MediaStore id of zero or more.
            if (musicMetaData.Album_Art != null && musicMetaData.SongID >= 0) {
                artworkmethods.deleteArtwork(context, musicMetaData.SongID);
                artworkmethods.clearAlbumArtCache();
            }
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal that the tags were not saved.
            e.printStackTrace();
            System.out.println(context.getResources().getString(R.string.unabl_to_read));
        }
    }

    /**
     * Exact match on the path. Returns null when nothing matches.
     */
    public static AudioFile getAudioFileByPath(Context context, String path) {
        return queryAudioFileByPath(path, context.getContentResolver());
    }

    /**
     * Returns the _data column of the first row. It gives null for a missing cursor, an empty
     * result or any exception, and the finally block closes the cursor even after an early return.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow("_data");
                    if (cursor.moveToFirst()) {
                        return cursor.getString(columnIndex);
                    }
                }
                return null;
            } catch (Exception e) {
                System.out.println("getRealPathFromURI error");
                e.printStackTrace();
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * outWidth and outHeight must already hold the image size, for example from a bounds-only
     * decode. Example: for a 2000x1500 image and a 400x300 request, the loop goes 1→2 (750>300,
     * 1000>400), then 2→4 (375>300, 500>400), then stops at 187. The result is 4, which decodes to
     * 500x375, still at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options bitmapOptions, int reqWidth, int reqHeight) {
        int height = bitmapOptions.outHeight;
        int width = bitmapOptions.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            while ((height / 2) / inSampleSize > reqHeight && (width / 2) / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * width and height are in dp and are scaled by screen density. Drawing uses only the square of
     * side min, so with a non-square size the rest of the ARGB_8888 bitmap stays transparent.
     * Example: 100x100 dp at density 2 gives min 200, inset 25 and an oval rect from (25,0) to
     * (175,200).
     */
    public static Bitmap generateDefaultimage(Context context, int width, int height) {
        float density = context.getResources().getDisplayMetrics().density;
        int scaledWidth = (int) (width * density);
        int scaledHeight = (int) (density * height);
        int min = Math.min(scaledWidth, scaledHeight);
        int half = min / 2;
        int inset = min / 8;
        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        LinearGradient linearGradient = new LinearGradient(min, 0.0f, 0.0f, min, -10197916, -12171706, Shader.TileMode.CLAMP);
        RectF rectF = new RectF(inset, 0.0f, min - inset, min);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bitmap);
        // Rotating about the square's centre tilts every oval drawn afterwards by 45 degrees.
        canvas.rotate(-45.0f, half, half);
        paint.setShader(linearGradient);
        // Translating by min/20 before scaling by 0.9 maps x to 0.05·min + 0.9·x, so the outer
        // oval stays centred within 5% margins.
        canvas.translate(min / 20, min / 20);
        canvas.scale(0.9f, 0.9f);
        canvas.drawOval(rectF, paint);
        paint.setShader(null);
        paint.setColor(Color.BLACK);
        // Transforms accumulate. This step maps the current square [0,min] to [min/3, 2min/3], so
        // the black oval is a centred third-size copy, and the step below repeats this for the
        // innermost oval.
        canvas.translate(min / 3, min / 3);
        canvas.scale(0.333f, 0.333f);
        canvas.drawOval(rectF, paint);
        paint.setShader(linearGradient);
        canvas.translate(min / 3, min / 3);
        canvas.scale(0.333f, 0.333f);
        canvas.drawOval(rectF, paint);
        return bitmap;
    }

    /**
     * Walks the playlist cursor and looks up each entry's audio id from column 3 in MediaStore,
     * limited to music. Songs keep the playlist order, entries with no matching music row are
     * skipped, and a null or empty cursor gives an empty list, never null.
     */
    public static ArrayList<AudioFile> allSongsByPlayList(Activity activity, Long playlistId) {
        ContentResolver contentResolver = activity.getContentResolver();
        Cursor playlistCursor = PlaylistUtil.buildPlaylistQuery(contentResolver, playlistId, null);
        ArrayList<AudioFile> songs = new ArrayList<>();
        if (playlistCursor != null) {
            if (playlistCursor.moveToFirst()) {
                String[] projection = {"_id", "artist", "album", "album_id", "track", "title", "duration", "_data", "year"};
                int i = 0;
                while (i < playlistCursor.getCount()) {
                    // One MediaStore query runs per playlist entry.
                    Cursor query = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "_id= '" + String.valueOf(playlistCursor.getLong(3)) + "'AND IS_MUSIC", null, null);
                    if (query != null) {
                        while (query.moveToNext()) {
                            songs.add(new AudioFile(query.getLong(0), query.getString(1), query.getString(2), query.getLong(3), query.getInt(4), query.getString(5), query.getLong(6), query.getString(7), query.getInt(8)));
                        }
                        query.close();
                    }
                    // The cursor is advanced by hand so that its position stays in step with i.
                    playlistCursor.moveToNext();
                    i++;
                }
                playlistCursor.close();
                return songs;
            }
            playlistCursor.close();
        }
        return songs;
    }

    /**
     * Builds the picker list with slot 0 reserved for creating a playlist and slots 1..n taken
     * from the cursor, where column 0 is the id and column 1 is the name.
     */
    public static void add_to_plylst(Activity activity, int[] ids) {
        String[] names;
        Cursor playlistCursor = PlaylistUtil.queryPlaylists(activity.getContentResolver());
        if (playlistCursor != null) {
            // Both arrays get one extra slot. For example, 3 playlists give 4 entries, with names
            // and ids in slots 1 to 3.
            names = new String[playlistCursor.getCount() + 1];
            playlistIds = new Long[playlistCursor.getCount() + 1];
            int count = playlistCursor.getCount();
            int i = 0;
            while (i != count) {
                playlistCursor.moveToPosition(i);
                long id = playlistCursor.getLong(0);
                names[i + 1] = playlistCursor.getString(1);
                playlistIds[i + 1] = Long.valueOf(id);
                i++;
            }
            playlistCursor.close();
        } else {
            names = new String[1];
        }
        // The first entry creates a new playlist.
        names[0] = activity.getString(R.string.nw_);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(activity, R.layout.diag_options_item, names);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.add_to_plylst);
        // The clicked adapter position indexes names and playlistIds alike. The listener also
        // receives the track ids passed in.
        builder.setAdapter(arrayAdapter, new PlaylistChoiceListener(activity, ids));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
