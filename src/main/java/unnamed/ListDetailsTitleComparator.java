/*
 * Orders songs by title with String.compareTo, which is case-sensitive, so "Zebra" sorts before
 * "apple".
 */
package unnamed;

import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.music.player.mp3.player.cut.audio.AudioFile;

import java.util.Comparator;

public final class ListDetailsTitleComparator implements Comparator {
	final adapter_list_details adapter;

	public ListDetailsTitleComparator(adapter_list_details adapter) {
        this.adapter = adapter;
	}

    public final int compare(Object object, Object object2) {
        AudioFile audioFile1 = (AudioFile) object;
        AudioFile audioFile2 = (AudioFile) object2;
        return audioFile1.getTitle().compareTo(audioFile2.getTitle());
    }
}
