/*
 * Deferred call into the view model: invoke runs access$showDirectIpOp when which is 0 and
 * access$showVpnIpOp for any other value, passing the stored flag and view model.
 */
package com.belvetec.ang.feature.laninfo;

import kotlin.jvm.functions.Function0;

public final class LanInfoModelTask implements Function0 {
    public final int which;
    public final boolean flag;
    public final LanInfoViewModel viewModel;

    /**
     * Parameter order differs from the field order: flag first, view model second, code last.
     */
    public LanInfoModelTask(boolean flag, LanInfoViewModel lanInfoViewModel, int i) {
        this.which = i;
        this.flag = flag;
        this.viewModel = lanInfoViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return LanInfoViewModel.access$showDirectIpOp(this.flag, this.viewModel);
            default:
                return LanInfoViewModel.access$showVpnIpOp(this.flag, this.viewModel);
        }
    }
}
