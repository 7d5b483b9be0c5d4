/*
 * Shows the fragment_first_lay layout and nothing else; false keeps the inflater from attaching
 * the view to the container, because the fragment manager attaches it itself.
 */
package com.obvidex.aulo.aulo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FirstFragment extends android.support.v4.app.Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first_lay, container, false);
    }
}
