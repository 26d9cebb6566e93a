package com.music.player.mp3.player.cut;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

/**
 * Media keys and the headset button, from the MEDIA_BUTTON broadcast or from playbackActivity's
 * key events. Each press is handed to MDService as one of its widget actions.
 */
public class ExternalbuttonReceiver extends BroadcastReceiver {

	private static final String ACTION = "com.music.player.mp3.player.cut.action.";

	/**
	 * Set by MDService when a call starts: the keys are left to the phone while the call lasts.
	 * playbackActivity clears it when it comes back.
	 */
	private static boolean inCall = false;

	public static void registerMediaButton(Context context) {
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).registerMediaButtonEventReceiver(new ComponentName(context, ExternalbuttonReceiver.class));
	}

	public static void setInCall(boolean value) {
		inCall = value;
	}

	/**
	 * Acts on the first key down of a press and consumes the rest of it (repeats and key up).
	 * Returns false for other keys and during a call.
	 */
	public static boolean processKey(Context context, KeyEvent event) {
		if (event == null || inCall && ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState() != TelephonyManager.CALL_STATE_IDLE)
			return false;
		String action;
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				action = "TOGGLE_PLAYBACK_NOTIFICATION_FROM_WIDGET";
				break;
			case KeyEvent.KEYCODE_MEDIA_NEXT:
				action = "NEXT_SONG";
				break;
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
				action = "PREV_SONG";
				break;
			default:
				return false;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
			context.startService(new Intent(ACTION + action).setComponent(new ComponentName(context, MDService.class)));
		return true;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) && processKey(context, (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)) && isOrderedBroadcast())
			abortBroadcast();
	}
}
