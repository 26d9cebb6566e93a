package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class ZoomOutClickListener implements View.OnClickListener {
    final AudioEditor editor;

    public ZoomOutClickListener(AudioEditor editor) {
        this.editor = editor;
    }

    /**
     * Zooms the graph out, then copies its start, end, maximum and offset into the editor before
     * the markers and display are refreshed. Setting the offset goal to the same offset leaves the
     * two equal after the zoom.
     */
    public final void onClick(View unused) {
        AudioEditor.getGraph(this.editor).zoomOut();
        AudioEditor.setStartPosition(this.editor, AudioEditor.getGraph(this.editor).getStart());
        AudioEditor.setEndPosition(this.editor, AudioEditor.getGraph(this.editor).getEnd());
        AudioEditor.setMaxPosition(this.editor, AudioEditor.getGraph(this.editor).maxPos());
        AudioEditor.setOffset(this.editor, AudioEditor.getGraph(this.editor).getOffset());
        AudioEditor.setOffsetGoal(this.editor, AudioEditor.getGraph(this.editor).getOffset());
        AudioEditor.refreshMarkers(this.editor);
        AudioEditor.updateDisplay(this.editor);
    }
}
