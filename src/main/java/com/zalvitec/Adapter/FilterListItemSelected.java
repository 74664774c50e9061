/*
 * Callback through which a filter list reports the position of the row the user tapped.
 */
package com.zalvitec.Adapter;

public interface FilterListItemSelected {
    public void ItemSelected(int position);
}
