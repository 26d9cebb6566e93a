/*
 * Filters the album adapter's rows by a case-insensitive substring of the album name.
 * performFiltering builds the matches from the adapter's full list total_album, and publishResults
 * swaps them into mObjects_forfilter_album and redraws the list.
 */
package unnamed;

import android.widget.Filter;

import com.music.player.mp3.player.cut.adapters.adapter_album;
import com.music.player.mp3.player.cut.audio.album_obj;

import java.util.ArrayList;
import java.util.Locale;

public final class AlbumFilter extends Filter {
    final adapter_album adapter;

    /**
     * The byte argument is ignored; it only gives this public constructor a signature apart from
     * the private one.
     */
    public AlbumFilter(adapter_album albumAdapter, byte ignored) {
        this(albumAdapter);
    }

    private AlbumFilter(adapter_album albumAdapter) {
        adapter = albumAdapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        constraint = constraint.toString().toLowerCase(Locale.getDefault());
        // An empty query returns a copy of the whole album list, which restores every row.
        if ((constraint == null) || (constraint.length() == 0)) {
            ArrayList<album_obj> arrayList = new ArrayList<>(adapter.total_album);
            results.values = arrayList;
            results.count = arrayList.size();
            return results;
        }
        ArrayList<album_obj> matches = new ArrayList<album_obj>();
        for (int i = 0; i < adapter.total_album.size(); i++) {
            album_obj album = adapter.total_album.get(i);
            // Example: the query "ab" matches both "Abbey Road" and "Cabaret", because both sides
            // are lowered with the default locale.
            if (album.album_name().toLowerCase(Locale.getDefault()).contains(constraint)) {
                matches.add(album);
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mObjects_forfilter_album = (ArrayList<album_obj>) results.values;
        adapter.notifyDataSetChanged();
    }
}
