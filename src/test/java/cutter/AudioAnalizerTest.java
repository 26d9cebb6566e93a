/*
 * Checks the MP3 analyzer on copies of sample files and on a frame file built in a temporary
 * folder: frame counts, sample rate and samples per frame, a cut that is written and read back, a
 * read stopped by its listener, and null for a .txt path.
 */
package cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import mp3player.mp3studio.fusion.AudioAnalizer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AudioAnalizerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String copy(String name) throws IOException {
        File f = new File(tmp.getRoot(), name);
        Files.copy(new File("src/test/resources/audio/" + name).toPath(), f.toPath());
        return f.getPath();
    }

    @Test
    public void readsFramesPastTheTagAndWritesACut() throws IOException {
        // morning's tag holds a cover picture: its bytes must be skipped, not searched for frames
        AudioAnalizer morning = AudioAnalizer.create(copy("morning.mp3"), null);
        assertEquals(117, morning.getNumFrames());
        assertEquals(22050, morning.getSampleRate());
        assertEquals(576, morning.getSamplesPerFrame());
        assertEquals(79, AudioAnalizer.create(copy("square.mp3"), null).getNumFrames());

        File cut = new File(tmp.getRoot(), "cut.mp3");
        // Writes frames 20 through 69 of morning. Reading the cut back gives 50 frames, and the
        // cut's first gain equals the source's frame 20.
        morning.WriteFile(cut, 20, 50);
        AudioAnalizer back = AudioAnalizer.create(cut.getPath(), null);
        assertEquals(50, back.getNumFrames());
        assertEquals(morning.getFrameGains()[20], back.getFrameGains()[0]);
    }

    @Test
    public void readsMpeg1FramesWithPadding() throws IOException {
        // MPEG1 layer III, 128 kbit/s, 44100 Hz, mono: 417 bytes, 418 with the padding bit
        byte[] plain = {(byte) 0xff, (byte) 0xfb, (byte) 0x90, (byte) 0xc4};
        byte[] padded = {(byte) 0xff, (byte) 0xfb, (byte) 0x92, (byte) 0xc4};
        File f = new File(tmp.getRoot(), "mpeg1.mp3");
        byte[] data = new byte[417 * 3 + 418 * 2];
        // Each frame starts where the one before it ended, because pos grows by the size of the
        // frame just placed. That gives starts 0, 417, 835, 1252 and 1670, and 1670 + 417 fills
        // the 2087 bytes exactly. Only the 4 header bytes are copied, so the frame bodies stay
        // zero.
        for (int i = 0, pos = 0; i < 5; pos += i % 2 == 0 ? 417 : 418, i++) {
            System.arraycopy(i % 2 == 0 ? plain : padded, 0, data, pos, 4);
        }
        Files.write(f.toPath(), data);
        AudioAnalizer a = AudioAnalizer.create(f.getPath(), null);
        assertEquals(5, a.getNumFrames());
        assertEquals(44100, a.getSampleRate());
        assertEquals(1152, a.getSamplesPerFrame());
    }

    @Test
    public void stopsWhenTheListenerSaysSoAndRefusesWhatIsNotAnMp3() throws IOException {
        // A listener that returns false stops the read early, so the count stays below 117,
        // morning's full frame count.
        assertTrue(AudioAnalizer.create(copy("evening.mp3"), fraction -> false).getNumFrames() < 117);

        // Nothing is written to this .txt path, and create returns null for it.
        assertNull(AudioAnalizer.create(new File(tmp.getRoot(), "notes.txt").getPath(), null));
    }
}
