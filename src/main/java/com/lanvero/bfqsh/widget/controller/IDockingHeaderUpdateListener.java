package com.lanvero.bfqsh.widget.controller;

import android.view.View;

/**
 * Fills the docked group header of a DockingExpandableListView for the group now at the top.
 * bottomPadding is true while the next group's header pushes the docked one up.
 */
public interface IDockingHeaderUpdateListener {
    void onUpdate(View groupHeader, int groupPosition, boolean bottomPadding);
}
