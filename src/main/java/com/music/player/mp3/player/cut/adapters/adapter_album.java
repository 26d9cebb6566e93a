/*
 * Shows albums as rows with a name, the first track's artist, an options button and album art
 * loaded through Universal Image Loader. Both list fields start as the same list passed in. Count,
 * item lookup and row binding all read mObjects_forfilter_album. Building the adapter initialises
 * the shared ImageLoader singleton with the app's common display options. A filter object is
 * created on first request and kept for reuse.
 */
package com.music.player.mp3.player.cut.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.player.mp3.player.cut.audio.album_obj;
import com.music.player.mp3.player.cut.common_class;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;

import unnamed.AlbumOptionsClickListener;
import unnamed.AlbumFilter;
import unnamed.AlbumViewHolder;

public class adapter_album extends ArrayAdapter<album_obj>implements
		Filterable {

	private final Activity activity;
	/**
	 * Starts as the same list object as mObjects_forfilter_album.
	 */
	public ArrayList<album_obj> total_album;
	public ArrayList<album_obj> mObjects_forfilter_album;

	public Filter mFilter;

	/**
	 * Lets code outside the class reach the private activity through a given adapter.
	 */
	public static Activity getActivity(adapter_album adapter) {
		return adapter.activity;
	}
	
	public adapter_album(Activity activity,
			ArrayList<album_obj> albums) {
		super(activity, R.layout.row_album, albums);
		// Every new adapter calls init on the singleton again with these options.
		ImageLoaderConfiguration iloaderconfig = new ImageLoaderConfiguration.Builder(
				activity)
				.defaultDisplayImageOptions(common_class.options)
				.threadPriority(Thread.NORM_PRIORITY).build();
		ImageLoader.getInstance().init(iloaderconfig);
		this.activity = activity;
		this.total_album = albums;
		mObjects_forfilter_album = albums;
	}
	
	@Override
	public int getCount() {
		return mObjects_forfilter_album.size();
	}
	
	public ArrayList<album_obj> getList() {
		return mObjects_forfilter_album;
	}

	@Override
	public album_obj getItem(int position) {
		return mObjects_forfilter_album.get(position);
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			// Created on the first request and then cached in mFilter.
			mFilter = new AlbumFilter(this, (byte) 0);
		}
		return mFilter;
	}
	
	public void clearcache() {

		// Drops the decoded images the loader keeps in memory.
		if (ImageLoader.getInstance() != null) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		AlbumViewHolder holder;

		if (view == null) {

			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.row_album, null);

			holder = new AlbumViewHolder();
			holder.nameText = (TextView) view
					.findViewById(R.id.name_txt);
			holder.artistText = (TextView) view
					.findViewById(R.id.artist_txt);
			holder.optionsImage = (ImageView) view.findViewById(R.id.options_img);
			holder.picture = (ImageView) view.findViewById(R.id.picture);
			view.setTag(holder);
		}

		// A position outside the list leaves a recycled row showing its old content.
		if (position >= 0 && position < mObjects_forfilter_album.size()) {

			holder = (AlbumViewHolder) view.getTag();

			holder.nameText.setText(mObjects_forfilter_album.get(position).album_name());

			// An album with no tracks shows an empty artist.
			holder.artistText.setText(mObjects_forfilter_album.get(position).get_tracks().size() > 0 ? mObjects_forfilter_album.get(position).get_tracks().get(0).getArtist() : "");

			holder.optionsImage.setOnClickListener(new AlbumOptionsClickListener(this, position));

			// Art comes from the media store's album-art URI using the first track's album id.
			// With no tracks, string concatenation turns the null into the text "null".
			ImageLoader
					.getInstance()
					.displayImage(
							"content://media/external/audio/albumart/"
									+ (mObjects_forfilter_album.get(position).get_tracks().size() > 0 ? mObjects_forfilter_album
											.get(position).get_tracks().get(0)
											.getAlbumId() : null),
							holder.picture);
		}
		return view;
	}

}
