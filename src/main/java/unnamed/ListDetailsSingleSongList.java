/*
 * A one-element song list built around a single audio file, so one song can be given where a list
 * is expected.
 */
package unnamed;

import com.music.player.mp3.player.cut.audio.AudioFile;

import java.util.ArrayList;

final class ListDetailsSingleSongList extends ArrayList<AudioFile> {
    final ListDetailsOptionsDialogListener owner;

    ListDetailsSingleSongList(ListDetailsOptionsDialogListener owner, AudioFile aF) {
        super();
        this.owner = owner;
        this.add(aF);
    }
}
