/*
 * Fragment that shows one fixed layout and keeps no state. attachToRoot is false because the
 * fragment manager adds the returned view to the container itself.
 */
package com.obvidex.aulo.aulo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IntroFragFragment extends Fragment {

    /**
     * The first intro page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro_lay, container, false);
    }
}
