/*
 * Switches the bottom area to search mode by hiding the mini player and showing the search holder,
 * the reverse of SearchClearClickListener when a song is loaded.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.MainActivity;

public final class SearchToggleClickListener implements View.OnClickListener
{
    final MainActivity activity;

    public SearchToggleClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        MainActivity.getMiniPlayerHolder(this.activity).setVisibility(View.GONE);
        MainActivity.getSearchHolder(this.activity).setVisibility(View.VISIBLE);
    }
}
