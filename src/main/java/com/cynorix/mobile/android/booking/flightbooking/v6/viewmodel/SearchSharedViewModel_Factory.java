/*
 * Supplies SearchSharedViewModel instances without dependencies. create hands out one shared
 * factory, while get and newInstance construct a new view model on every call.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel;

import inject.Provider;

public final class SearchSharedViewModel_Factory implements Provider<SearchSharedViewModel> {
  @Override
  public SearchSharedViewModel get() {
    return newInstance();
  }

  public static SearchSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchSharedViewModel newInstance() {
    return new SearchSharedViewModel();
  }

  /**
   * This holder class is loaded only on the first create call, so class initialization builds the
   * shared factory lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final SearchSharedViewModel_Factory INSTANCE = new SearchSharedViewModel_Factory();
  }
}
