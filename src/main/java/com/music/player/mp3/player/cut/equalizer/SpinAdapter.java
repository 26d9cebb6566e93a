/*
 * Builds the preset spinner's views, inflating a new view on every call. The closed spinner shows
 * only the preset name. Drop-down rows also carry a delete icon, which is hidden for positions
 * below common_eq.MAX_PRESET, so that count must be set before the list opens.
 */
package com.music.player.mp3.player.cut.equalizer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;

import unnamed.PresetDeleteListener;

public class SpinAdapter extends ArrayAdapter<String> 
{
	public Activity activity;
	public ArrayList<String> items=null;
	public SpinAdapter(Activity activity, int resource, ArrayList<String> items) {
		super(activity, resource, items);
		this.activity=activity;
		this.items=items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view=activity.getLayoutInflater().inflate(R.layout.eq_spin_text, parent, false);
		TextView txt_presetname=(TextView)view.findViewById(R.id.txt_presetname);
		txt_presetname.setText(getItem(position));
		return view;
	}
	
	@Override
	public View getDropDownView(int position,
			View convertView, ViewGroup parent) 
	{
		View view=activity.getLayoutInflater().inflate(R.layout.dialog_deletepresetedit, parent, false);
		TextView txt_presetname=(TextView)view.findViewById(R.id.txt_presetname);
		ImageView img_close=(ImageView)view.findViewById(R.id.img_close);
		
		// built-in presets cannot be deleted
		if(position<common_eq.MAX_PRESET)
			img_close.setVisibility(View.GONE);
		
		// The listener is attached even when hidden and receives this adapter plus the row's
		// combined-list position.
		img_close.setOnClickListener(new PresetDeleteListener(this,position));
		
		txt_presetname.setText(getItem(position));
		return view;
	}
}
