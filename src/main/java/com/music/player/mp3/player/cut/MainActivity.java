/*
 * Runs the main music browser: a view pager of fragments, a song list that can take the pager's
 * place, a mini player bar and a search bar, tied to the MDService playback service. onCreate
 * initialises the image loader, wires listeners and starts LoadSongsTask. onStart reaches or
 * starts the service, onResume registers a song-change receiver, reapplies the saved text color
 * and posts MainUpdateRunnable, and onPause unregisters the receiver. Static accessors let helper
 * listener, runnable and task classes, which are given this activity, read and set its private
 * fields. Back moves from list to pager, then to a two-press exit that may end in a rating dialog.
 */
package com.music.player.mp3.player.cut;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvonex.factory.gpadmobfactory;
import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;
import java.util.Random;

import unnamed.SearchToggleClickListener;
import unnamed.DontShowAgainDismissListener;
import unnamed.MainUpdateRunnable;
import unnamed.SearchClearClickListener;
import unnamed.MainMenuClickListener;
import unnamed.NowPlayingClickListener;
import unnamed.ListItemClickListener;
import unnamed.PagerShowClickListener;
import unnamed.ClearExitPendingRunnable;
import unnamed.RateAppClickListener;
import unnamed.RatingDismissClickListener;
import unnamed.LoadSongsTask;

public class MainActivity extends FragmentActivity {
	
	/**
	 * Static and shared: each onCreate replaces it with a new empty list, so entries held from an
	 * earlier instance are dropped.
	 */
	public static ArrayList<AudioFile> files;
	
	/**
	 * viewPager is never assigned in this class; it arrives through setViewPager, and
	 * VisibilityPager and the back handling use it without a null check.
	 */
	private ViewPager viewPager;
	private TextView titleView,artistView;
	private ListView artistList;
	private LoadSongsTask loadTask;
	private MyReceiver receiver;
	
	private View miniPlayerHolder,searchHolder;
	private ImageView menuImage,closeImage;
	private EditText searchEditText;
	/**
	 * exitPending records that one back press has already started the exit. paused is true from
	 * onPause to onResume and keeps VisibilityPager from asking the service for the current song.
	 */
	private boolean exitPending = false;
	private boolean paused = false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setTheme(android.R.style.Theme_Holo_NoActionBar);
		setContentView(R.layout.main);
	
		// The image loader singleton is initialised before anything here calls displayImage, such
		// as onSongChange, and small covers use common_class.optionsforsmall over these defaults.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(common_class.options)
				.threadPriority(Thread.NORM_PRIORITY)				
				.build();
		ImageLoader.getInstance().init(config);
		

		files = new ArrayList<AudioFile>();
		titleView=(TextView)findViewById(R.id.title);
		artistView=(TextView)findViewById(R.id.artist);
		artistList=(ListView)findViewById(R.id.list_artist);
		miniPlayerHolder = findViewById(R.id.mini_player_holder);
		searchHolder=findViewById(R.id.search_holder);
		closeImage=(ImageView)findViewById(R.id.close_img);
		
		
		
		
		ImageView searchImage=(ImageView)findViewById(R.id.search_img);
		
		searchImage.setOnClickListener(new SearchToggleClickListener(MainActivity.this));
		closeImage.setOnClickListener(new SearchClearClickListener(MainActivity.this));
		menuImage = (ImageView) findViewById(R.id.menu_img);
		menuImage.setOnClickListener(new MainMenuClickListener(MainActivity.this));

		// For a new instance loadTask is null, so this branch only cancels a task that this same
		// object started earlier and that has not finished.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadTask = new LoadSongsTask(MainActivity.this, (byte) 0);
		loadTask.execute();
		

		findViewById(R.id.mini_player_holder).setOnClickListener(new NowPlayingClickListener(MainActivity.this));
		gpadmobfactory.setFullWindows(MainActivity.this);
		gpadmobfactory.showRate(MainActivity.this);
	}

	/**
	 * These static helpers take the activity as an explicit argument, which lets code outside this
	 * class reach private state such as the exit flag, the pager and the search field.
	 */
	public static void clearExitPending(MainActivity activity) {
		activity.exitPending=false;
	}
	public static ViewPager getViewPager(MainActivity activity) {
		return activity.viewPager;
	}
	
	public static void setViewPager(MainActivity mainActivity, ViewPager viewPager) {
		mainActivity.viewPager=viewPager;
	}
	public static View getMiniPlayerHolder(MainActivity mainActivity) {
		return mainActivity.miniPlayerHolder;
	}
	public static View getSearchHolder(MainActivity mainActivity) {
		return mainActivity.searchHolder;
	}
	public static ImageView getCloseImage(MainActivity mainActivity) {
		return mainActivity.closeImage;	
	}

	public static boolean isPaused(MainActivity activity) {
		return activity.paused;
	
	}
	public static ListView getArtistList(MainActivity activity) {
		return activity.artistList;
	}
	public static void setSearchEditText(MainActivity activity,
			EditText search_text) {
		activity.searchEditText=search_text;
		
	}

	public static EditText getSearchEditText(MainActivity activity) {
		return activity.searchEditText;
		
	}
	public static void hideKeyboard(MainActivity activity) {
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    //Find the currently focused view, so we can grab the correct window token from it.
		    View view = activity.getCurrentFocus();
		    //If no view currently has focus, there is nothing to hide
		    if (view != null) {
		        // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
		        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		    }
		
	}

	/**
	 * Switches from the pager to the song list: it installs the adapter, binds a
	 * ListItemClickListener to that same adapter, then calls VisibilityPager(false) to swap the
	 * views.
	 */
	public void setListadapter(adapter_list_details adapterListDetails) {
		artistList.setAdapter(adapterListDetails);
		((adapter_list_details) artistList
				.getAdapter()).notifyDataSetChanged();
		artistList.setOnItemClickListener(new ListItemClickListener(MainActivity.this, adapterListDetails));
		VisibilityPager(false);
	}
	
	/**
	 * true shows the pager and hides the list and the back row; false hides the pager and search
	 * bar and shows the list with a back row whose listener returns to the pager.
	 */
	public void VisibilityPager(Boolean showPager)
	{
		LinearLayout back_press_new = (LinearLayout) findViewById(R.id.back_press_new);
		if(showPager)
		{
			viewPager.setVisibility(View.VISIBLE);
			back_press_new.setVisibility(View.GONE);
			artistList.setVisibility(View.GONE);
			// The adapter is dropped while the list is hidden; setListadapter installs a new one
			// when the list comes back.
			artistList.setAdapter(null);
			// With search text present, the search bar takes the bottom slot from the mini player;
			// with no text, the mini player keeps its current state and the search bar shows only
			// where the mini player is gone.
			if(searchEditText != null && searchEditText.getText().length()>0)
			{
				searchHolder.setVisibility(View.VISIBLE);
				miniPlayerHolder.setVisibility(View.GONE);
			}
			if(miniPlayerHolder.getVisibility() == View.GONE)
				{
				searchHolder.setVisibility(View.VISIBLE);
				}
			
		}
		else
		{
			viewPager.setVisibility(View.GONE);
			searchHolder.setVisibility(View.GONE);
			// While paused the service is not asked; otherwise a current song refreshes the mini
			// player and gives it the bottom slot in place of the search bar.
			if(!paused)
			{
			AudioFile currentTrack = MDService.get(this).get_currentsong();
			
			if (currentTrack != null) {
				onSongChange(currentTrack);
				searchHolder.setVisibility(View.GONE);
				miniPlayerHolder.setVisibility(View.VISIBLE);
			}
			}
			back_press_new.setVisibility(View.VISIBLE);
			back_press_new.setOnClickListener(new PagerShowClickListener(MainActivity.this));
			artistList.setVisibility(View.VISIBLE);
		}
	
	}

	public void setoffscreenlimit(int limit) {
				// Ignored until setViewPager has supplied a pager.
				if (viewPager != null)
					viewPager.setOffscreenPageLimit(limit);
	}

	@SuppressLint("NewApi")
	public static int getSizeInBytes(Bitmap bmp) {
		
		// getByteCount exists from API 11; before that the size is row bytes times height, e.g.
		// 1024 bytes per row for 256 ARGB_8888 pixels times 100 rows gives 102400.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? bmp.getByteCount()
				: bmp.getRowBytes() * bmp.getHeight();
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		
		// An existing service is used at once through onServiceReady; otherwise the service is
		// only started and onServiceReady is not called here.
		if (MDService.hasInstance())
			onServiceReady();
		else
			startService(new Intent(this, MDService.class));

	}
	protected void onServiceReady() {
		MDService.get(this);
		
	}

	/**
	 * Fills the mini player from song. A null song only makes the close image visible and leaves
	 * the text and cover as they were; a missing title or artist falls back to the unknown string.
	 */
	public void onSongChange(AudioFile song) {
		ImageView cover=(ImageView)findViewById(R.id.cover);
		
		if(closeImage != null)
			closeImage.setVisibility(View.VISIBLE);
		if (song != null) {
			
			String prevTitle = titleView.getText().toString();
			
			
			Resources res = getResources();
			String title;
			if (song.getTitle() == null) {
				title = res.getString(R.string.unknown);
			} else {
				title = song.getTitle();
			}
			String artist;
			if (song.getArtist() == null) {
				artist = res.getString(R.string.unknown);
			} else {
				artist = song.getArtist();
			}
			
				titleView.setText(title);
			    titleView.setSelected(true);
			    artistView.setText(artist);
			    // The cover reloads only when the song's title differs from the text shown before,
			    // or when common_class.refreshsmallimageinmainactivity is set, and that flag is
			    // cleared so one request gives one reload. A null title always reloads, since
			    // equals(null) is false.
			    if (!prevTitle.equals(song.getTitle()) || common_class.refreshsmallimageinmainactivity) {
			    	common_class.refreshsmallimageinmainactivity = false;
			    	// The album id is appended to the media store album-art content URI prefix,
			    	// e.g. album id 7 becomes the path segment 7.
			    	ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + song.getAlbumId(), cover, common_class.optionsforsmall);
			    }
			

		
	} 
	}
	
	@Override
	protected void onDestroy()
	{
		// A load that is still running is cancelled with interruption; a finished one is left
		// alone.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask=null;
			
		}
		
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			try{
			// Takes the pager's fragment at its current index. Any exception in this block falls
			// back to the default back handling.
			Fragment currentFrag = 	(Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
			 // A visible fragment_files page handles back itself. Otherwise, with the pager shown,
			 // back starts the two-press exit, and with the pager gone, meaning the song list is
			 // showing, back returns to the pager. A null pager or adapter throws here, which
			 // leads to the default back action.
			 if (currentFrag.isVisible() && currentFrag instanceof fragment_files)
			 {
				 ((fragment_files) currentFrag).onback();
			 }
			 else if(viewPager.getVisibility() != View.GONE)
			 {
				 doublebackexit();
				 
				 return true;
			 }
			 else
			 {
				 VisibilityPager(true);
			 }
			}catch (Exception e) {
				super.onBackPressed();
			    e.printStackTrace();
			}
			return true;
		}
		case KeyEvent.KEYCODE_MENU:
			// The menu key clicks the menu image, so both open the same menu; if the image is
			// missing, the key goes to default handling.
			if (menuImage != null) {
				menuImage.performClick();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	 /**
	  * The first press shows a toast and posts ClearExitPendingRunnable after 2000 ms. A press while
	  * exitPending is set finishes, or goes through apprater() if no rating was shown.
	  */
	 public void doublebackexit()
	 {
		 if (exitPending) {
			   
	
			 	// When common_class.showedrating is set, the activity finishes directly; otherwise
			 	// apprater decides between finishing and the rating dialog.
			 	if(!common_class.showedrating)
				{
				   apprater();
				}
				else
				{ 
					finish();
					}
			 
			 
		}  else 
		{
		   exitPending = true;
		   
		   Toast.makeText(MainActivity.this, getResources().getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
		   Handler handler = new Handler();
		   handler.postDelayed(new ClearExitPendingRunnable(MainActivity.this), 2000); 
     } 
	 }
	 
	 public void apprater()
	    {
		 	
		 	// threshold starts at 2 and drops to 1 when nextInt(3) returns 2, one chance in three.
		 	// For example, on the first counted exit launch_count is 1, so the dialog can only
		 	// appear on that draw; from the second exit on, the count is at least 2 and always
		 	// reaches the threshold.
		 	int threshold=2;
		 	Random r = new Random();
		 	if(r.nextInt(3) == threshold)
		 	{
		 		threshold=1;
		 	}
	        
	        // The counter and the opt-out flag live in the private apprater1 file. A stored
	        // dontshowagain_new ends the activity at once with the slide animation and leaves the
	        // counter untouched.
	        final SharedPreferences prefs = getSharedPreferences("apprater1", MODE_PRIVATE);
	        if (prefs.getBoolean("dontshowagain_new", false)) { 
	        	finish();
	        	overridePendingTransition(R.anim.anim_left_in,R.anim.anim_left_out); 
	 		   return ; 
	 		} 
	 		SharedPreferences.Editor editor = prefs.edit(); 

	 		// Increment launch counter 
	 		long launch_count = prefs.getLong("launch_count_new", 0) + 1; 
	 		editor.putLong("launch_count_new", launch_count); 
	 		// commit writes synchronously, so the new count is stored before finish can run. The
	 		// same editor is passed on to the dialog's listeners.
	 		editor.commit(); 
	        

	 		// Show a dialog once the launch count reaches the threshold 
	 		if (launch_count >= threshold) { 
	 			 // The dialog appears only when NetworkChecker reports a connection; otherwise the
	 			 // activity simply finishes.
	 			 if (new NetworkChecker(this).isConnectingToInternet()) {
	 				 showRateDialog(editor);
	 			 }
	 			 else
	 			 { 
	 	        	finish();
	 			 }
	 		}
	 		else
	 		{
	 		  
	       	finish();
			}
	    }
	    
	    /**
	     * Builds a title-less dialog that cannot be cancelled, so back and outside taps do not
	     * close it. It offers three controls, each given the dialog, and the rate and hate
	     * controls also get the editor for the apprater1 file.
	     */
	    public void showRateDialog(final SharedPreferences.Editor editor) { 
	 		String app_name=getResources().getString(R.string.app_name);
	 		DisplayMetrics dm = getResources().getDisplayMetrics();
	 		final int dHeight = dm.heightPixels;
	 		final int dWidth = dm.widthPixels;
	 		final Dialog dialog = new Dialog(MainActivity.this);
	 		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 		dialog.setContentView(R.layout.rataskedit);
	 		((TextView)dialog.findViewById(R.id.back_txt)).setText(getResources().getString(R.string.rate) +" " + getResources().getString(R.string.app_name));
	 		((TextView)dialog.findViewById(R.id.content_txt)).setText(getResources().getString(R.string.if_you_are) + app_name +getResources().getString(R.string.support_us)); 
	 		
	 		TextView rate_button = ((TextView)dialog.findViewById(R.id.rate_expnce_mngr_txt));
	 		rate_button.setText(getResources().getString(R.string.rate) + " " + getResources().getString(R.string.app_name));
	 		rate_button.setOnClickListener(new RateAppClickListener(MainActivity.this, editor, dialog));
	 		ImageView adelete_img = ((ImageView)dialog.findViewById(R.id.delete_img));
	 		adelete_img.setVisibility(View.VISIBLE); 
	 		
	 		adelete_img.setOnClickListener(new RatingDismissClickListener(MainActivity.this, dialog));
	 		

	 		 
	 		((TextView)dialog.findViewById(R.id.hate_txt)).setOnClickListener(new DontShowAgainDismissListener(MainActivity.this, editor, dialog));
	    	
	         dialog.setCancelable(false);
	 		dialog.show();
	 		// The size is set after show(): full screen width and four fifths of the height, with
	 		// the multiply done first, e.g. 1920 px tall gives 1920 * 4 = 7680, then / 5 = 1536
	 		// px.
	 		dialog.getWindow().setLayout(dWidth, dHeight * 4 / 5);
	 	}
	 /**
	  * Receives song-change broadcasts, which any app may send, so the song is the service's own
	  * and not the extra; with no service it is null, which onSongChange tolerates.
	  */
	 class MyReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				AudioFile song=MDService.hasInstance()?MDService.get(MainActivity.this).get_currentsong():null;
				onSongChange(song);
			}

		}



@Override
	protected void onPause() {
		super.onPause();
		// This removes the receiver registered in onResume, so song-change broadcasts are only
		// handled between resume and pause.
		unregisterReceiver(receiver);
		paused=true;
	}



	@Override
	protected void onResume() {
		super.onResume();
		paused=false;
		// If another screen set filedeletedformainactivity while the song list is showing (pager
		// gone), the list adapter is told to refresh. The flag is cleared whether or not a refresh
		// happened.
		if(common_class.filedeletedformainactivity)
		{
			if(viewPager!=null && viewPager.getVisibility() == View.GONE)
			{
				if(artistList != null)
				{
				((adapter_list_details) artistList
						.getAdapter()).notifyDataSetChanged();
				}
			}
			common_class.filedeletedformainactivity = false;
		}
		 // A new receiver is created and registered on each resume, paired with the unregister in
		 // onPause; MainUpdateRunnable then runs 300 ms later with this activity.
		 receiver = new MyReceiver();
		 registerReceiver(receiver, new IntentFilter("com.music.player.mp3.player.cut.action.SONG_CHANGED"));
		 new Handler().postDelayed(new MainUpdateRunnable(MainActivity.this), 300); 
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		 // The saved color, white by default, tints the mini player text, the title, and the tab
		 // strip text and indicator on each resume.
		 int pick_color = prefs.getInt("color_pick",Color.WHITE);
		 if(titleView !=null && artistView != null)
		 {
			 titleView.setTextColor(pick_color);
			 artistView.setTextColor(pick_color);
			 
		 }
		 TextView title_txt = ((TextView)findViewById(R.id.title_txt));
		 title_txt.setTextColor(pick_color);
		 PagerTabStrip mPagerTabStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
		 mPagerTabStrip.setTextColor(pick_color);
		 mPagerTabStrip.setTabIndicatorColor(pick_color);
		
	}

}
