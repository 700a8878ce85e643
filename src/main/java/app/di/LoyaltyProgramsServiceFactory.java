package app.di;

import android.content.Context;

import com.cynorix.mobile.android.profile.apiclient.LoyaltyProgramsService;

import dagger.internal.Preconditions;

public final class LoyaltyProgramsServiceFactory implements wn.a_2 {

	/**
	 * Built via LoyaltyProgramsService.Companion.create with the given context.
	 */
	public static LoyaltyProgramsService provideLoyaltyProgramsService(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.loyaltyProgramsService(context));
	}
}
