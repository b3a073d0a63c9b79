/*
 * Deferred view-model operation on a text and a flag, where the constructor used fixes which. The
 * overload taking the flag first builds a fetchFullUrl task, and the one taking the flag last
 * builds a queryDns task.
 */
package com.belvetec.ang.feature.laninfo;

import kotlin.jvm.functions.Function0;

public final class LanInfoViewModelTask implements Function0 {
    public final int which;
    public final boolean flag;
    public final LanInfoViewModel viewModel;
    public final String text;

    public LanInfoViewModelTask(boolean flag, LanInfoViewModel lanInfoViewModel, String str) {
        this.flag = flag;
        this.viewModel = lanInfoViewModel;
        this.text = str;
        this.which = 0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return LanInfoViewModel.access$fetchFullUrlOp(this.viewModel, this.text, this.flag);
            default:
                return LanInfoViewModel.access$queryDnsOp(this.viewModel, this.text, this.flag);
        }
    }

    /**
     * Sets which to 1, so invoke runs access$queryDnsOp.
     */
    public LanInfoViewModelTask(LanInfoViewModel lanInfoViewModel, String str, boolean flag) {
        this.which = 1;
        this.viewModel = lanInfoViewModel;
        this.text = str;
        this.flag = flag;
    }
}
