/*
 * Sorts artist entries by album_name lowercased in the default locale, so case does not affect
 * order: "abba" precedes "Beatles", and "ABBA" compares equal to "abba".
 */
package unnamed;

import com.music.player.mp3.player.cut.audio.album_obj;

import java.util.Comparator;
import java.util.Locale;

final class ArtistNameComparator implements Comparator{

    final ArtistLoadTask owner;

    ArtistNameComparator(ArtistLoadTask artistloadtask){
        owner=artistloadtask;
    }

    @Override
    public final int compare(Object lhs,Object rhs){
        album_obj one=(album_obj)lhs;
        album_obj other=(album_obj)rhs;
        return one.album_name().toLowerCase(Locale.getDefault()).compareTo(other.album_name().toLowerCase(Locale.getDefault()));
    }
}
