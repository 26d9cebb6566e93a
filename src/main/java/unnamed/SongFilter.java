/*
 * Filters the adapter's full track list by title for search. performFiltering builds a new list of
 * matching tracks, and publishResults installs it as the adapter's filtered list and refreshes the
 * view. Android's Filter runs performFiltering on a worker thread and publishResults on the UI
 * thread.
 */
package unnamed;

import android.widget.Filter;

import com.music.player.mp3.player.cut.adapters.adapterfusion_allsongs;
import com.music.player.mp3.player.cut.audio.AudioFile;

import java.util.ArrayList;

public final class SongFilter extends Filter {
    final adapterfusion_allsongs adapter;

    private SongFilter(adapterfusion_allsongs adapterFusionAllsongs) {
        adapter = adapterFusionAllsongs;
    }

    public SongFilter(adapterfusion_allsongs adapterFusionAllsongs, byte byte0) {
        this(adapterFusionAllsongs);
    }

    @Override
    protected final android.widget.Filter.FilterResults performFiltering(java.lang.CharSequence charsequence) {
        FilterResults filterresults = new android.widget.Filter.FilterResults();
        charsequence = charsequence.toString().toLowerCase(java.util.Locale.getDefault());
        // An empty query yields a copy of every track, so later edits to the filtered list leave
        // the full list intact.
        if (charsequence == null || charsequence.length() == 0) {
            ArrayList allTracks = new ArrayList(adapterfusion_allsongs.getAllTracks(adapter));
            filterresults.values = allTracks;
            filterresults.count = allTracks.size();
        } else {
            ArrayList matches = new ArrayList();
            for (int i = 0; i < adapterfusion_allsongs.getAllTracks(adapter).size(); i++) {
                AudioFile audiofile = (AudioFile) adapterfusion_allsongs.getAllTracks(adapter).get(i);
                // Matching is a case-insensitive substring test in the default locale; the query
                // "love" matches the title "Lovely Day".
                if (audiofile.getTitle().toLowerCase(java.util.Locale.getDefault()).contains(charsequence)) {
                    matches.add(audiofile);
                }
            }

            filterresults.values = matches;
            filterresults.count = matches.size();
        }
        return filterresults;
    }

    @Override
    protected final void publishResults(java.lang.CharSequence charsequence, android.widget.Filter.FilterResults filterresults) {
        // The filtered list is replaced, not merged, and positions used by the option listeners
        // index this new list.
        adapterfusion_allsongs.setFilteredTracks(adapter, (ArrayList) filterresults.values);
        adapter.notifyDataSetChanged();
    }
}
