// Stand-in for the swipe-menu list library, which no registry here serves: the items of one row's menu.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the library's SwipeMenu(Context) constructor and getContext.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    /** Adds an item; its index is the order of adding. */
    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
