/*
 * Shows the intro pages by giving the ViewPager an IntroPagerAdapter built on the support fragment
 * manager.
 */
package com.obvidex.aulo.aulo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * The intro: five pages in a ViewPager, the last one with the button that leaves it.
 */
public class StartLayoutBase extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_layout_base);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The support fragment manager matches the support Fragment pages, such as
		// IntroFragFragment.
		pager.setAdapter(new IntroPagerAdapter(getSupportFragmentManager()));
	}
}
