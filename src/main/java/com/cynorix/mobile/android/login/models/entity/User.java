package com.cynorix.mobile.android.login.models.entity;

import com.cynorix.mobile.android.core.commons.util.JsonUtil;
import com.cynorix.mobile.android.core.database.models.UserEntity;
import com.cynorix.mobile.android.core.domain.oauth.model.LoginAndGetDashboardResponse;
import com.cynorix.mobile.android.core.domain.oauth.model.LoginResponse;
import com.cynorix.mobile.android.login.models.IUserSession;

/**
 * The logged-in user as the login flow (LoginManager) builds it from a login or dashboard answer:
 * a row of the app's `User` table (UserEntity), also readable as the login package's session.
 */
public class User extends UserEntity implements IUserSession {

    /** The user named by a dashboard answer; same-named fields are copied (smNumber, smBalance, ...). */
    public static User fromDashboardResponse(LoginAndGetDashboardResponse response) {
        return copyOf(response);
    }

    /** The user named by a login answer; same-named fields are copied. */
    public static User fromLoginResponse(LoginResponse response) {
        return copyOf(response);
    }

    private static User copyOf(Object response) {
        // Serialising the answer and reading it back maps its fields by their JSON names onto the
        // entity's, as the app's login repository does for UserEntity.
        User user = JsonUtil.INSTANCE.getGson().fromJson(JsonUtil.INSTANCE.getGson().toJson(response), User.class);
        return user != null ? user : new User();
    }

    /** Gives every text field the answer left unset this value. */
    public void setDefaultValue(String value) {
        if (getUsername() == null) setUsername(value);
        if (getFirstName() == null) setFirstName(value);
        if (getLastName() == null) setLastName(value);
        if (getPassword() == null) setPassword(value);
        if (getBiometricPassword() == null) setBiometricPassword(value);
        if (getSkyPriority() == null) setSkyPriority(value);
        if (getSmBalance() == null) setSmBalance(value);
        if (getSmDisplayName() == null) setSmDisplayName(value);
        if (getSmNumber() == null) setSmNumber(value);
        if (getMillionMiler() == null) setMillionMiler(value);
        if (getMedallionStatus() == null) setMedallionStatus(value);
    }
}
