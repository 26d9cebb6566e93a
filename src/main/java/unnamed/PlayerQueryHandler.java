/*
 * Takes the result of an asynchronous MediaStore query for player_openwith and copies the first
 * row's id, title and artist into the player's fields and views. When there is no title column,
 * the display name serves as the title. setNames is called afterwards in every case, including a
 * null or empty cursor.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.music.player.mp3.player.cut.player_openwith;

/**
 * Fills in the song's title and artist once the media query completes.
 */
public final class PlayerQueryHandler extends AsyncQueryHandler {
	
	final player_openwith player;

	public PlayerQueryHandler(player_openwith player_openwith, ContentResolver resolver) {
		super(resolver);
		this.player= player_openwith;
	}

	protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
		if (cursor != null && cursor.moveToFirst()) {
			int title_idx = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
			int artist_idx = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
			int id_idx = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
			int displayname_idx=cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);

			// getColumnIndex returns -1 for a column the cursor lacks, so each value is read only
			// when its column is present.
			if (id_idx >= 0) {
				player_openwith.setSongId(player, cursor.getLong(id_idx));
			}
			if (title_idx >= 0) {
				String title = cursor.getString(title_idx);
				player_openwith.getTitleView(player).setText(title);
				// The artist is set only in the title branch; a display-name title leaves the
				// artist view as it was.
				if (artist_idx >= 0) {
					String artist = cursor.getString(artist_idx);
					player_openwith.getArtistView(player).setText(artist);
				}
			} else if(displayname_idx>=0){
				String title = cursor.getString(displayname_idx);
				player_openwith.getTitleView(player).setText(title);
			}
			else
			{
				Log.d("player_openwith","Cursor hav no names for us");
			}
		} else {
			Log.w("player_openwith", "cursor empty ");
		}
		// The cursor is closed whether it had rows or not.
		if (cursor != null) {
			cursor.close();
		}
		player.setNames();
	}
}
