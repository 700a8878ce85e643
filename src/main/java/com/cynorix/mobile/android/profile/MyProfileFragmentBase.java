/*
 * Gives a profile fragment a wrapped context and one-time injection. Both onAttach overloads build
 * the ContextWrapper lazily and then call inject(), which casts the component this object exposes
 * through GeneratedComponentManager and injects it as a MyProfileFragment. getContext() and
 * onGetLayoutInflater() hand out that wrapper rather than the plain host context. The concrete
 * subclass must be a MyProfileFragment that implements GeneratedComponentManager, or the casts in
 * inject() fail.
 */
package com.cynorix.mobile.android.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class MyProfileFragmentBase extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call inject(), and this flag turns every call after the first into a
   * no-op.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component context, or null while detached unless the get-context fix is disabled.
   */
  @Override
  public Context getContext() {
    // When detached with the fix on, super.getContext() is null, so null is returned rather than a
    // stale wrapper; with the fix disabled, the wrapper cached at the last attach comes back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Set before the component call, so if that call throws, later calls do not retry the
      // injection.
      injected = true;
      ((MyProfileFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMyProfileFragment((MyProfileFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Returns a clone of the inflater bound to a context wrapper for this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new ContextWrapper around the inflater, so views it inflates resolve
    // their context through this fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext, so a first attach sees null and passes; a later
    // attach to a different activity fails the state check.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
