/*
 * Stateless focus listener that passes each focus change of a view directly to a static handler on
 * the main adapter.
 */
package com.belvetec.ang.feature.main.adapter;

import android.view.View;

public final class MainAdapterFocusChangeListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(
            View view,
            boolean hasFocus
    ) {
        MainRecyclerAdapter.onItemFocusChange(
                view,
                hasFocus
        );
    }
}
