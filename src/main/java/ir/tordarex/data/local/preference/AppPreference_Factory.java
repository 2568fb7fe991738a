/*
 * Supplies AppPreference instances to Dagger by taking a Context from the stored provider on each
 * get() call and passing it through newInstance to the AppPreference constructor.
 */
package ir.tordarex.data.local.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreference_Factory implements Factory<AppPreference> {
  private final Provider<Context> mContextProvider;

  public AppPreference_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public AppPreference get() {
    return newInstance(mContextProvider.get());
  }

  public static AppPreference_Factory create(Provider<Context> mContextProvider) {
    return new AppPreference_Factory(mContextProvider);
  }

  /**
   * Static and provider-free, so a caller that already holds a Context can build an AppPreference
   * directly.
   */
  public static AppPreference newInstance(Context mContext) {
    return new AppPreference(mContext);
  }
}
