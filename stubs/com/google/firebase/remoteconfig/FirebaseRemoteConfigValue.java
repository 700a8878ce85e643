// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves.
// No Firebase server is reachable here: fetches fail as "not available", so the app keeps its own toggles.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /** @throws IllegalArgumentException when the value is no boolean */
    boolean asBoolean();
}
