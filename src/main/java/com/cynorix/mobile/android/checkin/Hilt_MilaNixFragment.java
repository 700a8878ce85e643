/*
 * Adds Hilt injection to MilaNixFragment, a DialogFragment. On attach it wraps the host context in
 * a component-aware wrapper, then injects fields once through MilaNixFragmentInjector, taken from
 * a component manager that is built lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory all go through Hilt, so that views and view models created here can
 * reach the fragment's component. The first attach fixes the wrapper, and a later attach to a
 * different activity fails a state check.
 */
package com.cynorix.mobile.android.checkin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MilaNixFragment extends DialogFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   /**
    * Guards the one-time creation of componentManager and is paired with the volatile field.
    */
   private final Object componentManagerLock;
   private boolean disableGetContextFix;
   private boolean injected;

   Hilt_MilaNixFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   Hilt_MilaNixFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   /**
    * The wrapper and the fix flag are set only once and then stay fixed for the fragment's
    * lifetime; the activity check in onAttach(Activity) relies on this.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With no host context, null is returned unless the fix is disabled; otherwise the wrapper
      // is created if needed and returned in place of the host context.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((MilaNixFragmentInjector)this.generatedComponent()).injectMilaNixFragment((MilaNixFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // Both onAttach overloads may run for one attach; initializeComponentContext and inject each
      // act only once, so running them twice changes nothing.
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater onto a wrapper lets views inflated by this fragment reach its Hilt
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // The unsynchronized read skips the lock once the manager exists, and the second read inside
      // the lock stops two threads from each creating one.
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.componentContext;
      boolean sameActivity;
      // The check passes when no wrapper exists yet or when the wrapper resolves to this same
      // activity; attaching to another activity throws.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
