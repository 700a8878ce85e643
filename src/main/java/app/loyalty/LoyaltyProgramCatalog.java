/*
 * Builds an in-memory index of loyalty programs from JSON whose root holds a loyaltyPrograms
 * array. One constructor reads loyalty_program.json or the raw resource. The other takes a
 * LoyaltyProgramInfo, fills each program's ffpCode and pattern from the raw resource by matching
 * code, and serializes the result back to JSON. Both then run parsePrograms, which fills
 * code-to-name, name-to-pattern and name-to-ffpCode maps plus ordered name and code lists. Lookups
 * read only these structures, which are never cleared.
 */
package app.loyalty;

import android.content.Context;

import androidx.annotation.NonNull;

import json.GsonProvider;

import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgram;
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltyProgramCatalog {

    /**
     * Both constructors set root. Everything else is filled only by parsePrograms.
     */
    private JSONObject root = null;
    private JSONArray loyaltyPrograms = null;
    /**
     * Keyed by exact code, so a repeated code keeps the name of its last occurrence.
     */
    private HashMap<String, String> nameByCode = new HashMap<>();
    /**
     * This map and ffpCodeByName are keyed by the program name with spaces removed, so "Sky Club"
     * is stored under "SkyClub".
     */
    private Map<String, String> patternByName = new HashMap<>();
    private Map<String, String> ffpCodeByName = new HashMap<>();
    /**
     * The names and codes lists run in array order and keep duplicates, unlike the maps.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> codes = new ArrayList<>();

    public LoyaltyProgramCatalog(Context context, boolean updateFromAsset) throws JSONException {
        // A null read, or updateFromAsset set to true, switches to the raw resource
        // LayoutResourceIds.loyaltyProgram.
        String jsonString = AssetReader.readFile(context, "loyalty_program.json");
        if (jsonString == null || updateFromAsset) {
            jsonString = AssetReader.readRawResource(context, LayoutResourceIds.loyaltyProgram, false);
        }
        root = new JSONObject(jsonString);
        parsePrograms();
    }

    public LoyaltyProgramCatalog(Context context, @NonNull LoyaltyProgramInfo loyaltyProgramInfo)
            throws JSONException {

        // The raw resource is parsed only to serve as the reference for ffpCode and pattern
        // values.
        String jsonString = AssetReader.readRawResource(context, LayoutResourceIds.loyaltyProgram, false);
        LoyaltyProgramInfo loyaltyPrograms =
                GsonProvider.getGson().fromJson(jsonString, LoyaltyProgramInfo.class);
        // For each program in the argument, the first resource entry whose code matches ignoring
        // case supplies ffpCode and pattern. Programs with no match keep their own values, and the
        // argument's program objects are changed in place.
        loyaltyProgramInfo
                .getLoyaltyPrograms()
                .forEach(
                        mobileProgram -> {
                            Optional<LoyaltyProgram> loyaltyProgramFromAsset =
                                    loyaltyPrograms.getLoyaltyPrograms().stream()
                                            .filter(
                                                    loyaltyProgramFromFile ->
                                                            mobileProgram
                                                                    .getCode()
                                                                    .equalsIgnoreCase(
                                                                            loyaltyProgramFromFile
                                                                                    .getCode()))
                                            .findFirst();
                            if (loyaltyProgramFromAsset.isPresent()) {
                                mobileProgram.setFfpCode(loyaltyProgramFromAsset.get().getFfpCode());
                                mobileProgram.setPattern(loyaltyProgramFromAsset.get().getPattern());
                            }
                        });
        // Serializing back to JSON gives parsePrograms the same input shape in both constructors.
        // It requires the serialized field names loyaltyPrograms, name and code.
        root = new JSONObject(GsonProvider.getGson().toJson(loyaltyProgramInfo));
        parsePrograms();
    }

    private void parsePrograms() throws JSONException {
        if (getRoot() != null) {
            // A missing loyaltyPrograms array, or an entry without name or code, throws
            // JSONException. A missing pattern or ffpCode becomes an empty string.
            loyaltyPrograms = getRoot().getJSONArray("loyaltyPrograms");
            for (int i = 0; i < loyaltyPrograms.length(); i++) {

                String currentProgram = loyaltyPrograms.getJSONObject(i).get("name").toString();
                String currentCode = loyaltyPrograms.getJSONObject(i).get("code").toString();
                String currentPattern =
                        loyaltyPrograms.getJSONObject(i).has("pattern")
                                ? loyaltyPrograms.getJSONObject(i).get("pattern").toString()
                                : "";
                String currentFFPCode =
                        loyaltyPrograms.getJSONObject(i).has("ffpCode")
                                ? loyaltyPrograms.getJSONObject(i).get("ffpCode").toString()
                                : "";
                nameByCode.put(currentCode, currentProgram);
                patternByName.put(currentProgram.replace(" ", ""), currentPattern);
                ffpCodeByName.put(currentProgram.replace(" ", ""), currentFFPCode);
                names.add(currentProgram);
                codes.add(currentCode);
            }
        }
    }

    /**
     * Returns the internal list itself, so a caller that modifies it changes the catalog.
     */
    public ArrayList<String> getNames() {
        return names;
    }

    /**
     * Scans the entries linearly with a case-insensitive match on the name. If two codes share a
     * name, which one is returned depends on HashMap order, and null means no match.
     */
    public String getCodeByName(String name) {
        for (HashMap.Entry<String, String> e : nameByCode.entrySet()) {
            if (name.equalsIgnoreCase(e.getValue())) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * The argument is compared with the space-stripped program names, ignoring case, so "sky club"
     * finds the entry stored under "SkyClub". An empty string is returned when nothing matches.
     */
    public @NonNull String getFfpCode2(String code) {
        return ffpCodeByName.entrySet()
                .stream()
                .filter(
                        entry -> {
                            String codeWithoutSpaces = code.replace(" ", "");
                            String key = entry.getKey().toString();
                            return codeWithoutSpaces.equalsIgnoreCase(key);
                        })
                .map(Map.Entry::getValue)
                .findFirst()
                .orElse("");
    }

    public JSONObject getRoot() {
        return root;
    }

    /**
     * Exact, case-sensitive code lookup; returns null for an unknown code.
     */
    public String getNameForCode(String code) {
        return nameByCode.get(code);
    }

    /**
     * Matches the same way as getFfpCode2, so an unknown program and a program without a pattern
     * both return an empty string.
     */
    public @NonNull String getPattern2(String code) {
        return patternByName.entrySet()
                .stream()
                .filter(
                        entry -> {
                            String codeWithoutSpaces = code.replace(" ", "");
                            String key = entry.getKey().toString();
                            return codeWithoutSpaces.equalsIgnoreCase(key);
                        })
                .map(Map.Entry::getValue)
                .findFirst()
                .orElse("");
    }
}
