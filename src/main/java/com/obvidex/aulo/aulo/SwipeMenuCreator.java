/*
 * Builds the swipe menu for each home list row with two 90 dp items, added in order: a yellow
 * settings item at index 0 and a red trash item at index 1. SwipeMenuItemListener reads those
 * indexes as edit and delete, so reordering the items here changes which action each button
 * triggers.
 */
package com.obvidex.aulo.aulo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

class SwipeMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator
{
    final HomePage page;
    SwipeMenuCreator(HomePage app)
    {
        page = app;
    }

    private void createMenuItems(com.baoyz.swipemenulistview.SwipeMenu menu)
    {
        com.baoyz.swipemenulistview.SwipeMenuItem menuItem = new com.baoyz.swipemenulistview.SwipeMenuItem(page.getApplicationContext());
        menuItem.setBackground(new ColorDrawable(Color.rgb(226, 214, 72)));
        menuItem.setWidth(page.dpToPx(90));
        menuItem.setIcon(R.mipmap.settings);
        menu.addMenuItem(menuItem);
        com.baoyz.swipemenulistview.SwipeMenuItem menuItem1 = new com.baoyz.swipemenulistview.SwipeMenuItem(page.getApplicationContext());
        menuItem1.setBackground(new ColorDrawable(Color.rgb(239, 78, 81)));
        menuItem1.setWidth(page.dpToPx(90));
        menuItem1.setIcon(R.mipmap.trash);
        menu.addMenuItem(menuItem1);
    }

    @Override
    public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
        createMenuItems(menu);
    }
}
