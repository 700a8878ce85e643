/*
 * Sign-in of the stand-in of the airline's services (see StandInServer; a plain stand-in of a sign-in service, not the
 * real one): the sign-in screen's user/login answers an account of the data set for its password, which becomes the
 * member (Data.member), and the app's error shape for anything else; user/logout signs the member out. The app
 * refreshes a session by signing in again with the stored password.
 */
package server;

import com.google.gson.JsonObject;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class SignIn {

    private SignIn() {
    }

    static void register(StandInServer server) {
        Data data = server.data;
        server.route("POST", "user/login", request -> login(data, request));
        server.route("POST", "user/logout", request -> logout(data));
    }

    /** {userName, lastName, password}: the account's details (LoginResponse), or 401 in the app's error shape. */
    private static Answer login(Data data, Request request) {
        JsonObject form = request.json();
        JsonObject account = data.account(Trips.text(form, "userName"));
        String lastName = Trips.text(form, "lastName");
        if (account == null || !account.get("password").getAsString().equals(Trips.text(form, "password"))
                || !lastName.isEmpty() && !lastName.equalsIgnoreCase(account.get("lastName").getAsString())) {
            return Answer.error(401, "AUTH_FAILED", "The username or password you entered does not match our records.");
        }
        data.member = account;
        JsonObject member = new JsonObject();
        member.add("firstName", account.get("firstName"));
        member.add("lastName", account.get("lastName"));
        member.addProperty("skymilesBalance", account.get("miles").getAsString());
        member.add("smNbr", account.get("loyaltyNumber"));
        member.add("smType", account.get("tier"));
        member.addProperty("isLoggedIn", true);
        member.addProperty("hasEmail", account.has("email"));
        member.addProperty("isEmailValid", account.has("email"));
        member.addProperty("loginMethod", "password");
        return Answer.json(200, member);
    }

    private static Answer logout(Data data) {
        data.member = null;
        return Answer.json(200, new JsonObject());
    }
}
