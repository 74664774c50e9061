package com.tech.engineersadda;

/**
 * A choice of the exam's filter menu, passed as its label.
 */
public interface OnMenuItemSelected {

    void onSelected(String label);
}
