/*
 * On click, asks the main activity to show its view pager by calling VisibilityPager with true.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.MainActivity;

public final class PagerShowClickListener implements View.OnClickListener
{
    final MainActivity activity;

    public PagerShowClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.VisibilityPager(true);
    }
}
