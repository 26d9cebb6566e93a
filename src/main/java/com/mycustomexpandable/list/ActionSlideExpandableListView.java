package com.mycustomexpandable.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView whose rows each hold an action area, the parent of the action buttons: a row tap
 * opens or closes it, and a tap on a button goes to the item action listener.
 */
public class ActionSlideExpandableListView extends ListView implements AdapterView.OnItemClickListener, View.OnClickListener, ViewGroup.OnHierarchyChangeListener {
    private OnActionClickListener listener;
    private int[] buttonIds = new int[0];

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
        setOnHierarchyChangeListener(this);
    }

    public void setItemActionListener(OnActionClickListener listener, int... buttonIds) {
        this.listener = listener;
        this.buttonIds = buttonIds;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        View area = (View) row.findViewById(buttonIds[0]).getParent();
        area.setVisibility(area.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** A new row: its action buttons report here. */
    @Override
    public void onChildViewAdded(View parent, View row) {
        for (int id : buttonIds) {
            View button = row.findViewById(id);
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View row) {
    }

    @Override
    public void onClick(View button) {
        int position = getPositionForView(button);
        listener.onClick(getChildAt(position - getFirstVisiblePosition()), button, position);
    }

    /**
     * Told of a tap on one of the action buttons of a row: the row, the button, the row's position.
     */
    public interface OnActionClickListener {
        void onClick(View itemView, View clickedView, int position);
    }
}
