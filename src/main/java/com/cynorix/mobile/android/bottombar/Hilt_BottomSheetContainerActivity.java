/*
 * Base for BottomSheetContainerActivity that owns an ActivityComponentManager, injects fields once
 * a context is available, and routes view-model creation and saved-state handling through that
 * manager. componentManager is built lazily and shared by generatedComponent, inject and
 * initSavedStateHandleHolder. onCreate sets up the saved-state holder after the superclass has
 * run, and onDestroy clears it after the superclass.
 */
package com.cynorix.mobile.android.bottombar;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseComposeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BottomSheetContainerActivity extends BaseComposeActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked lazy set-up in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
   * checks it before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_BottomSheetContainerActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Only applies when the application itself hosts a generated component
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
      this.savedStateHandleHolder = holder;
      // An invalid holder is given the activity's default view-model creation extras; a valid
      // holder is kept as it is.
      if (holder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check avoids taking the lock once the manager exists; the inner check stops two
    // threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; because of the locked second check, componentManager calls it at most once
   * per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories.getActivityFactory, whose result
    // becomes the factory for this activity's view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guards against injecting twice when both the context listener and another caller reach
    // inject.
    if (injected) {
      return;
    }
    injected = true;
    ((BottomSheetContainerComponent) generatedComponent())
        .injectBottomSheetContainerActivity((BottomSheetContainerActivity) UnsafeCasts.unsafeCast(this));
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The holder is set up only after super.onCreate returns, once per creation of the activity.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder skipped set-up, so clearing happens only for a holder
    // that was actually taken.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
