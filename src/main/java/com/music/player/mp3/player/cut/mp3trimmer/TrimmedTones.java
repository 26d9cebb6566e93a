/*
 * Lists saved cut files with a search box. onCreate wires the search watcher and the back button,
 * then starts LoadTrimmedTonesTask in the background. displaylist binds whatever list it is given
 * to the adapter and to the row action listener. files and filteredFiles are public, so the
 * listeners and task that receive this activity can reach them.
 */
package com.music.player.mp3.player.cut.mp3trimmer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.mycustomexpandable.list.ActionSlideExpandableListView;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.FilterTextWatcher;
import unnamed.ListActionClickListener;
import unnamed.LoadTrimmedTonesTask;
import unnamed.TonesBackClickListener;

/**
 * The saved cuts: the files of the cuts folder, with search; each row's action area renames,
 * deletes or opens AudioOptions.
 */
public class TrimmedTones extends Activity {
    /** The cuts folder, under the external storage directory; AudioEditor saves there. */
    public static final String FOLDER = "MusicCuts";

    public ArrayList<File> files = new ArrayList<File>();
    public ArrayList<File> filteredFiles = new ArrayList<File>();
    public EditText searchBox;
    private ActionSlideExpandableListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trimmed_tones);
        list = (ActionSlideExpandableListView) findViewById(R.id.list_artist);
        searchBox = (EditText) findViewById(R.id.search_txt);
        searchBox.addTextChangedListener(new FilterTextWatcher(this));
        findViewById(R.id.back_txt).setOnClickListener(new TonesBackClickListener(this));
        // The task starts only after list, searchBox and the listeners are assigned, so a later
        // displaylist call finds list set.
        new LoadTrimmedTonesTask(this).execute();
    }

    /**
     * The adapter and the action listener share one list object, so a position from a row action
     * indexes the same list that row shows. The filtered list must be passed here again for rows
     * and actions to stay in step.
     */
    public void displaylist(ArrayList<File> shownList) {
        list.setItemActionListener(new ListActionClickListener(this, shownList), R.id.btn_rename, R.id.btn_delete, R.id.btn_more);
        list.setAdapter(new AdapterTrimmed(this, shownList));
    }
}
