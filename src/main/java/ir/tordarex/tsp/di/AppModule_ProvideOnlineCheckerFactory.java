/*
 * Supplies the OnlineChecker that BaseApplication uses to re-enqueue invoice uploads when the
 * device comes back online; AppModule builds it from the Application.
 */
package ir.tordarex.tsp.di;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;
import javax.inject.Provider;

public final class AppModule_ProvideOnlineCheckerFactory implements Factory<OnlineChecker> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideOnlineCheckerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OnlineChecker get() {
    // Each get() calls the module again and stores nothing, so sharing one checker depends on the
    // component's scoping.
    return provideOnlineChecker(module, applicationProvider.get());
  }

  public static AppModule_ProvideOnlineCheckerFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideOnlineCheckerFactory(module, applicationProvider);
  }

  public static OnlineChecker provideOnlineChecker(AppModule instance, Application application) {
    // Throws on a null result, so injection into BaseApplication never sets a null checker.
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineChecker(application));
  }
}
