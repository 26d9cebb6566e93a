package com.music.player.mp3.player.cut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaxuedis.futamusicplayer.R;

/**
 * Updates the play/pause icon and the cover pager from service broadcasts. It is registered only
 * between the activity's onResume and onPause.
 */
public class playbackActivity$MyReceiver3 extends BroadcastReceiver {
    final playbackActivity activity;

    public playbackActivity$MyReceiver3(playbackActivity owner) {
        activity = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null)
            if ((intent.getAction() != null) && (intent.getAction().equals("com.music.player.mp3.player.cut.action.PLAY"))) {
                playbackActivity.getPlayPauseButton(activity).setImageResource(R.drawable.pause_button);
                playbackActivity.updateProgressOf(activity);
            } else if ((intent.getAction() != null) && (intent.getAction().equals("com.music.player.mp3.player.cut.action.PAUSE"))) {
                playbackActivity.getPlayPauseButton(activity).setImageResource(R.drawable.play_button);
            } else if (intent.getAction() != null && intent.getAction().equals("com.music.player.mp3.player.cut.action.SONG_CHANGED") && MDService.hasInstance()) {
                int i = MDService.get(activity).get_currentsong_position();
                if (i != -1) {
                    // The page listener is removed while moving the pager, so onPageSelected does
                    // not call playFile again for the song the service already switched to.
                    playbackActivity.getViewPager(activity).setOnPageChangeListener(null);
                    playbackActivity.getViewPager(activity).setCurrentItem(i, false);
                    activity.updateSongInfo();
                    playbackActivity.getViewPager(activity).setOnPageChangeListener(activity);
                    // Restarts the progress updates for the new song.
                    playbackActivity.updateProgressOf(activity);
                }
            }
    }
}
