package com.cynorix.mobile.android.booking.seatmap.postpurchase.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for TripsSeatMapCheckoutFragment. It wraps the context for Hilt, injects fields on
 * attach and creates the fragment's view models through Hilt.
 */
public abstract class Hilt_TripsSeatMapCheckoutFragment extends BaseComposeFragment {
	private ContextWrapper componentContext;

	private boolean disableGetContextFix;

	private boolean injected = false;

	private void initializeComponentContext() {
		// Built once and reused on later attaches. onAttach(Activity) checks that the activity is
		// the same one.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// While detached this returns null, as Fragment.getContext does, unless the fix is
		// disabled.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		// Both onAttach overloads call this, so the flag keeps injection to a single run.
		if (!injected) {
			injected = true;
			((TripsSeatMapCheckoutFragment_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTripsSeatMapCheckoutFragment((TripsSeatMapCheckoutFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloned so views inflated by this fragment get the Hilt context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@MainThread
	@CallSuper
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Reattaching to a different activity would keep a stale wrapper, so this fails at once
		// instead.
		Preconditions.checkState(
				componentContext == null
						|| FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");

		initializeComponentContext();
		inject();
	}
}
