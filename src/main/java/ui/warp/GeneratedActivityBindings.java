package ui.warp;

import com.belvetec.ang.feature.warpGenerator.AddWarpActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component for AddWarpActivity. ActivityInjectionListener kind 1
 * calls its inject method at most once per activity.
 */
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = AddWarpActivity.class)
@GeneratedEntryPoint
public interface GeneratedActivityBindings {
    void injectAddWarpActivity(AddWarpActivity addWarpActivity);
}
