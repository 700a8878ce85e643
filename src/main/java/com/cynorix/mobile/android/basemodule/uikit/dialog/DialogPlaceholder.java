/*
 * An empty final class that declares no fields or methods.
 */
package com.cynorix.mobile.android.basemodule.uikit.dialog;

public final class DialogPlaceholder {
}
