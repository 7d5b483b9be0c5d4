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

    /**
     * Item order sets the click index. The settings item is index 0 (edit) and the trash item is
     * index 1 (delete), as SwipeMenuItemListener expects.
     */
    private void createMenuItems(com.baoyz.swipemenulistview.SwipeMenu menu)
    {
        com.baoyz.swipemenulistview.SwipeMenuItem menuItem = new com.baoyz.swipemenulistview.SwipeMenuItem(page.getApplicationContext());
        menuItem.a(new ColorDrawable(Color.rgb(226, 214, 72)));
        menuItem.b(page.dpToPx(90));
        menuItem.a(R.mipmap.settings);
        menu.a(menuItem);
        com.baoyz.swipemenulistview.SwipeMenuItem menuItem1 = new com.baoyz.swipemenulistview.SwipeMenuItem(page.getApplicationContext());
        menuItem1.a(new ColorDrawable(Color.rgb(239, 78, 81)));
        menuItem1.b(page.dpToPx(90));
        menuItem1.a(R.mipmap.trash);
        menu.a(menuItem1);
    }

    @Override
    public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
        createMenuItems(menu);
    }
}
