package com.cynorix.mobile.android.login.core;

import android.content.Context;

import com.cynorix.mobile.android.login.models.IUserSession;

import io.reactivex.Observable;

/**
 * The stored login user, as the login screens and presenters read it: the user database of
 * LoginDatabaseStorageManager.
 */
public class LoginUserRepository extends LoginDatabaseStorageManager {

    public LoginUserRepository(Context context) {
        super(context);
    }

    /**
     * The stored user with this id as a session; a missing user ends the stream with
     * DatabaseOperationException.
     */
    public Observable<IUserSession> loadUserSession(long userId) {
        return getUser(userId);
    }
}
