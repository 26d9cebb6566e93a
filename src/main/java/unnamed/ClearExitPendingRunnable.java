/*
 * Defers MainActivity.clearExitPending for one activity until whatever holds this Runnable runs
 * it.
 */
package unnamed;

import com.music.player.mp3.player.cut.MainActivity;

public final class ClearExitPendingRunnable implements  Runnable
{
    /**
     * The activity whose state run clears.
     */
    final MainActivity activity;

    public ClearExitPendingRunnable(MainActivity activity)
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
