/*
 * Handles swipe menu taps on the home list. Index 0 opens EditModeCode for the row; index 1
 * deletes the mode unless it sits in the first row.
 */
package com.obvidex.aulo.aulo;

import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

class SwipeMenuItemListener implements com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener
{
    final HomePage page;
    SwipeMenuItemListener(HomePage app)
    {
        page = app;
    }

    @Override
    public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
        AppProfile profile = (AppProfile) page.modeList.get(position);
        switch (index)//0=edit, 1=delete.
        {
            case 0:
            {
                Intent editModeCode = new Intent(page.context, EditModeCode.class);
                // Rows are zero-based while mode ids start at 1, so tapping row 2 edits mode id 3.
                editModeCode.putExtra("posEdit", position + 1);
                page.startActivity(editModeCode);
                break;
            }
            case 1:
            {
                // The first row is never deleted; tapping delete there only shows a toast.
                if (position == 0)
                {
                    Toast toast = Toast.makeText(page.context, "Can't delete this profile", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 30);
                    toast.show();
                }
                else
                {
                    // The list entry is removed first, then the database row at position plus one.
                    // deleteMode shifts the later ids down, so rows and ids stay aligned.
                    page.modeList.remove(position);
                    page.profileStore.deleteMode(position + 1);
                    page.modeAdapter.notifyDataSetChanged();
                    page.profileStore.getAllModes();
                }
                break;
            }
            default:
                break;
        }
        return false;
    }
}
