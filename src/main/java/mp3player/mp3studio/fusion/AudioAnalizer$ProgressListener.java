package mp3player.mp3studio.fusion;

/**
 * Told how far AudioAnalizer.create has read; returning false stops the reading.
 */
public interface AudioAnalizer$ProgressListener {
    boolean reportProgress(double fractionComplete);
}
