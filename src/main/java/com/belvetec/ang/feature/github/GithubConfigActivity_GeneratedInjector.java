/*
 * Declares the entry point that Hilt's activity component implements, so the generated activity
 * base can inject fields into a GithubConfigActivity instance.
 */
package com.belvetec.ang.feature.github;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GithubConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GithubConfigActivity_GeneratedInjector {
  void injectGithubConfigActivity(GithubConfigActivity githubConfigActivity);
}
