/*
 * Lists File entries for a folder browser, showing each name with a folder or music icon.
 * Directories hide the options button. Files show it and attach a listener that carries the row
 * position. Count, lookup and binding read mObjects_forfilter_filebrowser, which starts as the
 * same list as total_filebrowser. A filter object is created on first request and kept for reuse.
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

import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileBrowserOptionsClickListener;
import unnamed.FileBrowserFilter;
import unnamed.FileBrowserViewHolder;

public class adapter_filebrowser extends ArrayAdapter<File> implements
		Filterable {

	private final Activity activity;
	public ArrayList<File> total_filebrowser;
	public ArrayList<File> mObjects_forfilter_filebrowser;

	private Filter filter;
	/**
	 * Static, so every adapter instance shares this one value.
	 */
	public static int play_position = 0;
	public String currentPath = "";

	public static Activity getActivity(adapter_filebrowser adapter) {
		return adapter.activity;
	}

	public adapter_filebrowser(Activity activity,
			ArrayList<File> files) {
		// The base class gets row_artist, but getView inflates row_filebrowser itself.
		super(activity, R.layout.row_artist, files);
		this.activity = activity;
		this.total_filebrowser = files;
		mObjects_forfilter_filebrowser = files;
	}

	public ArrayList<File> getList() {
		return mObjects_forfilter_filebrowser;
	}

	@Override
	public int getCount() {
		return mObjects_forfilter_filebrowser.size();
	}

	@Override
	public File getItem(int position) {
		return mObjects_forfilter_filebrowser.get(position);
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			// Created on the first request and then cached in filter.
			filter = new FileBrowserFilter(this, (byte) 0);
		}
		return filter;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		FileBrowserViewHolder holder;

		if (view == null) {

			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.row_filebrowser, null);
			
			holder = new FileBrowserViewHolder();			
			holder.nameText = (TextView) view
					.findViewById(R.id.name_txt);
			holder.folderImage = (ImageView) view
					.findViewById(R.id.folder_img);
			holder.optionsImage = (ImageView) view.findViewById(R.id.options_img);
			view.setTag(holder);
		}
		
		if (position >= 0 && position < mObjects_forfilter_filebrowser.size()) {

			holder = (FileBrowserViewHolder) view.getTag();
			
			holder.nameText.setText(mObjects_forfilter_filebrowser.get(position).getName());
			
			// Both branches set the icon and the button's visibility, so a recycled row never
			// keeps another entry's state.
			if(mObjects_forfilter_filebrowser.get(position).isDirectory()) {
				
				holder.folderImage.setImageResource(R.drawable.folder);
				holder.optionsImage.setVisibility(View.GONE);
			}
			else {

				holder.optionsImage.setVisibility(View.VISIBLE);
				holder.folderImage.setImageResource(R.drawable.music);
				// A new listener per bind ties the button to this row's current position.
				holder.optionsImage.setOnClickListener(new FileBrowserOptionsClickListener(this, position));
			}
		}
		return view;
	}

}
