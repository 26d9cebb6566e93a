/*
 * Progress listener given to the analyzer when a saved file is read back. It ignores the fraction
 * and returns true on every call.
 */
package unnamed;

import mp3player.mp3studio.fusion.AudioAnalizer;

final class SaveProgressListener implements AudioAnalizer.ProgressListener {
    final SaveTrimmedAudioThread saveThread;

    SaveProgressListener(SaveTrimmedAudioThread saveThread) {
        this.saveThread = saveThread;
    }

    public final boolean reportProgress(double fractionComplete) {
        return true;
    }
}
