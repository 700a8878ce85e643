/*
 * Supplies an InAppReviewPrompter through CoreModule's single INSTANCE rather than a companion.
 * Every get() takes a fresh Context from the provider and passes it to getInAppReviewPrompter.
 * That method calls the module and throws if the module yields null.
 */
package com.cynorix.mobile.android.core.commons.injection;

import android.content.Context;

import com.cynorix.mobile.android.core.commons.playstore.InAppReviewPrompter;

import dagger.internal.Preconditions;

import inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_GetInAppReviewPrompterFactory implements Provider {
  private final Provider<Context> contextProvider;

  public CoreModule_GetInAppReviewPrompterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InAppReviewPrompter get() {
    return getInAppReviewPrompter(contextProvider.get());
  }

  public static CoreModule_GetInAppReviewPrompterFactory create(Provider<Context> contextProvider) {
    return new CoreModule_GetInAppReviewPrompterFactory(contextProvider);
  }

  // Unlike InAppReviewPrompter_Factory, this path lets CoreModule decide how the prompter is built
  // from the Context alone.
  public static InAppReviewPrompter getInAppReviewPrompter(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.getInAppReviewPrompter(context));
  }
}
