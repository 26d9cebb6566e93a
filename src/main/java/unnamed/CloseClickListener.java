/*
 * Closes the AudioOptions screen by calling finish on it whenever the view this handler is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioOptions;

public final class CloseClickListener implements View.OnClickListener {
    final AudioOptions options;

    public CloseClickListener(AudioOptions options) {
        this.options = options;
    }

    public final void onClick(View v) {
        options.finish();
    }
}
