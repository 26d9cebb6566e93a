/*
 * Keeps a home-screen widget showing the current song, with play/pause and next buttons and a
 * cover that opens the app. A static flag records whether any instance is placed. The provider
 * callbacks and checkEnabled set that flag, and updateWidget returns without work while it is
 * false; updateWidget is static and takes the song to show, so it can be called without a provider
 * instance. onUpdate reads the current song from MDService only when the service already has an
 * instance, and otherwise draws the idle state.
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

public class fourcellsquredwidget extends AppWidgetProvider
{
    /**
     * Static, so every call of updateWidget sees the same value, including calls made with no
     * provider instance; it stays false until a callback or checkEnabled sets it.
     */
    private static boolean widgetEnabled = false;
    
    @Override
    public void onEnabled(Context context) {
        widgetEnabled = true;
    }
    
    @Override
    public void onDisabled(Context context) {
        widgetEnabled = false;
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AudioFile audioFile = null;
        if (MDService.hasInstance()) {
            MDService service = MDService.get(context);
            audioFile = service.get_currentsong();
        }
        // Set here too, since an update request shows at least one widget exists even if onEnabled
        // did not run in this process.
        widgetEnabled = true;
        updateWidget(context, appWidgetManager, audioFile);
    }
    
    public static void checkEnabled(Context context, AppWidgetManager wm) {
    	// True when the manager reports at least one widget id for this provider, false for an
    	// empty array.
    	fourcellsquredwidget.widgetEnabled = (wm.getAppWidgetIds(new ComponentName(context, fourcellsquredwidget.class))).length != 0;
    }
    
    public static void updateWidget(final Context context, final AppWidgetManager widgetManager, final AudioFile audioFile) {
        // The play icon is the default; it becomes pause only when a song is given and the service
        // flag says playback is running.
        int playBtnR = R.drawable.play_button;
        if (!fourcellsquredwidget.widgetEnabled) {
            return;
        }
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.fourcell_square_widget);
        final boolean isPlaying = MDService.FLAG_PLAYING;
        Bitmap bitmap = null;
        if (audioFile == null) {
            views.setViewVisibility(R.id.title, View.INVISIBLE);
            // RemoteViews.setInt with "setText" calls TextView.setText(int), so the artist field
            // shows the app name's string resource while the title is hidden.
            views.setInt(R.id.artist, "setText", R.string.app_name);
        } else {
            views.setViewVisibility(R.id.title, View.VISIBLE);
            views.setTextViewText(R.id.title, audioFile.getTitle());
            views.setTextViewText(R.id.artist, audioFile.getArtist());
            // Album art is requested at 200 by 200; a null result falls back to the default cover
            // below.
            bitmap = audioFile.getBitmapFromAlbumId(context, 200, 200);
            if (isPlaying) {
                playBtnR = R.drawable.pause_button;
            }
        }
        views.setImageViewResource(R.id.play_pause, playBtnR);
        views.setImageViewResource(R.id.next, R.drawable.next_btn);
        if (bitmap == null) {
            views.setImageViewResource(R.id.cover, R.drawable.defaulti_img_sml);
        } else {
            views.setImageViewBitmap(R.id.cover, bitmap);
        }
        final ComponentName service = new ComponentName(context, MDService.class);
        final Intent appIntent = new Intent(context, MainActivity.class);
        appIntent.setAction("android.intent.action.MAIN");
        final PendingIntent pendingAppIntent = PendingIntent.getActivity(context, 0, appIntent, 0);
        views.setOnClickPendingIntent(R.id.cover, pendingAppIntent);
        views.setOnClickPendingIntent(R.id.text_layout, pendingAppIntent);
        // Both service intents use request code 0 but carry different actions, so the system keeps
        // them as two PendingIntents rather than letting one replace the other.
        views.setOnClickPendingIntent(R.id.play_pause, PendingIntent.getService(context, 0, new Intent("com.music.player.mp3.player.cut.action.TOGGLE_PLAYBACK_NOTIFICATION_FROM_WIDGET").setComponent(service), 0));
        views.setOnClickPendingIntent(R.id.next, PendingIntent.getService(context, 0, new Intent("com.music.player.mp3.player.cut.action.NEXT_SONG").setComponent(service), 0));
        final ComponentName widget = new ComponentName(context, fourcellsquredwidget.class);
        // Updating by ComponentName applies the same views to every placed instance of this
        // widget.
        widgetManager.updateAppWidget(widget, views);
    }
}
