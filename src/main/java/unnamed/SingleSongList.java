/*
 * A one-element song list wrapping the given track, used as a single-song play queue.
 */
package unnamed;

import com.music.player.mp3.player.cut.audio.AudioFile;

import java.util.ArrayList;

final class SingleSongList extends ArrayList<AudioFile> {
    final TrackOptionListener parent;

    SingleSongList(TrackOptionListener parent, AudioFile audioFile) {
        this.parent = parent;
        add(audioFile);
    }
}
