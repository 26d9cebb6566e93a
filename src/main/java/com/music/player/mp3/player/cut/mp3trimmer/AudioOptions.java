package com.music.player.mp3.player.cut.mp3trimmer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

import unnamed.CloseClickListener;
import unnamed.OpenWithClickListener;
import unnamed.SetRingtoneClickListener;
import unnamed.ToggleDetailsClickListener;

/**
 * What to do with one cut (extra "Uri", a file URI string): set it as ringtone, notification
 * and/or alarm sound, open it with another app, or show its details.
 */
public class AudioOptions extends Activity {
    public CheckBox alarmCheckBox;
    public CheckBox notificationCheckBox;
    public CheckBox ringtoneCheckBox;
    public boolean detailsShown;
    public TextView detailsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_options);
        Bundle bundle = getIntent().getExtras();
        File file = new File(Uri.parse(bundle.getString("Uri")).getPath());
        ((TextView) findViewById(R.id.title_txt)).setText(file.getName());
        alarmCheckBox = (CheckBox) findViewById(R.id.alarm_chk);
        notificationCheckBox = (CheckBox) findViewById(R.id.notification_chk);
        ringtoneCheckBox = (CheckBox) findViewById(R.id.ringtone_chk);
        detailsView = (TextView) findViewById(R.id.content_txt);
        detailsView.setText(file.getAbsolutePath() + "\n" + file.length() / 1024 + " KB");
        findViewById(R.id.back_txt).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SetRingtoneClickListener(this, getContentUri(file.getAbsolutePath())));
        findViewById(R.id.open_with).setOnClickListener(new OpenWithClickListener(this, bundle));
        findViewById(R.id.details_txt).setOnClickListener(new ToggleDetailsClickListener(this));
    }

    /** The media store's content URI of the file at path, or null when it has no row. */
    private Uri getContentUri(String path) {
        AudioFile audioFile = common_class.getAudioFileByPath(this, path);
        return audioFile != null ? audioFile.getUri() : null;
    }
}
