/*
 * One listener class serves several buttons of AddMasqueActivity. Each instance keeps the activity
 * and an index, and a click calls the static activity handler that matches that index. Indices 0
 * through 6 map to the first through seventh handlers, in order.
 */
package com.belvetec.ang.feature.masqueGenerator;

import android.view.View;

public final class AddMasqueClickListener implements View.OnClickListener {

    // selects which activity click handler runs
    public final int index;
    public final AddMasqueActivity activity;

    /**
     * The index is fixed for the life of the instance, so each button needs its own listener
     * object.
     */
    public AddMasqueClickListener(AddMasqueActivity activity, int i5) {
        this.index = i5;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AddMasqueActivity.onFirstButtonClick(
                        this.activity,
                        view
                );
                return;
            case 1:
                AddMasqueActivity.onSecondButtonClick(
                        this.activity,
                        view
                );
                return;
            case 2:
                AddMasqueActivity.onThirdButtonClick(
                        this.activity,
                        view
                );
                return;
            case 3:
                AddMasqueActivity.onFourthButtonClick(
                        this.activity,
                        view
                );
                return;
            case 4:
                AddMasqueActivity.onFifthButtonClick(
                        this.activity,
                        view
                );
                return;
            case 5:
                AddMasqueActivity.onSixthButtonClick(
                        this.activity,
                        view
                );
                return;
            case 6:
                AddMasqueActivity.onSeventhButtonClick(
                        this.activity,
                        view
                );
                return;
            // Index 7, and any value outside 0 to 6 including negatives, falls through to the
            // eighth handler, so an out-of-range index runs this action instead of throwing.
            default:
                AddMasqueActivity.onEighthButtonClick(
                        this.activity,
                        view
                );
        }
    }
}
