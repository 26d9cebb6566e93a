/*
 * Lists the members of one MediaStore playlist as text rows and lets a drag-enabled list view
 * reorder or remove them. Setting a playlist id posts a query message to a handler on the worker
 * looper passed in. The resulting cursor is posted back to a handler on the constructing thread,
 * which swaps it in, and the same handleMessage serves both handlers. move and remove write to the
 * playlist's members URI and then query again directly on the calling thread. Each row shows the
 * title, shows a drag icon only in editable mode, and carries the audio id as its tag.
 */
package com.music.player.mp3.player.cut.adapters;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore.Audio.Playlists.Members;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.music.player.mp3.player.cut.extras.PlaylistUtil;
import com.music.player.mp3.player.cut.extras.listviewDrag;
import com.xiaxuedis.futamusicplayer.R;

public class PlaylistAdapter extends CursorAdapter implements Handler.Callback, listviewDrag.DragAdapter {

    public static final int MSG_RUN_QUERY = 1;
    public static final int MSG_UPDATE_CURSOR = 2;

    /**
     * Column order matters: bindView and move read by index, with 1 as title, 3 as audio id and 4
     * as play order.
     */
    private static final String[] SELECT = new String[] {
        Members._ID,
        Members.TITLE,
        Members.ARTIST,
        Members.AUDIO_ID,
        Members.PLAY_ORDER
    };

    private final Context context;
    /**
     * Runs queries on the worker looper from the constructor. uiHandler is bound to the
     * constructing thread's looper and applies the results.
     */
    private final Handler workerHandler;
    private final Handler uiHandler;
    private final Drawable dragIcon;
    private final LayoutInflater inflater;

    private boolean editable;
    /**
     * Read when the worker handles the query message, so the id in effect at that moment is the
     * one queried.
     */
    private long playlistId;

    public PlaylistAdapter(Context context, Looper workerLooper) {
        // Starts with no cursor and no automatic requery. Data arrives only through setPlaylistId.
        super(context, null, false);
        this.context = context;
        
        uiHandler = new Handler(this);
        workerHandler = new Handler(workerLooper, this);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dragIcon = context.getResources().getDrawable(R.drawable.drag);
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
        // Only queues the query. The list keeps its old cursor until MSG_UPDATE_CURSOR is handled.
        workerHandler.sendEmptyMessage(MSG_RUN_QUERY);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Invalidating makes every row bind again, so the drag icon appears or disappears.
        notifyDataSetInvalidated();
    }

    @Override
    public void bindView(View v, Context context, Cursor c) {
        TextView tv = (TextView) v;
        tv.setText(c.getString(1));
        tv.setPadding(10, 5, 5, 5);
        tv.setCompoundDrawablesWithIntrinsicBounds(editable ? dragIcon : null, null, null, null);
        // The tag is the member's audio id (column 3), not the member row id.
        tv.setTag(c.getLong(3));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with no parent. bindView casts the root to TextView, so the layout's root must
        // be one.
        return inflater.inflate(R.layout.playlist_row_content, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RUN_QUERY:
                // Runs on the worker looper. The cursor is passed to the UI handler instead of
                // being applied here.
                Cursor c = runPlaylistQuery(context.getContentResolver());
                uiHandler.sendMessage(uiHandler.obtainMessage(MSG_UPDATE_CURSOR, c));
                break;
            case MSG_UPDATE_CURSOR:
                // Runs on the UI looper. CursorAdapter.changeCursor closes the cursor it replaces.
                changeCursor((Cursor) msg.obj);
                break;
            default:
                // Unknown message codes are reported as not handled.
                return false;
        }
        return true;
    }

    private Cursor runPlaylistQuery(ContentResolver resolver) {
        return PlaylistUtil.buildPlaylistQuery(playlistId, SELECT, null).runQuery(resolver);
    }

    @Override
    public void move(int from, int to) {
        // Rewrites play_order only for rows between from and to. Rows outside that range keep their
        // order values.
        if (from == to) {
            return;
        }
        int count = getCount();
        // An index past the end leaves the playlist untouched.
        if (to >= count || from >= count) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        Uri playlistUri = Members.getContentUri("external", playlistId);
        
        // Shift the entries between from and to: delete the affected range of play_order
        // values and re-insert the entries in their new order.
        Cursor cursor = getCursor();
        
        int start = Math.min(from, to);
        int end = Math.max(from, to);
        long writeIndex;
        // Example: play orders 10,11,12,13 and from=1, to=3. writeIndex=11 and lastWriteIndex=13, so
        // 11..13 are deleted. Rows 2, 3, 1 are then written at 11, 12, 13.
        if (start == 0) {
            // When row 0 is involved, rewriting starts at play order 0, whatever row 0's current
            // value is.
            writeIndex = 0;
        } else {
            cursor.moveToPosition(start - 1);
            writeIndex = cursor.getLong(4) + 1; // last element +1 = first element to overwrite
        }
        
        cursor.moveToPosition(end);
        // The last affected row's current play order is the upper bound of the deleted range.
        long lastWriteIndex = cursor.getLong(4);
        
        resolver.delete(playlistUri,
                Members.PLAY_ORDER + " >= ? AND " + Members.PLAY_ORDER + " <= ?",
                new String[] { Long.toString(writeIndex), Long.toString(lastWriteIndex) });
        
        // One entry per affected row. Each entry holds only the play order and the audio id.
        ContentValues[] values = new ContentValues[(end - start) + 1];
        for (int i = 0; start <= end; i++, start++, writeIndex++) {
            long readIndex;
            // The target slot takes the moved row. The other slots take their neighbour, shifting
            // one step toward from.
            if (start == to) {
                readIndex = from;
            } else {
                // Moving up works too. With from=3 and to=1, slot 1 reads row 3, slot 2 reads row
                // 1 and slot 3 reads row 2.
                readIndex = start > to ? start - 1 : start + 1;
            }
            
            cursor.moveToPosition((int)readIndex);
            ContentValues entry = new ContentValues(2);
            entry.put(Members.PLAY_ORDER, writeIndex);
            entry.put(Members.AUDIO_ID, cursor.getLong(3));
            values[i] = entry;
        }
        
        resolver.bulkInsert(playlistUri, values);
        // Queries again on the calling thread, not through the worker handler, so the new order
        // shows at once.
        changeCursor(runPlaylistQuery(resolver));
    }

    @Override
    public void remove(int position) {
        ContentResolver resolver = context.getContentResolver();
        Uri memberUri = Members.getContentUri("external", playlistId);
        // getItemId gives the cursor's _ID, which is the member row id, so only that one entry is
        // deleted.
        Uri uri = ContentUris.withAppendedId(memberUri, getItemId(position));
        resolver.delete(uri, null, null);
        changeCursor(runPlaylistQuery(resolver));
    }
}
