// Stand-in for the swipe-menu list library, which no registry here serves: one item of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Unlike the library's item, it takes no title.
 */
public class SwipeMenuItem {

    final Context context;
    Drawable background;
    int width;
    int icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** Sets the background. */
    public void setBackground(Drawable background) {
        this.background = background;
    }

    /** Sets the width in pixels. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Sets the icon resource. */
    public void setIcon(int icon) {
        this.icon = icon;
    }
}
