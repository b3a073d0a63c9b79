/*
 * Declares the Hilt entry point, installed in the activity component, through which a
 * YoutubeConfigActivity gets its dependencies.
 */
package app.youtube;

import com.belvetec.ang.feature.youtube.YoutubeConfigActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entrypoint for Hilt components.
 */
@OriginatingElement(
    topLevelClass = YoutubeConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface YoutubeConfigEntryPoint {
  /**
   * Hilt's component implements this to inject the given activity's fields.
   */
  void injectYoutubeConfigActivity(YoutubeConfigActivity activity);
}
