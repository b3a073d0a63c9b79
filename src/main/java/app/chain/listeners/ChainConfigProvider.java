/*
 * Returns one of the chain config screen's views on demand: each instance is a Function0 whose
 * kind picks which find helper on ChainConfigActivity it calls. The result comes back as a plain
 * Object, so the caller must cast it to the view type it expects for that kind.
 */
package app.chain.listeners;

import com.belvetec.ang.feature.chain.ChainConfigActivity;

import kotlin.jvm.functions.Function0;

public final class ChainConfigProvider implements Function0 {
    public final int kind;
    public final ChainConfigActivity activity;

    public ChainConfigProvider(ChainConfigActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 5 select, in order, the two config fields, the result field and the generate,
        // copy and clear-result buttons; any other value returns the clear-configs button.
        switch (this.kind) {
            case 0:
                return ChainConfigActivity.findEtConfig1$lambda$0(this.activity);
            case 1:
                return ChainConfigActivity.findEtConfig2$lambda$1(this.activity);
            case 2:
                return ChainConfigActivity.findEtResult$lambda$2(this.activity);
            case 3:
                return ChainConfigActivity.findBtnGenerate$lambda$3(this.activity);
            case 4:
                return ChainConfigActivity.findBtnCopy$lambda$4(this.activity);
            case 5:
                return ChainConfigActivity.findBtnClearResult$lambda$5(this.activity);
            default:
                return ChainConfigActivity.findBtnClearConfigs$lambda$6(this.activity);
        }
    }
}
