// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here
// serves. No Firebase server is reachable here: every read fails as "not available", so the app keeps its own data.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A read of the data under a path, ordered by key and limited to a key range. */
public class Query {
    protected final String path;

    Query(String path) {
        this.path = path;
    }

    public Query orderByKey() {
        return this;
    }

    public Query startAt(String key) {
        return this;
    }

    public Query endAt(String key) {
        return this;
    }

    /** Fails: there is no server and no cached copy. */
    public Task<DataSnapshot> get() {
        return Tasks.forException(new IllegalStateException("Firebase Realtime Database is not available: " + path));
    }
}
