package unnamed;

import com.music.player.mp3.player.cut.MainActivity;

public final class MainRefreshRunnable implements  Runnable
{
    final MainActivity activity;

    public MainRefreshRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // When run, clears the activity's pending-exit state.
        MainActivity.clearExitPending(this.activity);
    }
}
