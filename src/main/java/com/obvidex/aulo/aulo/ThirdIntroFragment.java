/*
 * Fourth page of the intro pager (position 3); its view is the inflated fragment_third_lay layout.
 */
package com.obvidex.aulo.aulo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ThirdIntroFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout.
        View rootView = inflater.inflate(R.layout.fragment_third_lay, container, false);

        // Passing false let the container supply only layout parameters; the fragment manager
        // attaches the returned view itself.
        return rootView;
    }

}
