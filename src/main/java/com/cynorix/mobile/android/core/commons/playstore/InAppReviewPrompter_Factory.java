/*
 * Builds an InAppReviewPrompter directly from its two dependencies. Each get() resolves both
 * providers, Context first and then ReviewManager. It passes the results to newInstance, which
 * calls the constructor, so every call produces a new prompter.
 */
package com.cynorix.mobile.android.core.commons.playstore;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InAppReviewPrompter_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<ReviewManager> managerProvider;

  public InAppReviewPrompter_Factory(Provider<Context> contextProvider,
      Provider<ReviewManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public InAppReviewPrompter get() {
    // Both providers are queried on every call; nothing from an earlier get() is reused.
    return newInstance(contextProvider.get(), managerProvider.get());
  }

  public static InAppReviewPrompter_Factory create(Provider<Context> contextProvider,
      Provider<ReviewManager> managerProvider) {
    return new InAppReviewPrompter_Factory(contextProvider, managerProvider);
  }

  // No null check is applied to either argument before construction.
  public static InAppReviewPrompter newInstance(Context context, ReviewManager manager) {
    return new InAppReviewPrompter(context, manager);
  }
}
