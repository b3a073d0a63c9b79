/*
 * Dispatches clicks from the chain config screen's buttons to static handlers on
 * ChainConfigActivity, with one listener instance per button and its kind set at construction.
 */
package app.chain.listeners;

import android.view.View;

import com.belvetec.ang.feature.chain.ChainConfigActivity;

public final class ChainConfigClickListener implements View.OnClickListener {
    public final int kind;
    public final ChainConfigActivity activity;

    public ChainConfigClickListener(ChainConfigActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 2 map to clear-result, clear-configs and generate; any other value, negatives
        // included, runs the copy handler.
        switch (this.kind) {
            case 0:
                ChainConfigActivity.onClearResultClick$lambda$15(this.activity, view);
                return;
            case 1:
                ChainConfigActivity.onClearConfigsClick$lambda$14(this.activity, view);
                return;
            case 2:
                ChainConfigActivity.onGenerateClick$lambda$11(this.activity, view);
                return;
            default:
                ChainConfigActivity.onCopyClick$lambda$13(this.activity, view);
                return;
        }
    }
}
