// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here serves.
// A sign-in service, not rebuilt: nobody is signed in, and signing in fails as "not available".
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Null: nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forException(new IllegalStateException("Firebase Authentication is not available"));
    }
}
