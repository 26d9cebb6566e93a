/*
 * Shows artist entries as rows, binding the name from album_name() together with a track count and
 * an options button, and supports fast scroll through SectionIndexer. The constructor builds a
 * first-letter index over the list as given. Each distinct upper-cased first letter maps to the
 * first position where it appears, and the sorted letters become the sections. Count, lookup and
 * binding read mObjects_forfilter_artist, which starts as the same list as total_album_artist.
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
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.music.player.mp3.player.cut.audio.album_obj;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ArtistOptionsClickListener;
import unnamed.ArtistFilter;
import unnamed.ArtistViewHolder;

public class adapter_artist extends ArrayAdapter<album_obj> implements
		Filterable, SectionIndexer {

	private final Activity activity;
	public ArrayList<album_obj> total_album_artist;
	public ArrayList<album_obj> mObjects_forfilter_artist;
	
	public String[] sections;
	public HashMap<String, Integer> indexer;
	public Filter mFilter;

	public static Activity getActivity(adapter_artist adapter) {
		return adapter.activity;
	}

	public adapter_artist(Activity activity,
			ArrayList<album_obj> artists) {
		super(activity, R.layout.row_artist, artists);
		this.activity = activity;
		this.total_album_artist = artists;
		mObjects_forfilter_artist = artists;
		
		// For Abba, adele, Beck and an empty name, the index is A→0, B→2 and the empty key→3.
		indexer = new HashMap<String, Integer>();
		int arraylength = mObjects_forfilter_artist.size();
		for(int x = 0; x < arraylength; x++) {
			
			String letter;
			
			if(mObjects_forfilter_artist.get(x).album_name().length() > 0) {
				
				letter = mObjects_forfilter_artist.get(x).album_name().substring(0, 1);
				// Upper-casing in the default locale puts "a" and "A" in one section.
				letter = letter.toUpperCase(Locale.getDefault());
			}
			else {
				
				// Empty names share the empty-string key.
				letter = "";
			}
			
			if(!indexer.containsKey(letter))
			{
			    indexer.put(letter, x);
			}
		}
		
		ArrayList<String> sectionlist = new ArrayList<String>(indexer.keySet());
		
		// The empty key sorts before every letter, so when present it becomes section 0. The
		// example gives sections "", A, B.
		Collections.sort(sectionlist);
		
		sections = new String[sectionlist.size()];
		
		sections = sectionlist.toArray(sections);
	}

	@Override
	public int getCount() {
		return mObjects_forfilter_artist.size();
	}
	
	public ArrayList<album_obj> getList() {
		return mObjects_forfilter_artist;
	}

	@Override
	public album_obj getItem(int position) {
		return mObjects_forfilter_artist.get(position);
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			// Created on the first request and then cached in mFilter.
			mFilter = new ArtistFilter(this, (byte) 0);
		}
		return mFilter;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ArtistViewHolder holder;

		if (view == null) {

			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.row_artist, null);
			
			holder = new ArtistViewHolder();			
			holder.nameText = (TextView) view
					.findViewById(R.id.name_txt);
			holder.artistText = (TextView) view
					.findViewById(R.id.artist_txt);
			holder.optionsImage = (ImageView) view.findViewById(R.id.options_img);
			view.setTag(holder);
		}
		
		if (position >= 0 && position < mObjects_forfilter_artist.size()) {

			holder = (ArtistViewHolder) view.getTag();
			
			holder.nameText.setText(mObjects_forfilter_artist.get(position).album_name());
			int number =  mObjects_forfilter_artist.get(position).get_tracks().size();
			// Counts above 1 use the plural string. Counts of 0 and 1 use the singular.
			holder.artistText.setText(number > 1 ? number+" "+activity.getResources().getString(R.string.tracks) : number+" "+activity.getResources().getString(R.string.track));
			
			// The listener is given this adapter and the row's position.
			holder.optionsImage.setOnClickListener(new ArtistOptionsClickListener(this, position));
		}
		return view;
	}

	@Override
	public int getPositionForSection(int section)
	{
		// A section number past the end maps to position 0. Otherwise the letter's first position
		// is returned.
		return (section > sections.length -1) ? 0 : indexer.get(sections[section]);
	}

	@Override
	public int getSectionForPosition(int position)
	{
		// Every position reports section 0.
		return 0;
	}

	@Override
	public Object[] getSections()
	{
		return sections;
	}
}
