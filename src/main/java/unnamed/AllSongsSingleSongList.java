/*
 * A list that starts with just one song and is given to the playback service, so index 0 plays
 * that song alone.
 */
package unnamed;

import com.music.player.mp3.player.cut.audio.AudioFile;

import java.util.ArrayList;

final class AllSongsSingleSongList extends ArrayList<AudioFile> {
    final SongOptionsListener owner;

    AllSongsSingleSongList(SongOptionsListener songOptionsListener, AudioFile audioFile) {
        owner = songOptionsListener;
        add(audioFile);
    }
}
