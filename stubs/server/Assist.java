/*
 * The assistant of the stand-in of the airline's services (see StandInServer; not the real systems): the assist
 * domain's GraphQL (context, conversation, suggestions, messages, feedback), whose answers to a message are computed
 * from what it asks and the stand-in's data and pushed over the realtime channel (Realtime).
 */
package server;

import com.cynorix.mobile.android.basemodule.commons.util.BuildFlags;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Assist {

    /** The open conversations: id → the member who opened it (an empty object for a guest). */
    private static final Map<String, JsonObject> CONVERSATIONS = new ConcurrentHashMap<>();

    private Assist() {
    }

    static void register(StandInServer server) {
        Data data = server.data;
        try {
            server.alsoStop.add(Realtime.start(realtimePort()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("POST", "graphql", request -> graphQl(data, request));
    }

    /** The port of the assist_realtime address that the app's settings give its environment. */
    private static int realtimePort() throws IOException {
        JsonObject settings = JsonParser.parseString(Files.readString(Paths.get(StandInServer.SETTINGS))).getAsJsonObject();
        for (JsonElement environment : settings.getAsJsonArray("environments")) {
            JsonObject named = environment.getAsJsonObject();
            if (named.has(BuildFlags.ENVIRONMENT)) {
                return URI.create(named.getAsJsonObject(BuildFlags.ENVIRONMENT).get("assist_realtime").getAsString()).getPort();
            }
        }
        throw new IOException("no environment " + BuildFlags.ENVIRONMENT + " in " + StandInServer.SETTINGS);
    }

    /** The assist mutations, told apart by the field that the query asks for. */
    private static Answer graphQl(Data data, Request request) {
        JsonObject body = request.json();
        String query = Trips.text(body, "query");
        JsonObject variables = body.has("variables") ? body.getAsJsonObject("variables") : new JsonObject();
        JsonObject answer = new JsonObject();
        if (query.contains("createContext")) {
            answer.add("createContext", result(true, "Context ready"));
        } else if (query.contains("createConversation")) {
            String id = UUID.randomUUID().toString();
            JsonObject member = Info.member(data);
            CONVERSATIONS.put(id, member == null ? new JsonObject() : member);
            JsonObject conversation = new JsonObject();
            conversation.addProperty("__typename", "ConversationMetaData");
            conversation.addProperty("conversationId", id);
            conversation.addProperty("conversationStartTime", ZonedDateTime.now().toString());
            // The assistant reads the conversation's fields here, the concierge's query under "conversation".
            conversation.add("conversation", conversation.deepCopy());
            answer.add("createConversation", conversation);
        } else if (query.contains("getConfigValues")) {
            String id = Trips.text(variables, "conversationId");
            JsonArray recommendations = new JsonArray();
            suggestions(data, CONVERSATIONS.getOrDefault(id, new JsonObject())).forEach(chip -> {
                JsonObject recommendation = new JsonObject();
                recommendation.add("text", chip.getAsJsonObject().get("text"));
                recommendations.add(recommendation);
            });
            JsonObject feedback = new JsonObject();
            feedback.addProperty("key", "feedback_options");
            feedback.add("values", JsonParser.parseString("[\"Helpful\", \"Not helpful\"]"));
            JsonArray options = new JsonArray();
            options.add(feedback);
            JsonObject config = new JsonObject();
            config.addProperty("error", false);
            config.add("recommendations", recommendations);
            config.addProperty("sequenceId", 0);
            config.addProperty("state", "FINAL");
            config.addProperty("messageId", UUID.randomUUID().toString());
            config.add("configValues", options);
            JsonObject values = new JsonObject();
            values.addProperty("conversationId", id);
            values.add("data", config);
            answer.add("getConfigValues", values);
        } else if (query.contains("getInitialChipRecommendation")) {
            String id = Trips.text(variables, "conversationId");
            JsonObject chips = new JsonObject();
            chips.add("recommendations", suggestions(data, CONVERSATIONS.getOrDefault(id, new JsonObject())));
            chips.addProperty("sequenceId", 0);
            chips.addProperty("error", false);
            chips.addProperty("state", "FINAL");
            JsonObject recommendation = new JsonObject();
            recommendation.add("data", chips);
            recommendation.addProperty("conversationId", id);
            answer.add("getInitialChipRecommendation", recommendation);
        } else if (query.contains("sendMessage")) {
            String id = Trips.text(variables, "conversationId");
            JsonObject member = CONVERSATIONS.get(id);
            if (member == null) {
                answer.add("sendMessage", result(false, "No such conversation"));
            } else {
                // The assistant sends the question as inputText, the concierge as text.
                String text = variables.has("inputText") ? Trips.text(variables, "inputText") : Trips.text(variables, "text");
                int sequence = variables.has("sequenceId") ? variables.get("sequenceId").getAsInt() : 0;
                reply(id, sequence, reply(data, member, text));
                answer.add("sendMessage", result(true, "Message received"));
            }
        } else if (query.contains("submitFeedback")) {
            answer.add("submitFeedback", result(CONVERSATIONS.containsKey(Trips.text(variables, "conversationId")), "Thank you"));
        } else {
            return Answer.graphQl(null);
        }
        return Answer.graphQl(answer);
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("message", message);
        return result;
    }

    /** Suggested questions: the member's next flight, their miles, the lounges where it leaves. */
    private static JsonArray suggestions(Data data, JsonObject member) {
        JsonArray chips = new JsonArray();
        JsonObject next = nextFlight(data, member);
        if (next != null) {
            JsonObject flight = next.getAsJsonObject("flight");
            chips.add(chip("Flight status", "What is the status of " + flight.get("number").getAsString() + "?"));
        }
        if (member.has("loyaltyNumber")) {
            chips.add(chip("SkyMiles", "How many miles do I have?"));
        }
        chips.add(chip("Lounges", "Which lounges are at " + (next == null ? "ATL" : next.getAsJsonObject("flight").get("from").getAsString()) + "?"));
        return chips;
    }

    private static JsonObject chip(String title, String text) {
        JsonObject chip = new JsonObject();
        chip.addProperty("title", title);
        chip.addProperty("text", text);
        return chip;
    }

    /** The member's first flight that has not landed, or null. */
    private static JsonObject nextFlight(Data data, JsonObject member) {
        for (JsonObject flown : Info.memberFlights(data, member)) {
            if (!Info.state(data, flown.getAsJsonObject("flight"), LocalDate.parse(flown.get("date").getAsString())).equals("Landed")) {
                return flown;
            }
        }
        return null;
    }

    /**
     * The answer to a message, from what it asks: a flight's status (its number, or "my flight" for the member's
     * next one), the member's trip, miles or status, the lounges at an airport (its code or city); otherwise what
     * the assistant can answer.
     */
    static String reply(Data data, JsonObject member, String text) {
        String asked = text.toLowerCase(Locale.US);
        Matcher number = Pattern.compile("\\b(?:dl\\s*)?(\\d{1,4})\\b").matcher(asked);
        JsonObject airport = mentionedAirport(data, asked);
        if (number.find() && Info.flight(data, number.group(1)) != null) {
            JsonObject flight = Info.flight(data, number.group(1));
            return status(data, flight, dateOf(data, member, flight));
        } else if (asked.contains("lounge") || asked.contains("club")) {
            if (airport == null) {
                return "Which airport? Tell me its code or city, for example ATL or Atlanta.";
            }
            List<String> lounges = Info.lounges(data, airport.get("code").getAsString());
            return lounges.isEmpty() ? "There is no lounge at " + airport.get("name").getAsString() + "."
                    : "At " + airport.get("code").getAsString() + ": " + String.join("; ", lounges) + ".";
        } else if (member.has("loyaltyNumber") && (asked.contains("mile") || asked.contains("medallion") || asked.contains("status"))
                && !asked.contains("flight")) {
            return member.get("firstName").getAsString() + ", you have " + String.format(Locale.US, "%,d", member.get("miles").getAsInt())
                    + " miles. " + Profile.status(data, member).get("trackingTowardsTierDescription").getAsString() + ".";
        } else if (asked.contains("flight") || asked.contains("trip")) {
            JsonObject next = nextFlight(data, member);
            if (next == null) {
                return "You have no upcoming flight with us.";
            }
            return (next.has("confirmation") ? "Trip " + next.get("confirmation").getAsString() + ": " : "")
                    + status(data, next.getAsJsonObject("flight"), LocalDate.parse(next.get("date").getAsString()));
        }
        return "I can help with a flight's status (tell me its number), your trip, your miles, and the lounges at an airport.";
    }

    /** The date of the member's booked flight of that number, else today. */
    private static LocalDate dateOf(Data data, JsonObject member, JsonObject flight) {
        for (JsonObject flown : Info.memberFlights(data, member)) {
            if (flown.getAsJsonObject("flight") == flight) {
                return LocalDate.parse(flown.get("date").getAsString());
            }
        }
        return LocalDate.now();
    }

    private static String status(Data data, JsonObject flight, LocalDate date) {
        String from = flight.get("from").getAsString();
        return flight.get("number").getAsString() + " from " + Info.airport(data, from).get("city").getAsString() + " to "
                + Info.airport(data, flight.get("to").getAsString()).get("city").getAsString() + " on "
                + date.format(DateTimeFormatter.ofPattern("MMM d", Locale.US)) + " is " + Info.state(data, flight, date)
                + ": it departs at " + flight.get("departs").getAsString() + " from gate " + Info.gate(flight, from) + ".";
    }

    private static JsonObject mentionedAirport(Data data, String asked) {
        for (JsonElement element : data.airports) {
            JsonObject airport = element.getAsJsonObject();
            if (Pattern.compile("\\b" + airport.get("code").getAsString().toLowerCase(Locale.US) + "\\b").matcher(asked).find()
                    || asked.contains(airport.get("city").getAsString().toLowerCase(Locale.US))) {
                return airport;
            }
        }
        return null;
    }

    /** Pushes the answer to the conversation's subscribers: a START, then the FINAL message with its text. */
    private static void reply(String conversationId, int sequence, String text) {
        Thread thread = new Thread(() -> {
            try {
                // After the HTTP answer, as the service answers a message once it has taken it, and once the app
                // listens on the conversation (its subscription may still be on its way when it sends at once).
                Thread.sleep(100);
                for (int wait = 0; wait < 50 && !Realtime.listening(conversationId); wait++) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                return;
            }
            String messageId = UUID.randomUUID().toString();
            Realtime.publish(conversationId, chatMessage(conversationId, messageId, sequence, "START", null));
            Realtime.publish(conversationId, chatMessage(conversationId, messageId, sequence, "FINAL", text));
        }, "assist-reply");
        thread.setDaemon(true);
        thread.start();
    }

    /** A subscription message as AssistBotResponse reads it: data.chat{conversationId, data{state, fragments}}. */
    private static JsonObject chatMessage(String conversationId, String messageId, int sequence, String state, String text) {
        JsonArray fragments = new JsonArray();
        if (text != null) {
            JsonObject fragment = new JsonObject();
            fragment.addProperty("__typename", "FragmentText");
            fragment.addProperty("value", text);
            fragments.add(fragment);
        }
        JsonObject message = new JsonObject();
        message.addProperty("error", false);
        message.addProperty("messageId", messageId);
        message.addProperty("sequenceId", sequence);
        message.addProperty("state", state);
        message.add("fragments", fragments);
        JsonObject chat = new JsonObject();
        chat.addProperty("conversationId", conversationId);
        chat.add("data", message);
        JsonObject payload = new JsonObject();
        payload.add("chat", chat);
        JsonObject answer = new JsonObject();
        answer.add("data", payload);
        return answer;
    }
}
