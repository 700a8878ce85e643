/*
 * Unchecked exception that names a method and a class; its message says the extension must be
 * defined before that method is used.
 */
package com.cynorix.mobile.android.exception;

import androidx.annotation.NonNull;

import java.util.Locale;

public class SuperMethodNotImplementedException extends RuntimeException
{
	public SuperMethodNotImplementedException(@NonNull String clazz, @NonNull String method)
	{
		super(String.format(Locale.US, "Failed to implement %s in %s - extension must be defined if you want to use it", method, clazz));
	}
}
