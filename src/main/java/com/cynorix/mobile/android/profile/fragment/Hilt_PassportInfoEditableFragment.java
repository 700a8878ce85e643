package com.cynorix.mobile.android.profile.fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PassportInfoEditableFragment. The passport base fragment wraps the context and calls
 * inject on attach; this injects the editable fragment's members, the base's included.
 */
public abstract class Hilt_PassportInfoEditableFragment extends PassportInfoBaseFragment {

	private boolean injected = false;

	@Override
	protected void inject() {
		if (!injected) {
			injected = true;
			((PassportInfoEditableFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPassportInfoEditableFragment((PassportInfoEditableFragment) UnsafeCasts.unsafeCast(this));
		}
	}
}
