/*
 * Supplies AuthHandler, the login and session-end hooks, straight from NetworkModule with no
 * dependencies.
 */
package ir.tordarex.tsp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.data.remote.networking.AuthHandler;

public final class NetworkModule_ProvideAuthHandlerFactory implements Factory<AuthHandler> {
  private final NetworkModule module;

  public NetworkModule_ProvideAuthHandlerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AuthHandler get() {
    // Stores nothing; every get() asks the module again, and a null result throws in
    // provideAuthHandler.
    return provideAuthHandler(module);
  }

  public static NetworkModule_ProvideAuthHandlerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAuthHandlerFactory(module);
  }

  public static AuthHandler provideAuthHandler(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthHandler());
  }
}
