/*
 * Reads and writes the stored user through the UserDao obtained from LoginDatabase. The password
 * and username updates run on the io scheduler, reload the row, and replace the current session in
 * SessionManager on the main thread. getUser delivers the row on the main thread, while the two
 * reset methods run synchronously on the caller's thread.
 */
package com.cynorix.mobile.android.login.core;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.login.exceptions.DatabaseOperationException;
import com.cynorix.mobile.android.login.models.IUserSession;
import com.cynorix.mobile.android.login.models.entity.User;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginDatabaseStorageManager {

    private Context context;

    public LoginDatabaseStorageManager(Context context) {
        this.context = context;
    }

    /**
     * Upserts by username. For a username not yet stored, the DAO's no-argument delete runs first,
     * then the user is inserted and takes the returned row id. For a known username the stored id
     * is reused, so update targets that row. Nothing runs until subscription, and the result
     * arrives on the io thread because no observeOn is set.
     */
    Observable<User> updateUser(User user) {
        UserDao userDao = LoginDatabase.getLoginDatabase(this.context).userModel();

        return Observable.fromCallable(() -> {
            User existingUser = userDao.getUserByUsername(user.getUsername());

            if (existingUser == null) {
                userDao.delete();
                user.setId(userDao.insert(user));
            } else {
                user.setId(existingUser.getId());
                userDao.update(user);
            }

            return user;
        }).subscribeOn(Schedulers.io());
    }

    public Observable<IUserSession> getUser(long userId) {
        UserDao usrDao = LoginDatabase.getLoginDatabase(this.context).userModel();

        return Observable.fromCallable(() -> {
            User user = usrDao.getUser(userId);

            // A missing id surfaces as onError with DatabaseOperationException rather than as an
            // empty stream.
            if (user == null) {
                throw new DatabaseOperationException();
            }

            return user;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs immediately on the calling thread with no scheduler, unlike the Observable-based
     * methods.
     */
    void resetPassword(long userId) {
        LoginDatabase.getLoginDatabase(context).userModel().resetPassword(userId);
    }

    void resetBiometricPassword(long userId) {
        LoginDatabase.getLoginDatabase(context).userModel().resetBiometricPassword(userId);
    }

    public void updatePassword(long userId, String newPassword) {
        final UserDao userModel = LoginDatabase.getLoginDatabase(context).userModel();

        // Subscribes at once, so the write happens without the caller observing it; the reloaded
        // user then replaces the session on the main thread.
        Observable.fromCallable(() -> {
            userModel.updatePassword(userId, newPassword);
            return userModel.getUser(userId);

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(getUserSessionObserver());
    }

    public void updateUsername(long userId, String updatedUsername) {
        final UserDao userModel = LoginDatabase.getLoginDatabase(context).userModel();

        Observable.fromCallable(() -> {
            userModel.updateUsername(userId, updatedUsername);
            return userModel.getUser(userId);

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(getUserSessionObserver());

    }

    private Observer<IUserSession> getUserSessionObserver() {
        return new SimpleObserver<IUserSession>() {
            @Override
            public void onNext(IUserSession session) {
                SessionManager.getInstance().createUserSession(session);
            }
        };
    }

}
