/*
 * Reacts to system broadcasts for the playback service. When audio becomes noisy, it pauses if the
 * service's pauseOnNoisy setting allows. A headset being plugged in also pauses a playing track.
 * Unplug and screen-on are only logged. Each pause also refreshes the notification and sends the
 * app's PAUSE broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.music.player.mp3.player.cut.MDService;

public final class PlaybackEventReceiver extends BroadcastReceiver
{
   final MDService service;

    private PlaybackEventReceiver(MDService service) {
        this.service = service;
    }

    /**
     * The byte argument is ignored; the private constructor does the work.
     */
    public PlaybackEventReceiver(MDService service, byte ignored) {
        this(service);
    }

    @Override
    public final void onReceive(final Context context, Intent intent)
    {
        final String action = intent.getAction();
        if ("android.media.AUDIO_BECOMING_NOISY".equals(action))
        {
            System.out.println("ACTION_AUDIO_BECOMING_NOISY");
            // With pauseOnNoisy false, noisy events leave playback running.
            if (this.service.pauseOnNoisy)
            {
                if ((MDService.mMediaPlayer != null) && (MDService.mMediaPlayer.isPlaying()))
                {
                    this.service.pause();
                    this.service.update_notification();
                    this.service.sendBroadcast(new Intent().setAction("com.music.player.mp3.player.cut.action.PAUSE"));
                }
            }
        }
        else
        {
            if ("android.intent.action.HEADSET_PLUG".equals(action))
            {
                // The state extra is 0 for unplugged and 1 for plugged; an intent without it reads
                // -1 and falls to default, doing nothing.
                switch (intent.getIntExtra("state", -1))
                {
                    case 0:
                        System.out.println("Headset unplugged");
                        break;
                    case 1:
                        System.out.println("Headset plugged");
                        // The isPlaying check avoids a needless pause, notification update and
                        // broadcast when nothing is playing.
                        if ((MDService.mMediaPlayer != null) && (MDService.mMediaPlayer.isPlaying()))
                        {
                            this.service.pause();
                            this.service.update_notification();
                            this.service.sendBroadcast(new Intent().setAction("com.music.player.mp3.player.cut.action.PAUSE"));
                        }
                        break;
                    default:
                        break;
                }
            }
            else if ("android.intent.action.SCREEN_ON".equals(action))
            {
                System.out.println("ACTION_SCREEN_ON");
            }
        }
    }
}
