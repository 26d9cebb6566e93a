/*
 * Backs a list view of AudioFile rows that show title and artist, with an options icon on each
 * row, text filtering and a fast-scroll index built from title initials. The constructor builds
 * the section index once, from the list it is given. The static setter can later replace
 * filteredTracks. getCount, getItem and getView all read that field, so the rows always follow
 * whichever list was set last.
 */
package com.music.player.mp3.player.cut.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import unnamed.TrackFilter;
import unnamed.TrackOptionsClickListener;
import unnamed.TrackViewHolder;

public class adapter_track extends ArrayAdapter<AudioFile> implements Filterable, SectionIndexer
{
    private final Activity activity;
    /**
     * The full list handed to the constructor; only the constructor assigns it.
     */
    private ArrayList<AudioFile> allTracks;
    /**
     * Returns the list currently shown, which after filtering may differ from allTracks.
     */
    public ArrayList<AudioFile> getTracks() {
        return filteredTracks;
    }


    /**
     * Starts as the very same list object as allTracks; row count, items and bound rows are all
     * taken from here.
     */
    private ArrayList<AudioFile> filteredTracks;

    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private Filter filter;

    /**
     * Maps each upper-cased title initial to the index of the first track that has it.
     */
    private HashMap<String, Integer> sectionPositions;
    private String[] sectionNames;

    // Accessors used by the filter and click listener classes
    public static Activity getActivity(adapter_track adapter) {
        return adapter.activity;
    }

    public static ArrayList getAllTracks(adapter_track adapter) {
        return adapter.allTracks;
    }

    public static void setFilteredTracks(adapter_track adapter, ArrayList filteredTracks) {
        adapter.filteredTracks = filteredTracks;
    }

    public static ArrayList getFilteredTracks(adapter_track adapter) {
        return adapter.filteredTracks;
    }


    public adapter_track(Activity activity, ArrayList<AudioFile> allTracks)
    {
        // The superclass receives the full list, but getCount and getItem are overridden, so the
        // view actually sees the filtered list.
        super(activity, R.layout.row_artist, allTracks );

        this.activity = activity;
        this.allTracks = allTracks;
        filteredTracks = allTracks;
        sectionPositions = new HashMap<String, Integer>();
        int trackNum = this.filteredTracks.size();
        for (int i = 0; i < trackNum; i++) {
            String currentName = filteredTracks.get(i).getTitle();
            // An empty title falls into a section named by the empty string, which sorts ahead of
            // every letter.
            String currentSection = currentName.length() > 0 ? currentName.substring(0, 1) : "";
            currentSection = currentSection.toUpperCase(Locale.getDefault());
            // Only the first occurrence is stored, so titles apple, Banana, avocado give A mapped
            // to 0 and B to 1.
            if (! sectionPositions.containsKey(currentSection )) {
                sectionPositions.put(currentSection, i);
            }
        }
        ArrayList<String> sectionNameList = new ArrayList<String>(sectionPositions.keySet());
        // Sorting puts section numbers in letter order; getPositionForSection turns a number back
        // into a name through this array, then into a row through the map.
        Collections.sort(sectionNameList);
        this.sectionNames = new String[sectionNameList.size()];
        this.sectionNames = sectionNameList.toArray(this.sectionNames);
    }

    @Override
    public int getCount(){
        return filteredTracks.size();
    }

    @Override
    public AudioFile getItem( int position ) {
        return filteredTracks.get( position );
    }

    @Override
    public Filter getFilter(){
        if ( filter == null ) filter = new TrackFilter(this, (byte) 0);
        return filter;
    }

    @Override
    public View getView( final int position, View slot, ViewGroup parent ){
        // A recycled row already carries its holder in its tag, so only a freshly inflated row
        // looks up its three child views.
        if ( slot == null ) {
            slot = activity.getLayoutInflater().inflate( R.layout.row_artist, null );
            TrackViewHolder vh = new TrackViewHolder();

            vh.title = (TextView)slot.findViewById( R.id.name_txt );
            vh.subtitle = (TextView)slot.findViewById(R.id.artist_txt);
            vh.icon = (ImageView)slot.findViewById(R.id.options_img);
            slot.setTag( vh );
        }

        // For a position outside the filtered list, the row keeps whatever it showed before.
        if ( position >= 0 && position < filteredTracks.size() ) {
            AudioFile result = filteredTracks.get( position );

            TrackViewHolder vh = (TrackViewHolder)slot.getTag();
            vh.title.setText(result.getTitle());
            vh.subtitle.setText(result.getArtist());
            // A new listener is attached on every bind, so a recycled row reports its current
            // position and not the one it was first built for.
            vh.icon.setOnClickListener(new TrackOptionsClickListener(this, position));
        }

        return slot;
    }

    @Override
    public int getPositionForSection(int section) {
        // Any section number past the last name maps to row 0.
        if (section > this.sectionNames.length - 1) {
            return 0;
        }
        else {
            return this.sectionPositions.get(this.sectionNames[section]);
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Hands out the internal array itself, not a copy.
        return this.sectionNames;
    }
}
