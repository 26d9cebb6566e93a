/*
 * Zooms the editor graph in. It then copies the graph's new start, end, maximum and offset back
 * into the editor before refreshing the markers and the display. The editor's offset and its
 * offset goal both take the graph's offset, so after the zoom they are equal.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class ZoomInClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public ZoomInClickListener(AudioEditor editor) {
        this.editor = editor;
    }

    public final void onClick(View unused) {
        AudioEditor.getGraph(this.editor).zoomIn();
        AudioEditor.setStartPosition(this.editor, AudioEditor.getGraph(this.editor).getStart());
        AudioEditor.setEndPosition(this.editor, AudioEditor.getGraph(this.editor).getEnd());
        AudioEditor.setMaxPosition(this.editor, AudioEditor.getGraph(this.editor).maxPos());
        AudioEditor.setOffset(this.editor, AudioEditor.getGraph(this.editor).getOffset());
        AudioEditor.setOffsetGoal(this.editor, AudioEditor.getGraph(this.editor).getOffset());
        AudioEditor.refreshMarkers(this.editor);
        AudioEditor.updateDisplay(this.editor);
    }
}
