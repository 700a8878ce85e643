/*
 * Mutable value holder for a user name, a last name and a Password. It is filled either through
 * the three-argument constructor or through setters after the empty one, and no field is validated
 * or defaulted.
 */
package app.login2;

import com.cynorix.mobile.android.core.commons.encryption.Password;

public class LoginCredentials {

    private String userName;
    private String lastName;
    private Password password;

    /**
     * Leaves all three fields null until their setters run.
     */
    public LoginCredentials() {
    }

    public String getLastName() {
        return lastName;
    }

    public Password getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPassword(Password password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public LoginCredentials(String userName, String lastName, Password password) {

        this.userName = userName;
        this.lastName = lastName;
        this.password = password;
    }
}
