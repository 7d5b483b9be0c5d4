/*
 * Inflates the fourth intro page and reads the startbasefrag entry from the INTRO preferences into
 * the static introState. It then wires the button to FourthClickListener, which later reads that
 * same static to pick the next screen.
 */
package com.obvidex.aulo.aulo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class FourthFragment extends android.support.v4.app.Fragment
{
    /**
     * Static fields, so they hold the button and state of the most recently created view, shared
     * by every instance.
     */
    static Button nextButton;
    static String introState;
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_fourth_lay, null);
        prefs = getActivity().getSharedPreferences("INTRO", Context.MODE_PRIVATE);
        // This is "" when "startbasefrag" has never been stored in the INTRO prefs.
        introState = prefs.getString("startbasefrag","");

        nextButton = (Button) view.findViewById(R.id.button14);

        if(introState.equals("startbasefrag"))
            nextButton.setText("");
        else
            nextButton.setText("");

        nextButton.setOnClickListener(new FourthClickListener(this));
        return view;
    }
}
