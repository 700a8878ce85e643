/*
 * Dagger members injector for the worker's package-private analytics field; injectMembers asks the
 * provider for a value on every call and hands it to the static injectOmniture, which can also be
 * called directly with any facade.
 */
package com.cynorix.mobile.services.notification;

import app.analytics.AnalyticsFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomAppNotificationJobWorker_MembersInjector implements MembersInjector<CustomAppNotificationJobWorker> {
  private final Provider<AnalyticsFacade> omnitureProvider;

  public CustomAppNotificationJobWorker_MembersInjector(Provider<AnalyticsFacade> omnitureProvider) {
    this.omnitureProvider = omnitureProvider;
  }

  public static MembersInjector<CustomAppNotificationJobWorker> create(
      Provider<AnalyticsFacade> omnitureProvider) {
    return new CustomAppNotificationJobWorker_MembersInjector(omnitureProvider);
  }

  @Override
  public void injectMembers(CustomAppNotificationJobWorker instance) {
    injectOmniture(instance, omnitureProvider.get());
  }

  public static void injectOmniture(CustomAppNotificationJobWorker instance,
      AnalyticsFacade omniture) {
    // Direct field assignment works because the field is package-private and this class sits in
    // the same package.
    instance.omniture = omniture;
  }
}
