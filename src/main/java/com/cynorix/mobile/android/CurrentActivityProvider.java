/*
 * Exposes the current Activity as an Optional, which may be empty.
 */
package com.cynorix.mobile.android;

import android.app.Activity;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

public interface CurrentActivityProvider {
	Optional<Activity> getCurrentActivity();
}
