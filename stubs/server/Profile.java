/*
 * The member's profile and loyalty account in the stand-in of the airline's services (see StandInServer; not the real
 * systems): the profile as the app reads it (names, e-mails, phones, addresses, emergency contact, preferences, saved
 * cards, passport, Secure Flight data), built from the account on first use and changed by the app's updates; the
 * medallion status and account activity, computed from the flights that the account has flown.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.IOException;
import java.io.StringReader;
import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Profile {

    /** Medallion tiers from the lowest, with the qualifying miles and segments that each needs. */
    private static final String[] TIERS = {"SM", "FO", "GM", "PM", "DM"};
    private static final String[] TIER_NAMES = {"Member", "Silver Medallion", "Gold Medallion", "Platinum Medallion", "Diamond Medallion"};
    private static final int[] TIER_MILES = {0, 25000, 50000, 75000, 125000};
    private static final int[] TIER_SEGMENTS = {0, 30, 60, 100, 140};

    private Profile() {
    }

    static void register(StandInServer server) {
        Data data = server.data;
        server.route("POST", "getProfile", request -> signedIn(data, "retrieveProfile", member -> {
            JsonObject profile = new JsonObject();
            profile.add("customer", customer(member));
            JsonObject answer = new JsonObject();
            answer.add("profileResponse", profile);
            return Answer.v2("retrieveProfile", answer);
        }));
        server.route("POST", "getPaxInfo", request -> signedIn(data, "passengerInfo", member -> passengerInfo(member, request)));
        server.route("POST", "manageProfile", request -> signedIn(data, "manageProfile", member -> manageProfile(member, request)));
        server.route("POST", "managePaxInfo", request -> signedIn(data, "managePaxInfo", member -> managePassport(member, request)));
        server.route("POST", "getMembershipStatusInfo", request -> signedIn(data, "membershipStatusInfo", member -> {
            JsonObject answer = new JsonObject();
            answer.add("membershipStatusInfoResponse", status(data, member));
            return Answer.json(200, answer);
        }));
        server.route("POST", "getAcctActivity", request -> signedIn(data, "getAccountActivity", member -> activity(data, member, request)));
        // The form wizard serves the SkyMiles enrolment and the bag service's report (Bags).
        server.route("POST", "wizard", request -> "bso".equals(Trips.text(request.json(), "id")) ? Bags.report(data, request)
                : enrolment(data, request.json()));
        server.route("GET", "addressFields", request -> addressFields(request.query("countryCode")));
        // The profile's GraphQL: the member's entertainment (seat-back) and travel preferences, empty until set.
        server.route("POST", "profile/graphql", request -> {
            JsonObject member = Info.member(data);
            if (member == null) {
                // A guest has no profile (the bag report prefills its contact page from the profile).
                return Answer.error(403, "NOT_SIGNED_IN", "Log in to see your profile.");
            }
            JsonObject preferences = new JsonObject();
            JsonObject customer = customer(member);
            preferences.add("ife_preferences", customer.has("ife") ? customer.get("ife") : new JsonObject());
            preferences.add("travel_preferences", customer.has("travel") ? customer.get("travel") : new JsonObject());
            return Answer.graphQl(preferences);
        });
    }

    /** The states that a United States address picks from: those of the sample's airports. */
    private static final String[] US_STATES = {"CA California", "GA Georgia", "MA Massachusetts", "MI Michigan", "MN Minnesota",
        "NY New York", "UT Utah", "WA Washington"};

    /**
     * The lines of a postal address in the country (AddressFieldsResponse): street, unit, city, and for the United
     * States and Canada a state or province and a five- or six-character code; elsewhere a postal code.
     */
    private static Answer addressFields(String country) {
        boolean northAmerica = "US".equalsIgnoreCase(country) || "CA".equalsIgnoreCase(country);
        JsonObject fields = new JsonObject();
        fields.add("addressLine1", line("Street address", true, true, null));
        fields.add("addressLine2", line("Apartment or suite", false, true, null));
        fields.add("addressLine3", line("", false, false, null));
        fields.add("addressLine4", line("City", true, true, null));
        fields.add("addressLine5", line("", false, false, null));
        fields.add("addressLine6", line("", false, false, null));
        fields.add("addressLine7", line("US".equalsIgnoreCase(country) ? "State" : "Province", northAmerica, northAmerica, null));
        JsonArray states = new JsonArray();
        for (String state : US_STATES) {
            JsonObject value = new JsonObject();
            value.addProperty("code", state.substring(0, 2));
            value.addProperty("value", state.substring(3));
            states.add(value);
        }
        if ("US".equalsIgnoreCase(country)) {
            fields.getAsJsonObject("addressLine7").add("values", states);
        }
        fields.add("addressLine9", line(northAmerica ? "ZIP or postal code" : "Postal code", northAmerica, true,
                "US".equalsIgnoreCase(country) ? "^\\d{5}(-\\d{4})?$" : null));
        JsonObject answer = new JsonObject();
        answer.add("addressFields", fields);
        answer.addProperty("areaCodeRequired", String.valueOf(northAmerica));
        return Answer.json(200, answer);
    }

    private static JsonObject line(String label, boolean required, boolean visible, String regex) {
        JsonObject line = new JsonObject();
        line.addProperty("label", label);
        line.addProperty("required", String.valueOf(required));
        line.addProperty("visible", String.valueOf(visible));
        // The app checks each line against its rule: a line's own, else any text.
        line.addProperty("regex", regex != null ? regex : ".*");
        return line;
    }

    // ---- enrolment (the SkyMiles form of the form wizard)

    /**
     * The enrolment form (FormWizardRequest{id, version, apiData} without answers): one page asking for the names,
     * e-mail, username and password, each mandatory (the e-mail of a pattern too); with the answers, a new account in
     * the data set, which signs in with them; answers that lack one of them are refused, as a taken username is.
     */
    private static Answer enrolment(Data data, JsonObject request) {
        JsonObject answers = request.has("apiData") ? request.getAsJsonObject("apiData") : new JsonObject();
        if (!answers.has("password")) {
            JsonArray controls = new JsonArray();
            controls.add(control("editText", "firstName", "First name", null));
            controls.add(control("editText", "lastName", "Last name", null));
            controls.add(control("editText", "emailAddress", "E-mail", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+"));
            controls.add(control("editText", "userName", "Username", null));
            controls.add(control("password", "password", "Password", null));
            JsonObject form = new JsonObject();
            form.addProperty("id", "enrolment");
            form.addProperty("title", "Join SkyMiles");
            form.add("controls", controls);
            JsonObject navigate = new JsonObject();
            navigate.addProperty("buttonText", "Continue");
            form.add("navigate", navigate);
            JsonArray forms = new JsonArray();
            forms.add(form);
            JsonObject api = new JsonObject();
            api.addProperty("endpoint", "wizard");
            api.addProperty("loaderMessage", "Creating your account");
            JsonObject submit = new JsonObject();
            submit.add("api", api);
            JsonObject wizard = new JsonObject();
            wizard.add("forms", forms);
            wizard.add("submitAction", submit);
            return Answer.json(200, wizard);
        }
        for (String field : new String[] {"firstName", "lastName", "emailAddress", "userName", "password"}) {
            if (Trips.text(answers, field).isBlank()) {
                return Answer.error(400, "ENROLL02", "Please fill in your name, e-mail, username and password.");
            }
        }
        String username = Trips.text(answers, "userName");
        if (data.account(username) != null) {
            return Answer.error(400, "ENROLL01", "That username is taken: please choose another.");
        }
        long number = 9900000000L;
        for (JsonElement element : data.accounts) {
            number = Math.max(number, Long.parseLong(element.getAsJsonObject().get("loyaltyNumber").getAsString()));
        }
        JsonObject account = new JsonObject();
        account.addProperty("username", username);
        account.addProperty("loyaltyNumber", String.valueOf(number + 1));
        account.add("password", answers.get("password"));
        account.add("firstName", answers.get("firstName"));
        account.add("lastName", answers.get("lastName"));
        account.add("email", answers.get("emailAddress"));
        account.addProperty("tier", "SM");
        account.addProperty("miles", 0);
        synchronized (data.accounts) {
            data.accounts.add(account);
        }
        JsonObject answer = new JsonObject();
        answer.add("skymilesNumber", account.get("loyaltyNumber"));
        answer.add("firstName", account.get("firstName"));
        return Answer.json(200, answer);
    }

    /**
     * A control of the form (FormControl), its validations in the form builder's shape (Validation): mandatory with
     * its failure message, and the pattern that the whole answer must match, if any, with its own.
     */
    private static JsonObject control(String type, String id, String label, String pattern) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("hint", label);
        JsonObject mandatory = new JsonObject();
        mandatory.addProperty("value", true);
        mandatory.addProperty("failureMessage", "Enter your " + label.toLowerCase() + ".");
        JsonObject validations = new JsonObject();
        validations.add("mandatoryCheck", mandatory);
        if (pattern != null) {
            JsonObject regex = new JsonObject();
            regex.addProperty("pattern", pattern);
            regex.addProperty("failureMessage", "Enter an e-mail address such as name@example.com.");
            JsonArray regexes = new JsonArray();
            regexes.add(regex);
            validations.add("regex", regexes);
        }
        JsonObject control = new JsonObject();
        control.addProperty("type", type);
        control.addProperty("id", id);
        control.addProperty("requestParam", id);
        control.addProperty("label", label);
        control.add("attributes", attributes);
        control.add("validations", validations);
        return control;
    }

    interface MemberAnswer {
        Answer answer(JsonObject member) throws IOException;
    }

    /** The answer for the signed-in member, or the v2 refusal of that name when nobody is signed in. */
    static Answer signedIn(Data data, String name, MemberAnswer answer) throws IOException {
        JsonObject member = Info.member(data);
        return member == null ? Answer.v2Error(name, "401", "Please log in again.") : answer.answer(member);
    }

    // ---- the profile

    /** The member's customer record as the app reads it (Customer), made from the account on first use. */
    static JsonObject customer(JsonObject account) {
        if (!account.has("profile")) {
            JsonObject customer = new JsonObject();
            customer.add("id", account.get("loyaltyNumber"));
            customer.add("firstName", account.get("firstName"));
            customer.add("lastName", account.get("lastName"));
            customer.add("username", account.get("username"));
            JsonObject loyalty = new JsonObject();
            loyalty.add("id", account.get("loyaltyNumber"));
            loyalty.add("skymilesNumber", account.get("loyaltyNumber"));
            loyalty.addProperty("programName", "SkyMiles");
            loyalty.add("membershipStatusCd", account.get("tier"));
            loyalty.addProperty("membershipStatusDesc", TIER_NAMES[tier(account)]);
            loyalty.addProperty("airlineCode", "DL");
            JsonObject status = new JsonObject();
            status.addProperty("membershipLevel", TIER_NAMES[tier(account)]);
            loyalty.add("membershipStatusInfo", status);
            customer.add("loyaltyAccount", loyalty);
            JsonArray emails = new JsonArray();
            if (account.has("email")) {
                JsonObject email = new JsonObject();
                email.addProperty("id", "1");
                email.addProperty("type", "H");
                email.addProperty("emailLocationCode", "H");
                email.add("emailAddress", account.get("email"));
                email.addProperty("primaryAddress", true);
                // The offers that the member gets at this address (news and special offers): none until she opts in.
                JsonObject contact = new JsonObject();
                contact.addProperty("id", "1");
                contact.addProperty("type", "E");
                contact.add("reasonsForContact", new JsonArray());
                email.add("contactInfo", contact);
                emails.add(email);
            }
            customer.add("emails", emails);
            customer.add("phones", account.has("phones") ? account.get("phones").deepCopy() : new JsonArray());
            customer.add("addresses", account.has("addresses") ? account.get("addresses").deepCopy() : new JsonArray());
            customer.add("formOfPayments", account.has("card") ? Pnr.array(formOfPayment(account)) : new JsonArray());
            customer.add("preferences", new JsonObject());
            account.add("profile", customer);
        }
        return account.getAsJsonObject("profile");
    }

    /** The member's saved card as her profile lists it (FormOfPayment): its number masked but for its last four digits. */
    private static JsonObject formOfPayment(JsonObject account) {
        JsonObject card = account.getAsJsonObject("card");
        JsonObject saved = new JsonObject();
        saved.addProperty("id", account.get("loyaltyNumber").getAsString() + "-1");
        saved.add("type", card.get("cardType"));
        saved.addProperty("acctNumber", "************" + Trips.text(card, "lastFourDigits"));
        saved.add("last4Digits", card.get("lastFourDigits"));
        saved.addProperty("expirationDate", java.time.YearMonth.of(Integer.parseInt(Trips.text(card, "expirationYearNum")),
            Integer.parseInt(Trips.text(card, "expirationMonthNum"))).atEndOfMonth().toString());
        saved.addProperty("nameAsAppearsOnFOP", Trips.text(account, "firstName") + " " + Trips.text(account, "lastName"));
        saved.addProperty("preferredIndicator", "Y");
        return saved;
    }

    /**
     * getPaxInfo: the Secure Flight data (XML passengerInfoRequest with retrieveSecureFlightRequest) or the passport
     * (JSON with passportInfoRequest) of the member, as passengerInfoResponse.
     */
    private static Answer passengerInfo(JsonObject member, Request request) {
        JsonObject customer = customer(member);
        JsonObject answer = new JsonObject();
        if (request.body().trim().startsWith("<")) {
            JsonObject name = new JsonObject();
            name.add("firstName", customer.get("firstName"));
            name.add("lastName", customer.get("lastName"));
            JsonObject passenger = new JsonObject();
            passenger.add("name", name);
            passenger.add("gender", member.get("gender"));
            passenger.add("dateOfBirth", member.get("birthDate"));
            passenger.add("secureFlightInfo", customer.has("secureFlight") ? customer.get("secureFlight") : new JsonObject());
            JsonObject secureFlight = new JsonObject();
            secureFlight.add("secureFlightPassengerData", passenger);
            answer.add("retrieveSecureFlightResponse", secureFlight);
        } else if (member.has("passport")) {
            answer.add("retrievePassportResponse", passport(member));
        }
        return Answer.v2("passengerInfo", answer);
    }

    /**
     * The legacy manage-profile request (XML manageProfileRequest): adds, changes or removes a phone or an address,
     * changes the username, the emergency contact or the news and offers of an e-mail address, on the member's profile.
     */
    private static Answer manageProfile(JsonObject member, Request request) throws IOException {
        JsonObject change = xml(request.body());
        JsonObject customer = customer(member);
        if (change.has("phoneNumberRequest") || change.has("updatePhoneNumberRequest")) {
            JsonObject phones = change.has("phoneNumberRequest") ? change.getAsJsonObject("phoneNumberRequest") : change.getAsJsonObject("updatePhoneNumberRequest");
            for (JsonElement element : list(phones, "phoneList")) {
                JsonObject asked = element.getAsJsonObject();
                JsonObject phone = new JsonObject();
                phone.add("type", asked.get("type"));
                phone.add("location", asked.get("location"));
                phone.add("countryCode", asked.get("countryCd"));
                phone.add("areaCode", asked.get("areaCd"));
                phone.add("phoneNumber", asked.get("phoneNumber"));
                apply(customer.getAsJsonArray("phones"), Trips.text(asked, "actionCode"), Trips.text(asked, "id"), phone);
            }
        } else if (change.has("addressRequest")) {
            for (JsonElement element : list(change.getAsJsonObject("addressRequest"), "addresses")) {
                JsonObject address = element.getAsJsonObject().deepCopy();
                String action = Trips.text(address, "actionCode");
                address.remove("actionCode");
                address.addProperty("primaryAddressIndicator", "true".equalsIgnoreCase(Trips.text(address, "primaryAddressIndicator")));
                apply(customer.getAsJsonArray("addresses"), action, Trips.text(address, "id"), address);
            }
        } else if (change.has("changeUsernameRequest")) {
            customer.add("username", change.getAsJsonObject("changeUsernameRequest").get("username"));
        } else if (change.has("emergencyContactRequest")) {
            JsonObject asked = change.getAsJsonObject("emergencyContactRequest");
            JsonObject contact = new JsonObject();
            contact.add("givenName", asked.get("firstName"));
            contact.add("surname", asked.get("lastName"));
            contact.add("phone", asked.get("phoneNumber"));
            contact.add("country", asked.get("countryCd"));
            customer.getAsJsonObject("preferences").add("emergencyContact", contact);
        } else if (change.has("updateNotificationsRequest")) {
            // News and special offers: the offers opted in to (offer code A) become the address's reasons for contact.
            JsonObject channel = change.getAsJsonObject("updateNotificationsRequest").getAsJsonObject("cus:channel");
            JsonArray reasons = new JsonArray();
            for (JsonElement element : list(channel.getAsJsonObject("cus:contactInfo"), "cus:reasonsForContact")) {
                JsonObject offer = element.getAsJsonObject();
                if ("A".equals(Trips.text(offer, "offerCode"))) {
                    JsonObject reason = new JsonObject();
                    reason.add("eventCode", offer.get("eventCode"));
                    reason.add("interestCode", offer.get("reasonCode"));
                    reasons.add(reason);
                }
            }
            for (JsonElement email : customer.getAsJsonArray("emails")) {
                if (email.getAsJsonObject().get("id").getAsString().equals(Trips.text(channel, "id"))) {
                    email.getAsJsonObject().getAsJsonObject("contactInfo").add("reasonsForContact", reasons);
                }
            }
        } else {
            return Answer.v2Error("manageProfile", "400", "The stand-in does not know this profile change.");
        }
        return Answer.v2("manageProfile", new JsonObject());
    }

    /**
     * The account's passport (the one that check-in reads too) as getPaxInfo answers it: the names, birth date and
     * gender that it holds, else the account's; the days until it expires, from today; not swiped unless it says so.
     */
    private static JsonObject passport(JsonObject member) {
        JsonObject kept = member.getAsJsonObject("passport");
        JsonObject name = new JsonObject();
        for (String part : new String[] {"firstName", "middleName", "lastName"}) {
            name.add(part, kept.has(part) ? kept.get(part) : member.get(part));
        }
        JsonObject passport = kept.deepCopy();
        name.keySet().forEach(passport::remove);
        passport.add("dateOfBirth", kept.has("dateOfBirth") ? kept.get("dateOfBirth") : member.get("birthDate"));
        passport.add("gender", kept.has("gender") ? kept.get("gender") : member.get("gender"));
        long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(Trips.text(kept, "expirationDate")));
        passport.addProperty("expirationDateCount", days);
        passport.addProperty("expirationStatus", days > 0 ? "NOT EXPIRED" : "EXPIRED");
        if (!kept.has("swipedIndicator")) {
            passport.addProperty("swipedIndicator", "N");
        }
        JsonObject answer = new JsonObject();
        answer.add("Name", name);
        answer.add("PassportData", passport);
        return answer;
    }

    /** managePaxInfo (XML managePaxInfoRequest): keeps the passport entered (updatePassport) on the account, or removes it (deletePassport). */
    private static Answer managePassport(JsonObject member, Request request) throws IOException {
        JsonObject change = xml(request.body());
        if (change.has("updatePassport")) {
            JsonObject asked = change.getAsJsonObject("updatePassport");
            JsonObject passport = new JsonObject();
            passport.addProperty("number", Trips.text(asked, "passportNumber"));
            for (String field : new String[] {"firstName", "middleName", "lastName", "expirationDate", "issuingCountry", "citizenship", "dateOfBirth", "gender", "countryOfResidence"}) {
                passport.addProperty(field, Trips.text(asked, field));
            }
            member.add("passport", passport);
        } else if (change.has("deletePassport")) {
            member.remove("passport");
        } else {
            return Answer.v2Error("managePaxInfo", "400", "The stand-in does not know this passport change.");
        }
        return Answer.v2("managePaxInfo", new JsonObject());
    }

    /** Applies an add (A), update (U) or delete (D) of an entry with this id to a list of the profile. */
    private static void apply(JsonArray list, String action, String id, JsonObject entry) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                list.remove(i);
                if ("U".equals(action)) {
                    entry.addProperty("id", id);
                    list.add(entry);
                }
                return;
            }
        }
        if ("A".equals(action)) {
            entry.addProperty("id", UUID.randomUUID().toString().substring(0, 8));
            list.add(entry);
        }
    }

    // ---- loyalty: medallion status and account activity

    private static int tier(JsonObject account) {
        String code = account.has("tier") ? account.get("tier").getAsString() : "SM";
        for (int i = 0; i < TIERS.length; i++) {
            if (TIERS[i].equals(code)) {
                return i;
            }
        }
        return 0;
    }

    /** The member's flights of this year that have landed. */
    static List<JsonObject> flown(Data data, JsonObject account) {
        List<JsonObject> flights = Info.memberFlights(data, account);
        flights.removeIf(flown -> {
            LocalDate date = LocalDate.parse(flown.get("date").getAsString());
            return date.getYear() != LocalDate.now().getYear()
                    || !Info.state(data, flown.getAsJsonObject("flight"), date).equals("Landed");
        });
        return flights;
    }

    /**
     * The status tracker (DaldaRaMembershipStatusInfo): qualifying miles (the great-circle miles) and segments of the
     * flights flown this year, against the next tier above the member's.
     */
    static JsonObject status(Data data, JsonObject account) {
        int miles = 0;
        List<JsonObject> flown = flown(data, account);
        for (JsonObject flight : flown) {
            JsonObject timetable = flight.getAsJsonObject("flight");
            miles += Info.miles(data, timetable.get("from").getAsString(), timetable.get("to").getAsString());
        }
        int next = Math.min(tier(account) + 1, TIERS.length - 1);
        JsonObject status = new JsonObject();
        status.add("miles", tracker("MQM", miles, TIER_MILES[next]));
        status.add("segments", tracker("MQS", flown.size(), TIER_SEGMENTS[next]));
        status.addProperty("futureYearTierCode", TIERS[next]);
        status.addProperty("nextProgramYear", LocalDate.now().getYear() + 1);
        status.addProperty("trackingTowardsTierDescription", "Tracking towards " + TIER_NAMES[next]);
        status.addProperty("currentYearMilesSatisfied", miles >= TIER_MILES[next]);
        status.addProperty("internationalCustomer", false);
        return status;
    }

    private static JsonObject tracker(String type, int balance, int needed) {
        JsonObject tracker = new JsonObject();
        tracker.addProperty("qualifierType", type);
        tracker.addProperty("availableBalance", balance);
        tracker.addProperty("maxForCurrentTier", needed);
        tracker.addProperty("neededForNextTier", Math.max(0, needed - balance));
        tracker.addProperty("percentTowardsNextTier", needed == 0 ? 100 : Math.min(100.0, 100.0 * balance / needed));
        return tracker;
    }

    /**
     * getAcctActivity ({smNumber, getAccountActivityRequest{accountActivitySearchDO{startDate, endDate}}}): one
     * activity a flight that the member flew between the dates, newest first, with its base miles.
     */
    private static Answer activity(Data data, JsonObject member, Request request) {
        JsonObject search = request.json().getAsJsonObject("getAccountActivityRequest").getAsJsonObject("accountActivitySearchDO");
        LocalDate start = LocalDate.parse(search.get("startDate").getAsString());
        LocalDate end = LocalDate.parse(search.get("endDate").getAsString());
        JsonArray activities = new JsonArray();
        List<JsonObject> flights = Info.memberFlights(data, member);
        flights.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        for (JsonObject flown : flights) {
            LocalDate date = LocalDate.parse(flown.get("date").getAsString());
            JsonObject flight = flown.getAsJsonObject("flight");
            if (date.isBefore(start) || date.isAfter(end) || !Info.state(data, flight, date).equals("Landed")) {
                continue;
            }
            String from = flight.get("from").getAsString();
            String to = flight.get("to").getAsString();
            String miles = String.valueOf(Info.miles(data, from, to));
            JsonObject activity = new JsonObject();
            activity.addProperty("activityDate", date.toString());
            activity.addProperty("type", "FLIGHT");
            activity.addProperty("desc", flight.get("number").getAsString() + " " + from + " to " + to);
            activity.addProperty("totalBaseMiles", miles);
            activity.addProperty("totalMqmEarned", miles);
            activity.addProperty("totalMqsEarned", "1");
            activities.add(activity);
        }
        JsonObject info = new JsonObject();
        info.add("accountActivities", activities);
        JsonObject response = new JsonObject();
        response.add("accountActivityInfoDO", info);
        JsonObject answer = new JsonObject();
        answer.add("getAccountActivityResponse", response);
        return Answer.json(200, answer);
    }

    // ---- XML bodies (the v2 and spice requests)

    /**
     * An XML body as JSON: each element an object of its attributes and child elements, an element with only text
     * a string, a repeated element an array.
     */
    static JsonObject xml(String body) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            return element(factory.newDocumentBuilder().parse(new InputSource(new StringReader(body))).getDocumentElement());
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException(e);
        }
    }

    private static JsonObject element(Element element) {
        JsonObject object = new JsonObject();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            object.addProperty(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (!(child instanceof Element)) {
                continue;
            }
            Element childElement = (Element) child;
            boolean leaf = !childElement.hasAttributes() && childElement.getElementsByTagName("*").getLength() == 0;
            JsonElement value = leaf ? new JsonPrimitive(childElement.getTextContent()) : element(childElement);
            String name = childElement.getTagName();
            if (!object.has(name)) {
                object.add(name, value);
            } else {
                if (!object.get(name).isJsonArray()) {
                    JsonArray array = new JsonArray();
                    array.add(object.remove(name));
                    object.add(name, array);
                }
                object.getAsJsonArray(name).add(value);
            }
        }
        return object;
    }

    /** The elements of that name, one or many, as a list. */
    static JsonArray list(JsonObject parent, String name) {
        JsonElement value = parent.get(name);
        if (value == null) {
            return new JsonArray();
        } else if (value.isJsonArray()) {
            return value.getAsJsonArray();
        }
        JsonArray one = new JsonArray();
        one.add(value);
        return one;
    }
}
