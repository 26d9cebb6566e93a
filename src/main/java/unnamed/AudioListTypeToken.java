/*
 * Captures the generic type List<AudioFile> in a TypeToken subclass, so Gson can read a JSON array
 * back into that list type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.audio.AudioFile;

import java.util.List;

public final class AudioListTypeToken extends TypeToken<List<AudioFile>>
{
    final MDService service;

    public AudioListTypeToken(MDService service)
    {
        this.service = service;
    }
}
