/*
 * Filters the adapter's full track list by title for search. Filter runs performFiltering off the
 * UI thread and publishResults on it. The matching tracks become the adapter's filtered list, and
 * then the adapter is refreshed.
 */
package unnamed;

import android.widget.Filter;

import com.music.player.mp3.player.cut.adapters.adapter_track;
import com.music.player.mp3.player.cut.audio.AudioFile;

import java.util.ArrayList;
import java.util.Locale;

public final class TrackFilter extends Filter {
    final adapter_track adapter;

    private TrackFilter(adapter_track adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public TrackFilter(adapter_track adapter, byte b) {
        this(adapter);
    }

    @Override
    protected final Filter.FilterResults performFiltering(CharSequence constraint) {
        ArrayList<AudioFile> FilteredArrList;
        Filter.FilterResults results = new Filter.FilterResults();
        // Both query and titles are lowercased in the default locale, so matching ignores case:
        // query "Love" becomes "love", which the lowercased title "lovely day" contains.
        String query = constraint == null ? null : constraint.toString().toLowerCase(Locale.getDefault());
        if (query == null || query.length() == 0) {
            // A null or empty query yields a copy of the whole list, not the list itself.
            FilteredArrList = new ArrayList<>(adapter_track.getAllTracks(this.adapter));
            results.values = FilteredArrList;
            results.count = FilteredArrList.size();
        } else {
            FilteredArrList = new ArrayList<>();
            for (int i = 0; i < adapter_track.getAllTracks(this.adapter).size(); i++) {
                AudioFile audio = (AudioFile) adapter_track.getAllTracks(this.adapter).get(i);
                if (audio.getTitle().toLowerCase(Locale.getDefault()).contains(query)) {
                    FilteredArrList.add(audio);
                }
            }
            results.values = FilteredArrList;
            results.count = FilteredArrList.size();
        }
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        adapter_track.setFilteredTracks(this.adapter, (ArrayList) results.values);
        this.adapter.notifyDataSetChanged();
    }
}
