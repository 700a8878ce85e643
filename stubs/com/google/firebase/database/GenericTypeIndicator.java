// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here
// serves. No Firebase server is reachable here: every read fails as "not available", so the app keeps its own data.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclassed anonymously to name a generic type, such as Map<String, Item>, for DataSnapshot.getValue. */
public abstract class GenericTypeIndicator<T> {

    Type type() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
