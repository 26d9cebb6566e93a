/*
 * Pauses playback when a call rings or is answered, and resumes it when the phone goes idle, but
 * only if this listener did the pausing. The service's pausedByCall field links the two events and
 * is the state shared between them.
 */
package unnamed;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.music.player.mp3.player.cut.MDService;

public final class PhoneCallStateListener extends PhoneStateListener
{
    final MDService service;

    private PhoneCallStateListener(MDService service) {
        this.service = service;
    }

    /**
     * The byte argument is ignored; the private constructor does the work.
     */
    public PhoneCallStateListener(MDService service, byte ignored) {
        this(service);
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber)
    {
        switch (state)
        {
            case TelephonyManager.CALL_STATE_OFFHOOK:
            // Ringing and off-hook share one branch, so a call that rings and is then answered
            // pauses once, since by the second event the player is no longer playing.
            case TelephonyManager.CALL_STATE_RINGING:
                if (MDService.mMediaPlayer != null)
                {
                    if (MDService.mMediaPlayer.isPlaying())
                    {
                        // The flag is set only when music was actually playing, so going idle
                        // never starts music that was already stopped.
                        this.service.pausedByCall = true;
                        MDService.handleCallPaused(this.service);
                        this.service.pause();
                        this.service.update_notification();
                        this.service.sendBroadcast(new Intent().setAction("com.music.player.mp3.player.cut.action.PAUSE"));
                    }
                    // handleCallActive runs on every ring or off-hook event while a player exists,
                    // whether it was playing or not.
                    MDService.handleCallActive(this.service);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if ((MDService.mMediaPlayer != null) && (this.service.pausedByCall))
                {
                    this.service.play();
                    this.service.update_notification();
                    this.service.sendBroadcast(new Intent().setAction("com.music.player.mp3.player.cut.action.PLAY"));
                    // Clearing the flag means a second idle event does not restart playback.
                    this.service.pausedByCall = false;
                }
                break;
            default:
                break;
        }
    }
}
