/*
 * Static provider that passes the context to the matching DataModule method and returns the search
 * results tracking object, throwing NullPointerException on null.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture;

import dagger.internal.Preconditions;

public final class SearchResultsOmnitureFactory implements Provider {

	public static SearchResultsOmniture provideSearchResultsOmniture(DataModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.provideSearchResultsOmniture(context));
	}
}
