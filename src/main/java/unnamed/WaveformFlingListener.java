/*
 * Turns fling gestures on the graph into waveformFling calls on its controller with the horizontal
 * velocity. The vertical velocity is ignored, and returning true marks the fling as handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.music.player.mp3.player.cut.mp3trimmer.EditorGraph;

public final class WaveformFlingListener extends GestureDetector.SimpleOnGestureListener {
    final EditorGraph graph;

    public WaveformFlingListener(EditorGraph graph) {
        this.graph = graph;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        EditorGraph.getController(this.graph).waveformFling(vx);
        return true;
    }
}
