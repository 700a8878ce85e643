// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here serves.
// A sign-in service, not rebuilt: nobody is signed in, and signing in fails as "not available".
package com.google.firebase.auth;

/** A signed-in user; none exists here. */
public abstract class FirebaseUser {
}
