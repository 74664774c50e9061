/*
 * Builds a title-less dialog holding a grid of the fixed menu labels and places it at the right
 * edge, just below the anchor. A tap closes it first and then hands the chosen label to the
 * listener.
 */
package com.tech.engineersadda;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/**
 * The exam's filter menu, a small dialog under its anchor; a choice closes it and goes to
 * OnMenuItemSelected.onSelected as its label.
 */
public class CustomPopupMenuDialog {

    /**
     * The order here is the grid order: a tapped position indexes this array.
     */
    private static final String[] MENU = {"All Questions", "Marked Questions", "Skipped", "UnAttempted",
            "Attempted", "Language", "Calculator"};

    private final Context context;
    private final OnMenuItemSelected onMenuItemSelected;

    public CustomPopupMenuDialog(Context context, OnMenuItemSelected onMenuItemSelected) {
        this.context = context;
        this.onMenuItemSelected = onMenuItemSelected;
    }

    /**
     * Shows the menu in that many columns, below the anchor at the right.
     */
    public void showPopup(View anchor, int columns) {
        final Dialog dialog = new Dialog(context);
        // This has to come before setContentView, because a window feature cannot be requested
        // after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_menu_dialog);
        GridView grid = (GridView) dialog.findViewById(R.id.popup_menu_grid);
        grid.setNumColumns(columns);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, MENU));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The position maps straight into MENU because the adapter was built from that
                // same array.
                onMenuItemSelected.onSelected(MENU[position]);
            }
        });
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With END gravity only y is set, so the dialog hugs the right side. y is the anchor's
        // screen top plus its height: an anchor at y 120 and 56 tall gives 176.
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = location[1] + anchor.getHeight();
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }
}
