// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here
// serves. No Firebase server is reachable here: every read fails as "not available", so the app keeps its own data.
package com.google.firebase.database;

/** A path in the database. */
public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }
}
