package com.music.player.mp3.player.cut.quickaction;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickActionPopup: the id handed back on a tap, the title and the icon.
 */
public class QuickActionItem
{
    private final int actionId;
    private final String title;
    private final Drawable icon;

    public QuickActionItem(int actionId, String title, Drawable icon)
    {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId()
    {
        return this.actionId;
    }

    public String getTitle()
    {
        return this.title;
    }

    public Drawable getIcon()
    {
        return this.icon;
    }
}
