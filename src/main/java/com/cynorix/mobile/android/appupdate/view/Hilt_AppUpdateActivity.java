package com.cynorix.mobile.android.appupdate.view;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseComposeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class that gives AppUpdateActivity its activity component, so that the Hilt fragment it
 * hosts (AppUpdateFragment) can build its own component under it. The activity itself has no
 * injected members.
 */
public abstract class Hilt_AppUpdateActivity extends BaseComposeActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_AppUpdateActivity() {
    super();
  }

  protected final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
