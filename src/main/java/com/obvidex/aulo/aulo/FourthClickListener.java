/*
 * Handles the fourth intro page's button. When the static FourthFragment.introState equals
 * "startbasefrag" it opens HomePage; otherwise it opens AppLockActivity with a SixthLay extra.
 */
package com.obvidex.aulo.aulo;

import android.content.Intent;
import android.view.View;

class FourthClickListener implements View.OnClickListener
{
    final FourthFragment fragment;

    FourthClickListener(FourthFragment frag)
    {
        fragment = frag;
    }

    public void onClick(View view)
    {

        // Needs FourthFragment.onCreateView to have set introState before any click arrives.
        if(FourthFragment.introState.equals("startbasefrag"))
        {
            Intent homePage = new Intent(fragment.getActivity(), HomePage.class);
            fragment.startActivity(homePage);
        }
        else
        {
            Intent lockIntent = new Intent(fragment.getActivity(), AppLockActivity.class);
            lockIntent.putExtra("SixthLay", "SixthLay");
            fragment.startActivity(lockIntent);
        }
    }
}
