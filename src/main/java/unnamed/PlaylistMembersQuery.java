package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Playlists.Members;

/**
 * A members query of one playlist, built once and run on whichever thread needs it.
 */
public final class PlaylistMembersQuery {
    private final Uri uri;
    private final String[] projection;
    private final String selection;

    public PlaylistMembersQuery(Uri uri, String[] projection, String selection) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
    }

    public final Cursor runQuery(ContentResolver resolver) {
        return resolver.query(uri, projection, selection, null, Members.PLAY_ORDER);
    }
}
