/*
 * Toggles the details view on the AudioOptions screen. A hidden view becomes VISIBLE and a shown
 * one becomes GONE, and detailsShown is flipped each time so it tracks the view.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioOptions;

public final class ToggleDetailsClickListener implements View.OnClickListener {
    final AudioOptions options;

    public ToggleDetailsClickListener(AudioOptions options) {
        this.options = options;
    }

    public final void onClick(View v) {
        if (!options.detailsShown) {
            options.detailsView.setVisibility(View.VISIBLE);
            options.detailsShown = !options.detailsShown;
        } else {
            // GONE rather than INVISIBLE lets the layout reclaim the view's space.
            options.detailsView.setVisibility(View.GONE);
            options.detailsShown = !options.detailsShown;
        }
    }
}
