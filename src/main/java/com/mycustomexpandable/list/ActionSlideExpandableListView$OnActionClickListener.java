package com.mycustomexpandable.list;

import android.view.View;

/**
 * Told of a tap on one of the action buttons of a row: the row, the button, the row's position.
 */
public interface ActionSlideExpandableListView$OnActionClickListener {
    void onClick(View itemView, View clickedView, int position);
}
