/*
 * App widget provider that shows the current song and binds its buttons to the playback service. A
 * static enabled flag gates every redraw. onEnabled, onUpdate and checkEnabled set it, and
 * onDisabled clears it. updateWidget is static, so code outside the widget lifecycle can push a
 * new song. It builds one RemoteViews with title, artist, cover and play state, attaches explicit
 * service intents for play/pause, next and previous, and applies the result to every instance of
 * this provider at once.
 */
package com.music.player.mp3.player.cut;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

public class fourCellhorintalwhiteWidget extends AppWidgetProvider {
    /**
     * Static, so it is shared by all instances in the process and returns to false when the
     * process restarts. While it is false, updateWidget does nothing.
     */
    private static boolean enabled = false;

    @Override
    public void onEnabled(Context context) {
        enabled = true;
    }

    @Override
    public void onDisabled(Context context) {
        enabled = false;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AudioFile audioFile = null;
        // A song is read only when a service instance already exists. Otherwise null is passed and
        // the idle layout is drawn.
        if (MDService.hasInstance()) {
            MDService service = MDService.get(context);
            audioFile = service.get_currentsong();
        }
        // An update means instances exist, so the flag is set even if onEnabled never ran in this
        // process.
        enabled = true;
        updateWidget(context, appWidgetManager, audioFile);
    }

    public static void checkEnabled(Context context, AppWidgetManager appWidgetManager) {
        // Recomputes the flag from the ids the manager currently holds for this provider.
        enabled = appWidgetManager.getAppWidgetIds(new ComponentName(context, fourCellhorintalwhiteWidget.class)).length != 0;
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, AudioFile audioFile) {
        if (enabled) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.fourcellhoriwhite_widget);
            // The icon follows the service's static playing flag, not the song passed in.
            boolean isPlaying = MDService.FLAG_PLAYING;
            if (audioFile == null) {
                remoteViews.setViewVisibility(R.id.play_pause, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.next, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.title, View.GONE);
                // With no song, the artist view shows the app name by calling setText with the
                // string resource id, and the title and cover are hidden.
                remoteViews.setInt(R.id.artist, "setText", R.string.app_name);
                remoteViews.setViewVisibility(R.id.cover, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.play_pause, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.next, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.title, View.VISIBLE);
                remoteViews.setTextViewText(R.id.title, audioFile.getTitle());
                remoteViews.setTextViewText(R.id.artist, audioFile.getArtist());
                // The cover is requested at 100x100, and a null result hides the cover view.
                Bitmap bitmapFromAlbumId = audioFile.getBitmapFromAlbumId(context, 100, 100);
                if (bitmapFromAlbumId == null) {
                    remoteViews.setViewVisibility(R.id.cover, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.cover, View.VISIBLE);
                    remoteViews.setImageViewBitmap(R.id.cover, bitmapFromAlbumId);
                }
            }
            remoteViews.setImageViewResource(R.id.play_pause, isPlaying ? R.drawable.pause_button_sml : R.drawable.play_button_sml);
            ComponentName componentName = new ComponentName(context, MDService.class);
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction("android.intent.action.MAIN");
            // Tapping the cover or the text area opens MainActivity.
            PendingIntent pendingAppIntent = PendingIntent.getActivity(context, 0, intent, 0);
            remoteViews.setOnClickPendingIntent(R.id.cover, pendingAppIntent);
            remoteViews.setOnClickPendingIntent(R.id.text_layout, pendingAppIntent);
            // All three buttons share request code 0 but use different actions, so each gets its
            // own PendingIntent aimed explicitly at MDService.
            remoteViews.setOnClickPendingIntent(R.id.play_pause, PendingIntent.getService(context, 0, new Intent("com.music.player.mp3.player.cut.action.TOGGLE_PLAYBACK_NOTIFICATION_FROM_WIDGET").setComponent(componentName), 0));
            remoteViews.setOnClickPendingIntent(R.id.next, PendingIntent.getService(context, 0, new Intent("com.music.player.mp3.player.cut.action.NEXT_SONG").setComponent(componentName), 0));
            remoteViews.setOnClickPendingIntent(R.id.previous, PendingIntent.getService(context, 0, new Intent("com.music.player.mp3.player.cut.action.PREV_SONG").setComponent(componentName), 0));
            // Updating by ComponentName replaces the views of every instance of this provider, not
            // just the ids passed to onUpdate.
            appWidgetManager.updateAppWidget(new ComponentName(context, fourCellhorintalwhiteWidget.class), remoteViews);
        }
    }
}
