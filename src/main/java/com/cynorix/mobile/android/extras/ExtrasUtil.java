/*
 * Maps a loyalty tier code to a resource id. It compares the code with five strings read from the
 * Context resources and falls back to StringIds.G0 when none matches.
 */
package com.cynorix.mobile.android.extras;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;

import java.util.Map;

import ColorResources.StringIds;

/**
 * Common methods for extras.
 */

public class ExtrasUtil {

	private ExtrasUtil() {
	}

	public static Integer skyMilesStatusForLoyaltyTier(String loyaltyTierCode, Context context) {
		// The keys are read from resources on every call, so they follow the Context's current
		// configuration. Matching is an exact, case-sensitive string comparison.
		Map<String, Integer> skyMilesStatusValues = CollectionUtils2.toMap(
				CollectionUtils2.entry(context.getString(ResourceIds3.w8), MiriVikResIds.z0),
				CollectionUtils2.entry(context.getString(ResourceIds3.U8), MiriVikResIds.i1),
				CollectionUtils2.entry(context.getString(ResourceIds3.N8), MiriVikResIds.X0),
				CollectionUtils2.entry(context.getString(ResourceIds3.i8), MiriVikResIds.m0),
                CollectionUtils2.entry(context.getString(ResourceIds3.t8), MiriVikResIds.y0)
        );

		return skyMilesStatusValues.containsKey(loyaltyTierCode) ? skyMilesStatusValues.get(loyaltyTierCode)
																			: StringIds.G0;
	}
}
