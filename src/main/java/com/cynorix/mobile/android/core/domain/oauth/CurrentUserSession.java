package com.cynorix.mobile.android.core.domain.oauth;

import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;

/**
 * The signed-in user's session and database id. Declared in Java so that Kotlin callers may
 * use both the accessor and the property form (userSession / getUserSession()).
 */
public interface CurrentUserSession {
    IUserSession getUserSession();

    long getUserId();
}
