/*
 * Unchecked exception whose message gives the simple name of the listener type that the hosting
 * activity failed to implement.
 */
package com.cynorix.mobile.android.exception;

import androidx.annotation.NonNull;

import java.util.Locale;

public class FragmentListenerNotImplementedException extends RuntimeException
{
	public FragmentListenerNotImplementedException(@NonNull Class parent)
	{
		super(String.format(Locale.US, "Activity must implement %s", parent.getSimpleName()));
	}
}
