/*
 * Orders AudioFile entries by title ignoring case, lowercasing both in the default locale, so
 * "apple" comes before "Banana"; both titles must be non-null.
 */
package unnamed;

import com.music.player.mp3.player.cut.audio.AudioFile;

import java.util.Comparator;
import java.util.Locale;

final class TrackTitleComparator implements Comparator{

    final TrackLoadTask owner;

    TrackTitleComparator(TrackLoadTask trackloadtask){
        owner=trackloadtask;
    }

    @Override
    public final int compare(Object lhs,Object rhs){
        AudioFile one=(AudioFile)lhs;
        AudioFile other=(AudioFile)rhs;
        return one.getTitle().toLowerCase(Locale.getDefault()).compareTo(other.getTitle().toLowerCase(Locale.getDefault()));
    }
}
