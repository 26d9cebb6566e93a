/*
 * Runs the playback screen's quick-action popup items, chosen by actionId, all acting on
 * MDService's current song through the activity held by the QuickActionMenuListener. Id 1 opens
 * the trimmer, 2 asks to delete, 3 opens settings, 4 opens the tag editor, 5 opens an image
 * picker, 6 shares the file, 7 asks to set it as ringtone and 8 adds it to a playlist. Ids 1, 4
 * and 5 first pause a playing song by clicking the activity's play/pause button. Other ids do
 * nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.SettingsActivity;
import com.music.player.mp3.player.cut.SettingsFragment;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.music.player.mp3.player.cut.playbackActivity;
import com.music.player.mp3.player.cut.quickaction.QuickActionPopup;
import com.music.player.mp3.player.cut.tageditactivity;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

/**
 * Listens for clicks on the QuickActionPopup
 */
final class PlaybackMenuListener implements QuickActionPopup.OnActionItemClickListener {

	final QuickActionMenuListener holder;
	
	PlaybackMenuListener(QuickActionMenuListener holder) {
		this.holder = holder;
	}

	public final void onItemClick(QuickActionPopup source, int pos, int actionId) {

		if (actionId == 1) {
			MDService service = MDService.get(holder.activity);
			String path = service.get_currentsong().getData();
			// Only paths that common_class.isMp3 accepts reach the editor; any other path gets a
			// toast and returns before playback is touched.
			if (!common_class.isMp3(path)) {
				Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.file_frmt_not),
								Toast.LENGTH_LONG).show();
				return;
			}
			File file = new File(path);
			// The existence check also runs before pausing, so a missing file leaves playback
			// running.
			if(!file.exists()){
				Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.filenotfo), Toast.LENGTH_LONG).show();
				return;
			}
			Bundle bundle = new Bundle();
			// AudioEditor receives the path under the key url.
			bundle.putString("url", path);
			if(service.isPlaying())
				playbackActivity.getPlayPauseButton(holder.activity).performClick();
			holder.activity.startActivity(new Intent(holder.activity,AudioEditor.class).putExtras(bundle));
		
		} else if (actionId == 2) {
			MDService service = MDService.get(holder.activity);
			String filepath=service.get_currentsong().getData();
			File file=new File(filepath);
			
			if(!file.exists()){
				Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.filenotfo), Toast.LENGTH_LONG).show();
				return;
			}
			
			// The dialog is not cancelable, so only OK or Cancel closes it; OK hands the same
			// service instance to PlaybackDeleteListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
			builder.setTitle(holder.activity.getResources().getString(R.string.delete)+" ?");
			// The message names the song by the title view's text, not by the AudioFile.
			builder.setMessage(playbackActivity.getTitleView(holder.activity).getText() + " "+holder.activity.getResources().getString(R.string.will_be_deleted))
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok,new PlaybackDeleteListener(this, service))
					.setNegativeButton(R.string.cancel,new PlaybackDeleteCancelListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
			
		} else if (actionId == 3) {
			// Below Honeycomb the plain SettingsActivity opens; from Honeycomb on, the
			// PreferenceActivity extras show Prefs1Fragment alone, without the header list.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) 
			{
				holder.activity.startActivity(new Intent(holder.activity, SettingsActivity.class));
			} else {
				Intent intent = new Intent(holder.activity, SettingsFragment.class);
				intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,SettingsFragment.Prefs1Fragment.class.getName());
				intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
				holder.activity.startActivity(intent);
			}
		}else if(actionId==4){
			AudioFile song;
			MDService service = MDService.get(holder.activity);
			if(service.isPlaying())
				playbackActivity.getPlayPauseButton(holder.activity).performClick();
			song=service.get_currentsong();
			if(song!=null)
			{
				Bundle bundle = new Bundle();
				bundle.putBoolean("albumartchange", false);
				// Each tag read is guarded. A NullPointerException on album falls back to the
				// album string resource, and on track or year to 0. Title and artist catch any
				// exception and use their string resources.
				try{
					bundle.putString("album", song.getAlbum());
				}catch(NullPointerException e){
					bundle.putString("album", holder.activity.getString(R.string.album));
				}
				try{
					bundle.putInt("track", song.getTrack());
				}catch(NullPointerException e){
					bundle.putInt("track", 0);
				}
				try{
					bundle.putInt("year", song.getYear());
				}catch(NullPointerException e){
					bundle.putInt("year", 0);
				}
				try{
					bundle.putString("title", song.getTitle());
				}catch(Exception e){
					bundle.putString("title", holder.activity.getString(R.string.title));
				}
				try{
					bundle.putString("artist", song.getArtist());
				}catch(Exception e){
					bundle.putString("artist", holder.activity.getString(R.string.artist));
				}
				// Path and album id have no fallback and are put as they are.
				bundle.putString("path", song.getData());
				bundle.putLong("albumid", song.getAlbumId());
				// The editor opens only for a song with a path and an album id above zero.
				// Otherwise nothing happens.
				if(song.getData()!=null&&song.getAlbumId()>0){
					Intent intent = new Intent(holder.activity,tageditactivity.class).putExtras(bundle);
					holder.activity.startActivity(intent);
				}
			}else System.out.println("song is null");

		}else if(actionId==5){
			AudioFile song;
			MDService service = MDService.get(holder.activity);
			if (service.isPlaying()) {
				playbackActivity.getPlayPauseButton(holder.activity).performClick();
			}
			song=service.get_currentsong();
			// The song is stored on the activity before the picker starts, and the chosen image
			// returns to the activity under getFileRequestCode(). With no current song, no picker
			// opens.
			playbackActivity.setCurrentFile(holder.activity,song);
			if (playbackActivity.getCurrentFile(holder.activity) != null) {
				Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				holder.activity.startActivityForResult(intent,playbackActivity.getFileRequestCode());
			}
		}
		 else if (actionId == 6) {
			MDService service = MDService.get(holder.activity);
			Intent sharingintent = new Intent(Intent.ACTION_SEND);
			// The shared stream is a file Uri built from the song's path, offered through a
			// chooser titled with the sendvia string.
			File file=new File(service.get_currentsong().getData());
			sharingintent.setType("audio/*");
			sharingintent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			holder.activity.startActivity(Intent.createChooser(sharingintent,holder.activity.getResources().getString(R.string.sendvia)));
		} else if (actionId == 7) {
			// Action 7 asks before PlaybackRingtoneListener changes the default ringtone. With no
			// current song, no dialog is shown.
			AudioFile song = MDService.get(holder.activity).get_currentsong();
			if (song != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
				builder.setTitle(holder.activity.getResources().getString(R.string.set_as_ring));
				builder.setMessage(song.getTitle()).setCancelable(false)
							.setPositiveButton(android.R.string.ok,new PlaybackRingtoneListener(this, song))
							.setNegativeButton(R.string.cancel,new PlaybackRingtoneCancelListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
			}
		} else if (actionId == 8) {
			AudioFile song = MDService.get(holder.activity).get_currentsong();
			if(song!=null)
			{
				// add_to_plylst takes an array of ids; here the array holds only the current
				// song's id.
				int[] songIds={Integer.valueOf(song.getId())};
				common_class.add_to_plylst(holder.activity,songIds);
			}
		}
	}
}
