/*
 * Static provider that returns the LoyaltyProgramsService AppModule obtains from the companion
 * create factory for the given context, checked for null.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import com.cynorix.mobile.android.profile.apiclient.LoyaltyProgramsService;

import dagger.internal.Preconditions;

public final class LoyaltyProgramsServiceFactory implements Provider {

	public static LoyaltyProgramsService provideLoyaltyProgramsService(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.loyaltyProgramsService(context));
	}
}
