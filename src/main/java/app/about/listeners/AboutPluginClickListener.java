/*
 * Forwards a click on a plugin entry to AboutActivity, together with the PluginInfo captured at
 * construction, so that one class serves both row and tile clicks.
 */
package app.about.listeners;

import android.view.View;

import com.belvetec.ang.feature.about.AboutActivity;
import com.belvetec.ang.feature.about.model.PluginInfo;

public final class AboutPluginClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutActivity activity;
    public final PluginInfo info;

    public AboutPluginClickListener(AboutActivity activity, PluginInfo info, int i) {
        this.kind = i;
        this.activity = activity;
        this.info = info;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Kind 0 reaches the row handler; any other value, not just 1, reaches the tile handler.
        switch (this.kind) {
            case 0:
                AboutActivity.onPluginRowClick$lambda$14$lambda$6(this.activity, this.info, it);
                return;
            default:
                AboutActivity.onPluginTileClick$lambda$20(this.activity, this.info, it);
                return;
        }
    }
}
