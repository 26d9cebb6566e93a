package mp3player.mp3studio.fusion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * MP3 reader and writer. It finds the MPEG audio layer III frames of a file (past an ID3v2 tag),
 * takes a gain for each from its side info, and writes a run of whole frames to a new file.
 */
public class AudioAnalizer {
    // kbit/s by bitrate index (0 is free format, 15 is invalid): MPEG1, then MPEG2 and 2.5
    private static final int[][] BITRATES = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    // Hz by sample-rate index: MPEG1, MPEG2, MPEG2.5
    private static final int[][] RATES = {{44100, 48000, 32000}, {22050, 24000, 16000}, {11025, 12000, 8000}};

    private File file;
    private int numFrames;
    private int[] frameOffsets = new int[256];
    private int[] frameLens = new int[256];
    private int[] frameGains = new int[256];
    private int sampleRate;
    private int samplesPerFrame;

    /**
     * Reads the file at path; null when its name does not end in ".mp3". Throws IOException when
     * it holds no MPEG audio frame.
     */
    public static AudioAnalizer create(String path, ProgressListener listener) throws IOException {
        if (!path.toLowerCase().endsWith(".mp3")) {
            return null;
        }
        AudioAnalizer analizer = new AudioAnalizer();
        analizer.read(new File(path), listener);
        return analizer;
    }

    private void read(File f, ProgressListener listener) throws IOException {
        file = f;
        byte[] d = new byte[(int) f.length()];
        FileInputStream in = new FileInputStream(f);
        try {
            int n = 0;
            while (n < d.length) {
                int r = in.read(d, n, d.length - n);
                if (r < 0) throw new IOException("Short read");
                n += r;
            }
        } finally {
            in.close();
        }
        int pos = 0;
        // ID3v2: 10-byte header (a footer of 10 more if flag 0x10), size as four 7-bit bytes
        if (d.length >= 10 && d[0] == 'I' && d[1] == 'D' && d[2] == '3') {
            pos = 10 + ((d[6] & 0x7f) << 21 | (d[7] & 0x7f) << 14 | (d[8] & 0x7f) << 7 | (d[9] & 0x7f)) + ((d[5] & 0x10) != 0 ? 10 : 0);
        }
        while (pos + 4 <= d.length) {
            int h = (d[pos] & 0xff) << 24 | (d[pos + 1] & 0xff) << 16 | (d[pos + 2] & 0xff) << 8 | (d[pos + 3] & 0xff);
            int version = h >>> 19 & 3; // 3: MPEG1, 2: MPEG2, 0: MPEG2.5
            int bitrateIndex = h >>> 12 & 15;
            int rateIndex = h >>> 10 & 3;
            // sync (11 bits), layer III (01), a known version, bitrate and sample rate
            if ((h >>> 21) != 0x7ff || (h >>> 17 & 3) != 1 || version == 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            int rate = RATES[mpeg1 ? 0 : version == 2 ? 1 : 2][rateIndex];
            int len = (mpeg1 ? 144 : 72) * BITRATES[mpeg1 ? 0 : 1][bitrateIndex] * 1000 / rate + (h >>> 9 & 1);
            if (pos + len > d.length) {
                break;
            }
            if (numFrames == 0) {
                sampleRate = rate;
                samplesPerFrame = mpeg1 ? 1152 : 576;
            }
            // Side info after the header (and its CRC): main_data_begin, private bits, scfsi, then
            // per granule and channel 59 bits (MPEG1) or 63 (MPEG2/2.5), global_gain at bit 21.
            int channels = (h >>> 6 & 3) == 3 ? 1 : 2;
            int bit = (pos + 4 + ((h >>> 16 & 1) == 0 ? 2 : 0)) * 8 + (mpeg1 ? (channels == 1 ? 18 : 20) : 8 + channels);
            int gain = 0;
            for (int i = 0; i < (mpeg1 ? 2 : 1) * channels; i++, bit += mpeg1 ? 59 : 63) {
                gain = Math.max(gain, bits(d, bit + 21, 8));
            }
            if (numFrames == frameOffsets.length) {
                frameOffsets = Arrays.copyOf(frameOffsets, numFrames * 2);
                frameLens = Arrays.copyOf(frameLens, numFrames * 2);
                frameGains = Arrays.copyOf(frameGains, numFrames * 2);
            }
            frameOffsets[numFrames] = pos;
            frameLens[numFrames] = len;
            frameGains[numFrames++] = gain;
            pos += len;
            if (listener != null && numFrames % 64 == 0 && !listener.reportProgress((double) pos / d.length)) {
                break;
            }
        }
        if (numFrames == 0) {
            throw new IOException("No MPEG audio frames in " + f.getName());
        }
    }

    private static int bits(byte[] d, int bit, int count) {
        int v = 0;
        for (int i = bit; i < bit + count; i++) {
            v = v << 1 | (d[i >> 3] >> (7 - (i & 7)) & 1);
        }
        return v;
    }

    /**
     * Copies frames [startFrame, startFrame + numFrames) of the file read, whole, to out.
     */
    public void WriteFile(File out, int startFrame, int numFrames) throws IOException {
        long size = 0;
        for (int i = startFrame; i < startFrame + numFrames; i++) {
            size += frameLens[i];
        }
        File dir = out.getAbsoluteFile().getParentFile();
        if (dir != null && dir.getUsableSpace() < size) {
            throw new IOException("No Space");
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); FileOutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[2048];
            for (int i = startFrame; i < startFrame + numFrames; i++) {
                if (frameLens[i] > buffer.length) buffer = new byte[frameLens[i]];
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLens[i]);
                os.write(buffer, 0, frameLens[i]);
            }
        }
    }

    public int getNumFrames() {
        return numFrames;
    }

    /** Largest global_gain (0..255) of each frame's granules and channels. */
    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** 1152 for MPEG1, 576 for MPEG2 and 2.5 (layer III). */
    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    /**
     * Told how far AudioAnalizer.create has read; returning false stops the reading.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }
}
