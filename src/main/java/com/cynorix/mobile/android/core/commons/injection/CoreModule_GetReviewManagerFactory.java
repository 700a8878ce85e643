/*
 * Supplies a Play Core ReviewManager. Each get() reads a Context from the stored provider and
 * calls getReviewManager. That method forwards to CoreModule.INSTANCE and throws if the module
 * returns null.
 */
package com.cynorix.mobile.android.core.commons.injection;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Preconditions;

import inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_GetReviewManagerFactory implements Provider {
  private final Provider<Context> contextProvider;

  public CoreModule_GetReviewManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewManager get() {
    return getReviewManager(contextProvider.get());
  }

  public static CoreModule_GetReviewManagerFactory create(Provider<Context> contextProvider) {
    return new CoreModule_GetReviewManagerFactory(contextProvider);
  }

  // Callable without a factory; the null check applies equally here.
  public static ReviewManager getReviewManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.getReviewManager(context));
  }
}
