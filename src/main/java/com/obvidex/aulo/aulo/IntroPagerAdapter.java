/*
 * Supplies the intro pager's pages. Positions 0 to 4 map to five fixed fragment classes, and
 * getItem builds a new fragment on every call.
 */
package com.obvidex.aulo.aulo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class IntroPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private int pageCount = 5;

    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Default for positions past 4: after setPageCount(7), positions 5 and 6 both show
        // IntroFragFragment.
        Fragment f = new IntroFragFragment();
        switch (position) {
            case 0:
                f = new IntroFragFragment();
                break;
            case 1:
                f = new FirstFragment();
                break;
            case 2:
                f = new SecondIntroFragment();
                break;
            case 3:
                f = new ThirdIntroFragment();
                break;
            case 4:
                f = new FourthFragment();
                break;
        }

        return f;
    }

    @Override
    public int getCount() {
        // Five unless setPageCount changed it; getItem handles positions 0 to 4.
        return pageCount;
    }

    public void setPageCount(int pCount) {
        // Counts outside 1 to 10 are ignored without notice; notifyDataSetChanged makes the pager
        // reread getCount.
        if (pCount > 0 && pCount <= 10) {
            pageCount = pCount;
            notifyDataSetChanged();
        }
    }

}
