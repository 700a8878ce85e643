package app.di;

import android.content.Context;

import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture;

import dagger.internal.Preconditions;

public final class SearchResultsOmnitureFactory implements wn.a_2 {

	/**
	 * Forwards to DataModule.provideSearchResultsOmniture with the given context passed through
	 * unchanged.
	 */
	public static SearchResultsOmniture provideSearchResultsOmniture(DataModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.provideSearchResultsOmniture(context));
	}
}
