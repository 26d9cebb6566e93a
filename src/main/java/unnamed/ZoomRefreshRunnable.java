/*
 * Posted work that gives focus to the start marker, sets the graph to the stored zoom level and
 * recomputes its heights for the editor's density. It then redraws the display.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class ZoomRefreshRunnable implements Runnable {
    private final int zoomLevel;
    final AudioEditor editor;

    public ZoomRefreshRunnable(AudioEditor editor, int zoomLevel) {
        this.editor = editor;
        this.zoomLevel = zoomLevel;
    }

    public final void run() {
        AudioEditor.getStartMarker(this.editor).requestFocus();
        this.editor.markerFocus(AudioEditor.getStartMarker(this.editor));
        AudioEditor.getGraph(this.editor).setZoomLevel(this.zoomLevel);
        // The heights are recomputed after the zoom level changes and before updateDisplay draws
        // them.
        AudioEditor.getGraph(this.editor).recomputeHeights(AudioEditor.getDensity(this.editor));
        AudioEditor.updateDisplay(this.editor);
    }
}
