/*
 * Adapter callbacks that the touch helper callback drives to move, dismiss and finish moving
 * items.
 */
package com.belvetec.ang.feature.main.adapter;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onItemMoveCompleted();
}
