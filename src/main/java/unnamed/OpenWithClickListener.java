package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AudioOptions;


public final class OpenWithClickListener implements View.OnClickListener {
    private final Bundle bundle;
    final AudioOptions options;

    public OpenWithClickListener(AudioOptions options, Bundle bundle) {
        this.options = options;
        this.bundle = bundle;
    }

    /**
     * Reads the "Uri" extra, a file URI string, and asks another app to view it as audio. If no
     * app can, startActivity throws.
     */
    public final void onClick(View v) {
        Intent openWithAppIntent = new Intent();
        openWithAppIntent.setAction(android.content.Intent.ACTION_VIEW);
        openWithAppIntent.setDataAndType(Uri.parse(bundle.getString("Uri")), "audio/*");
        Log.e("geturi.getString(Uri)", bundle.getString("Uri"));
        options.startActivity(openWithAppIntent);
    }
}
