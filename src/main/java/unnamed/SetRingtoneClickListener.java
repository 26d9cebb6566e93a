/*
 * Sets one audio URI as the system default for each sound type whose box is ticked on the
 * AudioOptions screen, then shows a "Done" toast. The three checks are independent, so one click
 * can set alarm, notification and ringtone together. With no box ticked it changes nothing but
 * still shows the toast.
 */
package unnamed;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.music.player.mp3.player.cut.mp3trimmer.AudioOptions;

public final class SetRingtoneClickListener implements View.OnClickListener {
    private final Uri uri;
    final AudioOptions options;

    public SetRingtoneClickListener(AudioOptions options, Uri uri) {
        this.options = options;
        this.uri = uri;
    }

    public final void onClick(View v) {
        int userType;
        if (options.alarmCheckBox.isChecked()) {
            userType = RingtoneManager.TYPE_ALARM;
            RingtoneManager.setActualDefaultRingtoneUri(options, userType, uri);
        }
        if (options.notificationCheckBox.isChecked()) {
            userType = RingtoneManager.TYPE_NOTIFICATION;
            RingtoneManager.setActualDefaultRingtoneUri(options, userType, uri);
        }
        if (options.ringtoneCheckBox.isChecked()) {
            userType = RingtoneManager.TYPE_RINGTONE;
            RingtoneManager.setActualDefaultRingtoneUri(options, userType, uri);
        }
        Toast.makeText(options.getApplicationContext(), "Done", Toast.LENGTH_SHORT).show();
    }
}
