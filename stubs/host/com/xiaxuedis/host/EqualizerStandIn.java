package com.xiaxuedis.host;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * Stand-in for the phone's equalizer engine under Robolectric (stubs/host), used with
 * {@code @Config(shadows = EqualizerStandIn.class)}. Robolectric's own ShadowEqualizer has five
 * bands, no presets, a zero level range and no band levels until set; this one answers as a
 * device does: five bands at 60 Hz to 14 kHz, levels -1500..1500 mB starting flat, and three
 * built-in presets (Normal, Rock, Jazz) that set the band levels when used.
 */
@Implements(Equalizer.class)
public class EqualizerStandIn extends ShadowEqualizer {

    public static final String[] PRESETS = {"Normal", "Rock", "Jazz"};
    public static final short[][] PRESET_LEVELS = {
            {300, 0, 0, 0, 300}, {500, 300, -100, 300, 500}, {400, 200, -200, 200, 500}};
    private static final int[] CENTER_MILLIHERTZ = {60000, 230000, 910000, 3600000, 14000000};

    private static ByteBuffer bytes(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
        int arg = p.limit() >= 8 ? p.getInt(4) : 0;
        switch (p.getInt(0)) {
            case Equalizer.PARAM_NUM_BANDS:
                return Optional.of(bytes(2).putShort(0, (short) 5));
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(bytes(4).putShort(0, (short) -1500).putShort(2, (short) 1500));
            case Equalizer.PARAM_BAND_LEVEL:
                return Optional.of(bytes(2));
            case Equalizer.PARAM_CENTER_FREQ:
                return Optional.of(bytes(4).putInt(0, CENTER_MILLIHERTZ[arg]));
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return Optional.of(bytes(2).putShort(0, (short) PRESETS.length));
            case Equalizer.PARAM_GET_PRESET_NAME:
                return Optional.of(ByteBuffer.wrap((PRESETS[arg] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
            default:
                return super.getDefaultParameter(parameter);
        }
    }

    /** Using a preset also sets each band to the preset's level. */
    @Implementation
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        int status = super.native_setParameter(psize, param, vsize, value);
        if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            short[] levels = PRESET_LEVELS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0)];
            for (int band = 0; band < levels.length; band++) {
                byte[] key = bytes(8).putInt(0, Equalizer.PARAM_BAND_LEVEL).putInt(4, band).array();
                super.native_setParameter(8, key, 2, bytes(2).putShort(0, levels[band]).array());
            }
        }
        return status;
    }
}
