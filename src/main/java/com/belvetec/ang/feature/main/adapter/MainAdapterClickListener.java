/*
 * Click listener that passes a click, with a stored string and adapter, to one of two static
 * handlers on the main adapter; which handler runs is fixed by the constructor used.
 */
package com.belvetec.ang.feature.main.adapter;

import android.view.View;

public final class MainAdapterClickListener implements View.OnClickListener {

    // selects which adapter handler runs; set by the constructor used
    public final int mode;

    public final String text;
    public final MainRecyclerAdapter adapter;

    /**
     * Adapter-first argument order selects mode 1, which routes clicks to the item action handler.
     */
    public MainAdapterClickListener(MainRecyclerAdapter adapter, String text) {
        this.mode = 1;
        this.adapter = adapter;
        this.text = text;
    }

    /**
     * Text-first argument order selects mode 0, which routes clicks to the plain item click
     * handler.
     */
    public MainAdapterClickListener(String text, MainRecyclerAdapter adapter) {
        this.mode = 0;
        this.text = text;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainRecyclerAdapter.onItemClick(
                        adapter,
                        this.text,
                        view
                );
                return;
            // Any mode other than 0 lands here, so the two constructors are the only meaningful
            // ways to set it.
            default:
                MainRecyclerAdapter.onItemActionClick(
                        adapter,
                        this.text,
                        view
                );
        }
    }
}
