/*
 * Hilt entry point on the activity component. ActivityInjectionListener casts
 * TelegramProxyActivity's generated component to this interface and calls its inject method to
 * fill the activity's fields.
 */
package app.proxy.ui;

import com.belvetec.ang.feature.proxy.TelegramProxyActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = TelegramProxyActivity.class)
@GeneratedEntryPoint
public interface TelegramProxyEntryPoint {
    void injectTelegramProxyActivity(TelegramProxyActivity telegramProxyActivity);
}
