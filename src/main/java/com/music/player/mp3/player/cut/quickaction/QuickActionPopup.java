package com.music.player.mp3.player.cut.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import unnamed.QuickActionItemClickListener;

/**
 * A small popup shown by an anchor view: the added items in order, one under the other, each as
 * icon and title (orientation is not read: the callers all pass 1, this list). A tap on an item
 * calls the listener with the item's position and action id, then dismisses the popup.
 */
public class QuickActionPopup
{
    private final Context context;
    private final PopupWindow window;
    private final LinearLayout itemHolder;
    private OnActionItemClickListener listener;

    public QuickActionPopup(Context context, int orientation)
    {
        this.context = context;
        this.itemHolder = new LinearLayout(context);
        this.itemHolder.setOrientation(LinearLayout.VERTICAL);
        this.itemHolder.setBackgroundColor(Color.DKGRAY);
        this.window = new PopupWindow(context);
        this.window.setContentView(this.itemHolder);
        this.window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.window.setFocusable(true);
        this.window.setOutsideTouchable(true);
    }

    public static OnActionItemClickListener getListener(QuickActionPopup popup)
    {
        return popup.listener;
    }

    public void addActionItem(QuickActionItem item)
    {
        TextView row = new TextView(this.context);
        row.setText(item.getTitle());
        row.setTextColor(Color.WHITE);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(12);
        row.setPadding(16, 12, 24, 12);
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        row.setOnClickListener(new QuickActionItemClickListener(this, this.itemHolder.getChildCount(), item.getActionId()));
        this.itemHolder.addView(row);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener)
    {
        this.listener = listener;
    }

    public void show(View anchor)
    {
        this.window.showAsDropDown(anchor);
    }

    public void dismiss()
    {
        this.window.dismiss();
    }

    public static interface OnActionItemClickListener
    {
        void onItemClick(QuickActionPopup source, int pos, int actionId);
    }
}
