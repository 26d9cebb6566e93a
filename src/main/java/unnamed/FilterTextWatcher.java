/*
 * Live search for the trimmed tones list. On each text change it rebuilds tones.filteredFiles from
 * tones.files by matching the search box text against each file's base name. It then shows either
 * the filtered list or the full one.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.music.player.mp3.player.cut.mp3trimmer.TrimmedTones;

import org.apache.commons.io.FilenameUtils;

public final class FilterTextWatcher implements TextWatcher {
    final TrimmedTones tones;

    public FilterTextWatcher(TrimmedTones tones) {
        this.tones = tones;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The shared filtered list is emptied first so matches for the previous text don't
            // linger.
            tones.filteredFiles.clear();
            if (tones.searchBox.getText().length() != 0) {
                for (int j = 0; j < tones.files.size(); j++) {
                    // A file matches if its lowercased base name contains the raw text, if its
                    // uppercased base name contains the uppercased text, or if the two are equal
                    // ignoring case. The second test makes matching case-insensitive, so "Bell"
                    // matches "ELL".
                    if (FilenameUtils.getBaseName(tones.files.get(j).toString()).toLowerCase().contains(tones.searchBox.getText().toString()) || FilenameUtils.getBaseName(tones.files.get(j).toString()).toUpperCase().contains(tones.searchBox.getText().toString().toUpperCase()) || FilenameUtils.getBaseName(tones.files.get(j).toString()).equalsIgnoreCase(tones.searchBox.getText().toString())) {
                        tones.filteredFiles.add(tones.files.get(j));
                    }
                }
                tones.displaylist(tones.filteredFiles);
                return;
            }
            // An empty search box shows every file.
            tones.displaylist(tones.files);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void afterTextChanged(Editable s) {
    }
}
