/*
 * Binds one row per file of the given list and shows the file's name. Rows are recycled through a
 * ViewHolder stored as the row's tag. Click listeners are attached only when a row is first
 * inflated: the icon's listener gets that row's holder, and the action area's listener gets the
 * adapter.
 */
package com.music.player.mp3.player.cut.mp3trimmer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.TrimmerAdapterClickListener;
import unnamed.TrimmerHolderClickListener;
import unnamed.ViewHolder;

/**
 * Rows of the saved cuts: name, icon, and the action area (container) with rename, delete and
 * more.
 */
public class AdapterTrimmed extends BaseAdapter {
    private final Context context;
    /**
     * getCount and getView read this list directly; the adapter keeps no copy of its own.
     */
    private final ArrayList<File> files;

    public AdapterTrimmed(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when files before them are removed.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row gets a holder and listeners; a recycled row keeps both.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.row_trimmed, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) row.findViewById(R.id.name_txt);
            holder.icon = (ImageView) row.findViewById(R.id.folder_img);
            holder.container = (LinearLayout) row.findViewById(R.id.action_area);
            holder.icon.setOnClickListener(new TrimmerHolderClickListener(this, holder));
            holder.container.setOnClickListener(new TrimmerAdapterClickListener(this));
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        holder.title.setText(files.get(position).getName());
        // Hidden on every bind, so a recycled row never shows an action area that was opened for
        // another file.
        holder.container.setVisibility(View.GONE);
        return row;
    }
}
