/*
 * Supplies lazily built values for many unrelated screens, adapters, a service and library classes
 * through one Function0 implementation. The caller passes the owning object as target, together
 * with an id. invoke casts the target to the type that the id expects and then either hands it to
 * that type's static initializer or builds the value inline. Each id must be paired with a target
 * of the matching type. A mismatch is not caught at construction and throws ClassCastException
 * only when invoke runs.
 */
package com.belvetec.ang.feature.appproxy;

import com.belvetec.ang.R;
import com.belvetec.ang.databinding.DialogSingleProxyTestBinding;
import com.belvetec.ang.feature.backup.ConfigBackupActivity;
import com.belvetec.ang.feature.dnsScanner.DnsScannerActivity;
import com.belvetec.ang.feature.github.GithubConfigActivity;
import com.belvetec.ang.feature.main.adapter.MainRecyclerAdapter;
import com.belvetec.ang.feature.routing.RoutingSettingsActivity;
import com.belvetec.ang.feature.setting.edit.SubEditActivity;
import com.belvetec.ang.feature.setting.sub.SubSettingActivity;
import com.belvetec.ang.feature.setting.sub.SubSettingRecyclerAdapter;
import com.belvetec.ang.feature.userAsset.UserAssetActivity;
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity;
import com.belvetec.ang.service.V2RayTestService;
import com.belvetec.ang.util.Utils;

import io.github.g00fy2.quickie.QRCodeAnalyzer;
import io.github.g00fy2.quickie.QRScannerActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.time.AbstractLongTimeSource;

import app.proxy.ui.ProxyTestDialog;

/**
 * Supplies a lazily created value; switchId selects the target type and its initializer.
 */
public final class ActivityDispatchFunction implements Function0 {

    public final int switchId;
    /**
     * Declared as Object because its real type depends on switchId; it is cast only inside invoke.
     */
    public final Object target;

    public ActivityDispatchFunction(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (switchId) {
            case 0:
                return PerAppProxyActivity.lazyInit((PerAppProxyActivity) target);
            case 1:
                return ConfigBackupActivity.lazyInit((ConfigBackupActivity) target);
            case 2:
                return DnsScannerActivity.lazyInit((DnsScannerActivity) target);
            case 3:
                return GithubConfigActivity.lazyInit((GithubConfigActivity) target);
            case 4:
                return MainRecyclerAdapter.lazyInit((MainRecyclerAdapter) target);
            case 5:
                return RoutingSettingsActivity.lazyInit((RoutingSettingsActivity) target);
            case 6:
                // Builds the File directly from the asset directory path that Utils returns for
                // the user asset screen, without going through a static initializer.
                return new File(Utils.INSTANCE.userAssetPath((UserAssetActivity) target));
            case 7:
                return V2RayTestService.lazyInit((V2RayTestService) target);
            case 8:
                // Ids 8 to 10 follow the same cast-then-call pattern, but call static members of
                // library classes.
                return QRCodeAnalyzer.c((QRCodeAnalyzer) target);
            case 9:
                return QRScannerActivity.q((QRScannerActivity) target);
            case 10:
                return AbstractLongTimeSource.a((AbstractLongTimeSource) target);
            case 11:
                // Builds the dialog's view binding with the dialog's own LayoutInflater at invoke
                // time rather than at construction.
                return DialogSingleProxyTestBinding.inflate(((ProxyTestDialog) target).getLayoutInflater());
            case 12:
                return SubEditActivity.lazyInit((SubEditActivity) target);
            case 13:
                return SubSettingActivity.lazyInit((SubSettingActivity) target);
            case 14:
                return SubSettingRecyclerAdapter.lazyInit((SubSettingRecyclerAdapter) target);

            // Any id outside 0 to 14 reaches this branch, so the target must then be a
            // YoutubeConfigActivity.
            default:
                // findViewById returns null if rootLayout is not in the current content view, for
                // example before setContentView has run.
                return ((YoutubeConfigActivity) target).findViewById(R.id.rootLayout);
        }
    }
}
