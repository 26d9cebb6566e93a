/*
 * Filters the song list by a case-insensitive substring of each song title. Each filter call scans
 * the adapter's full list, and the matches become its filtered list, after which the adapter
 * redraws.
 */
package unnamed;

import android.widget.Filter;

import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.music.player.mp3.player.cut.audio.AudioFile;

import java.util.ArrayList;
import java.util.Locale;

public final class ListDetailsFilter extends Filter {
    final adapter_list_details adapter;

    private ListDetailsFilter(adapter_list_details adapter) {
        this.adapter = adapter;
    }

    public ListDetailsFilter(adapter_list_details adapter, byte ignored) {
        this(adapter);
    }

    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults result = new FilterResults();
        // The query and the titles are both lowercased in the default locale, so "love" matches
        // "Lovesong".
        constraint = constraint.toString().toLowerCase(Locale.getDefault());
        if (constraint == null || constraint.length() == 0) {
            // An empty query returns a fresh copy of every song, so the filtered list is never the
            // same object as the full one.
            ArrayList<AudioFile> list = new ArrayList<>(adapter_list_details.getAllFiles(this.adapter));
            result.values = list;
            result.count = list.size();
        } else {
            ArrayList<AudioFile> filterdList = new ArrayList<>();
            for (int i = 0; i < adapter_list_details.getAllFiles(this.adapter).size(); i++) {
                AudioFile item = adapter_list_details.getAllFiles(this.adapter).get(i);
                if (item.getTitle().toLowerCase(Locale.getDefault()).contains(constraint)) {
                    filterdList.add(item);
                }
            }
            result.values = filterdList;
            result.count = filterdList.size();
        }
        return result;
    }

    protected final void publishResults(CharSequence constraint, FilterResults results) {
        // The Filter base class calls this on the UI thread after running performFiltering on a
        // worker thread.
        adapter_list_details.setFilteredFiles(this.adapter, (ArrayList) results.values);
        this.adapter.notifyDataSetChanged();
    }
}
