/*
 * Builds RecentSearchRepository objects from a Context provider; create wraps the provider, and
 * each get call fetches a Context and passes it through newInstance to the repository constructor,
 * giving a new repository on every call.
 */
package com.cynorix.mobile.android.booking.v6.repository;

import android.content.Context;

import inject.Provider;

public final class RecentSearchRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public RecentSearchRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentSearchRepository get() {
    return newInstance(contextProvider.get());
  }

  public static RecentSearchRepository_Factory create(Provider<Context> contextProvider) {
    return new RecentSearchRepository_Factory(contextProvider);
  }

  public static RecentSearchRepository newInstance(Context context) {
    return new RecentSearchRepository(context);
  }
}
