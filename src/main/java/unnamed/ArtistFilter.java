/*
 * Filters the artist adapter's rows by a case-insensitive substring of each entry's album_name.
 * performFiltering draws from the full list total_album_artist, and publishResults swaps the
 * result into mObjects_forfilter_artist and redraws.
 */
package unnamed;

import android.widget.Filter;

import com.music.player.mp3.player.cut.adapters.adapter_artist;
import com.music.player.mp3.player.cut.audio.album_obj;

import java.util.ArrayList;
import java.util.Locale;

public final class ArtistFilter extends Filter {
    final adapter_artist adapter;

    /**
     * The byte argument is ignored; it only separates this public constructor's signature from the
     * private one.
     */
    public ArtistFilter(adapter_artist artistAdapter, byte ignored) {
        this(artistAdapter);
    }

    private ArtistFilter(adapter_artist artistAdapter) {
        adapter = artistAdapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        constraint = constraint.toString().toLowerCase(Locale.getDefault());
        // An empty query gives back a copy of the full artist list.
        if ((constraint == null) || (constraint.length() == 0)) {
            ArrayList<album_obj> arrayList = new ArrayList<>(adapter.total_album_artist);
            results.values = arrayList;
            results.count = arrayList.size();
            return results;
        }
        ArrayList<album_obj> matches = new ArrayList<album_obj>();
        for (int i = 0; i < adapter.total_album_artist.size(); i++) {
            album_obj artist = adapter.total_album_artist.get(i);
            // Example: the query "the" matches an entry named "The Beatles", because both sides
            // are lowered with the default locale.
            if (artist.album_name().toLowerCase(Locale.getDefault()).contains(constraint)) {
                matches.add(artist);
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mObjects_forfilter_artist = (ArrayList<album_obj>) results.values;
        adapter.notifyDataSetChanged();
    }
}
