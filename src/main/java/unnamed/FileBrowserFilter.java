/*
 * Filters the file browser's entries by a case-insensitive substring of each file name. It reads
 * the adapter's full list and hands the matches back as the adapter's filtered list, after which
 * the adapter redraws.
 */
package unnamed;

import android.widget.Filter;

import com.music.player.mp3.player.cut.adapters.adapter_filebrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class FileBrowserFilter extends Filter {
    final adapter_filebrowser adapter;

    private FileBrowserFilter(adapter_filebrowser adapter) {
        this.adapter = adapter;
    }

    public FileBrowserFilter(adapter_filebrowser adapter, byte ignored) {
        this(adapter);
    }

    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults result = new FilterResults();
        // The query and the names are both lowercased in the default locale, so "Rock" matches
        // "hard_rock.mp3".
        constraint = constraint.toString().toLowerCase(Locale.getDefault());
        if (constraint == null || constraint.length() == 0) {
            // An empty query yields a copy of the full list, so later removals from the filtered
            // list leave the full list as it is.
            ArrayList<File> list = new ArrayList<>(this.adapter.total_filebrowser);
            result.values = list;
            result.count = list.size();
        } else {
            ArrayList<File> filterdList = new ArrayList<>();
            for (int i = 0; i < this.adapter.total_filebrowser.size(); i++) {
                File item = this.adapter.total_filebrowser.get(i);
                if (item.getName().toLowerCase(Locale.getDefault()).contains(constraint)) {
                    filterdList.add(item);
                }
            }
            result.values = filterdList;
            result.count = filterdList.size();
        }
        return result;
    }

    protected final void publishResults(CharSequence constraint, FilterResults results) {
        // The Filter base class calls this on the UI thread with the result of performFiltering,
        // which it runs on a worker thread.
        this.adapter.mObjects_forfilter_filebrowser = (ArrayList) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
