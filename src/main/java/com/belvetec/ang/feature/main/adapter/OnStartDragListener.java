/*
 * Single-method callback that receives the view holder whose drag should start.
 */
package com.belvetec.ang.feature.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
