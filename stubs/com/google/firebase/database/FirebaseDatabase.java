// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here
// serves. No Firebase server is reachable here: every read fails as "not available", so the app keeps its own data.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(url, database);
        }
        return database;
    }

    /** Without a server there is nothing to cache, so this changes nothing. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /** No server to connect to. */
    public void goOnline() {
    }

    public void goOffline() {
    }
}
