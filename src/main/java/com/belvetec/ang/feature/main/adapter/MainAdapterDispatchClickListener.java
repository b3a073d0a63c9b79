/*
 * Click listener shared by two screens: it stores two untyped arguments and a position, and on
 * click casts them to the types its target expects, then calls a static handler on either the main
 * adapter or the user asset adapter.
 */
package com.belvetec.ang.feature.main.adapter;

import android.view.View;

import com.belvetec.ang.feature.userAsset.UserAssetActivity;

import java.io.File;

public final class MainAdapterDispatchClickListener implements View.OnClickListener {

    // 0 dispatches to the main adapter, anything else to the user asset adapter
    public final int kind;

    public final Object firstArg;
    public final Object secondArg;
    public final int position;

    /**
     * Argument order differs from field order: position comes first and kind third. The runtime
     * types of obj and obj2 must match the chosen kind, or the casts in onClick throw
     * ClassCastException.
     */
    public MainAdapterDispatchClickListener(int i, Object obj, int kindConst, Object obj2) {
        this.kind = kindConst;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a String as the first argument and the main adapter as the
                // second.
                MainRecyclerAdapter.onItemClickAtPosition(
                        (String) this.firstArg,
                        (MainRecyclerAdapter) this.secondArg,
                        this.position,
                        view
                );
                return;
            default:
                UserAssetActivity.UserAssetAdapter.onAssetFileClick(
                        (File) this.firstArg,
                        (UserAssetActivity) this.secondArg,
                        this.position,
                        view
                );
        }
    }
}
