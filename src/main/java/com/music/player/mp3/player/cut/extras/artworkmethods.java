package com.music.player.mp3.player.cut.extras;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.music.player.mp3.player.cut.common_class;
import com.nostra13.universalimageloader.core.ImageLoader;

public class artworkmethods {

    /**
     * Deletes the media store's albumart row of the song's album, so the store reads the picture
     * again from the file. An unknown song deletes nothing.
     */
    public static void deleteArtwork(Context context, long songId) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"album_id"}, "_id = ?", new String[]{String.valueOf(songId)}, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            Uri albumArt = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), cursor.getLong(0));
            context.getContentResolver().delete(albumArt, null, null);
        }
        cursor.close();
    }

    /**
     * Empties the image loader's memory cache, so every cover shown next is loaded again.
     */
    public static void clearAlbumArtCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Decodes a picked picture, sampled down to no less than 500 px a side. Null when the file is
     * not an image.
     */
    public static Bitmap loadArtwork(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = common_class.calculateInSampleSize(options, 500, 500);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
