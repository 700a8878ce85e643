// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves.
// No Firebase server is reachable here: fetches fail as "not available", so the app keeps its own toggles.
package com.google.firebase.remoteconfig;

import java.util.Set;

public class ConfigUpdate {
    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
