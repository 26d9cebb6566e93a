/*
 * Supplies the swipeable album-art pages of playbackActivity: one ImageView per song, counted by
 * playbackActivity's song count. Each image is loaded by ImageLoader from the album-art content
 * Uri of the song at the same queue position in MDService. All pages share one click listener, and
 * every page is rebuilt on notifyDataSetChanged.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.playbackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.xiaxuedis.futamusicplayer.R;

/**
 * The adapter class that handles swipe left/right album arts
 */
@SuppressWarnings("deprecation")
public final class CoverPagerAdapter extends PagerAdapter {
	
	/** Hold the reference to the parent activity */
	final playbackActivity activity;
	final MDService service;
	View.OnClickListener clickListener;

	private CoverPagerAdapter(playbackActivity activity) {
		this.activity = activity;
		this.service=MDService.get(activity);
		this.clickListener = new CoverToggleListener(this);
	}

	/**
	 * The byte argument is ignored; it only leads to the private constructor.
	 */
	public CoverPagerAdapter(playbackActivity activity, byte b) {
		this(activity);
	}

	public final void clearAlbumArtCache() {
		// Removing the memory-cached bitmap for the current song's album-art Uri makes the next
		// displayImage call reload it; without a current file nothing happens.
		if (ImageLoader.getInstance() != null && playbackActivity.getCurrentFile(activity) != null) {
			MemoryCacheUtils.removeFromCache("content://media/external/audio/albumart/"+ playbackActivity.getCurrentFile(activity).getAlbumId(),ImageLoader.getInstance().getMemoryCache());
		}
	}

	public final int getCount() {
		return playbackActivity.getSongCount();
	}

	public final void startUpdate(View container) {

	}

	public final Object instantiateItem(View view, int position) {

		ImageView cover = (ImageView) activity.getLayoutInflater().inflate(R.layout.coverpicitem, null);
		cover.setOnClickListener(clickListener);
		// While playback is paused, the page keeps the layout's own image.
		if (!playbackActivity.getPaused(activity)) {

			AudioFile file = service.get_currentsong_bypos(position);
			if (file != null) {
				ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/"+file.getAlbumId(), cover);

			}
		
		}
		((ViewPager) view).addView(cover, 0);
		return cover;
	}

	public final void destroyItem(View view, int position, Object object) {

		View view1 = (View) object;
		((ViewPager) view).removeView(view1);

	}

	public final boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	public final void finishUpdate(View container) {

	}

	public final void restoreState(Parcelable state, ClassLoader loader) {

	}

	public final Parcelable saveState() {

		return null;
	}

	public final int getItemPosition(Object object) {

		// POSITION_NONE makes ViewPager discard every page on notifyDataSetChanged, so after a
		// queue removal each page is rebuilt for its new position.
		return POSITION_NONE;
	}
}
