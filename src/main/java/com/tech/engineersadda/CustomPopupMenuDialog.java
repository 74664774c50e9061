package com.tech.engineersadda;

import android.content.Context;
import android.view.View;

public class CustomPopupMenuDialog {

    private final Context context;
    private final OnMenuItemSelected onMenuItemSelected;

    public CustomPopupMenuDialog(Context context, OnMenuItemSelected onMenuItemSelected) {
        this.context = context;
        this.onMenuItemSelected = onMenuItemSelected;
    }

    public void showPopup(View anchor, int type) {
    }
}
