/*
 * Hooks on a view holder, called when a drag starts and when it ends.
 */
package com.belvetec.ang.feature.main.adapter;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
