/*
 * The data of the stand-in of the airline's services (see StandInServer; not the real systems): the data set of
 * stubs/server/data.json (the ten airports of the bundled sample, a timetable of flights between them, the accounts
 * with a trip on file each), read at start, and what the app's calls add while the stand-in runs, kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Data {

    static final String FILE = "stubs/server/data.json";

    /** code, name, city, country, timeZone. */
    public final JsonArray airports;
    /** number, from, to, departs (local time), minutes, aircraft: one a day. */
    public final JsonArray flights;
    /** username, loyaltyNumber, password, firstName, lastName, tier, miles, trip. */
    public final JsonArray accounts;

    /** What the app's calls add while the stand-in runs. */
    public final List<JsonObject> bookings = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> checkIns = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> seats = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> bags = Collections.synchronizedList(new ArrayList<>());
    /** The texts of the general announcements that the feed serves besides the flights' messages (none unless added). */
    public final List<String> announcements = Collections.synchronizedList(new ArrayList<>());
    /** The carts of the trips chosen while booking, by cart id (Checkout). */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();

    /**
     * The account signed in last, until it signs out: the member whose data the app asks for. The stand-in serves one
     * app, and most requests don't name the member (the session cookies that the app replays stay on the chain of
     * the domain that set them).
     */
    public volatile JsonObject member;

    private Data(JsonObject set) {
        airports = set.getAsJsonArray("airports");
        flights = set.getAsJsonArray("flights");
        accounts = set.getAsJsonArray("accounts");
    }

    static Data load() throws IOException {
        return new Data(JsonParser.parseString(Files.readString(Paths.get(FILE))).getAsJsonObject());
    }

    /** The airport of a code (any case), or null. */
    public JsonObject airport(String code) {
        for (JsonElement element : airports) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The timetable's flight of a number as the timetable writes it ("DL1421", any case), or null. */
    public JsonObject flight(String number) {
        for (JsonElement element : flights) {
            if (element.getAsJsonObject().get("number").getAsString().equalsIgnoreCase(number)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account of a username (any case) or loyalty number, or null. */
    public JsonObject account(String name) {
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("username").getAsString().equalsIgnoreCase(name) || account.get("loyaltyNumber").getAsString().equals(name)) {
                return account;
            }
        }
        return null;
    }
}
