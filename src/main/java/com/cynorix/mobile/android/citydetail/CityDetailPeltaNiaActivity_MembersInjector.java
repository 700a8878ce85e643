package com.cynorix.mobile.android.citydetail;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

public final class CityDetailPeltaNiaActivity_MembersInjector implements b_2<CityDetailPeltaNiaActivity> {
    public static void injectSessionManager(CityDetailPeltaNiaActivity instance, UserSessionManager sessionManager) {
        // Assigns the field directly, so sessionManager must stay visible within this package.
        instance.sessionManager = sessionManager;
    }
}
