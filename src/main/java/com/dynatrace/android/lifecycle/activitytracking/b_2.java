/*
 * Connects an ActiveActivityTracker to the app's activity lifecycle callbacks, handing this object
 * in as two of its collaborators, whose calls go on to ig.a_2.g(). Register with c and unregister
 * with d.
 */
package com.dynatrace.android.lifecycle.activitytracking;

import android.app.Application;

public class b_2 implements a_2, ng.c {
    private ActiveActivityTracker a;

    @Override
    public void a(ng.a_2 metrics) {
        ig.a_2.g().u(metrics);
    }

    @Override
    public void b(String name) {
        ig.a_2.g().n(name);
    }

    public void c(Application application) {

        a = new ActiveActivityTracker(
                new pg.a_2(),
                this,
                new c(),
                this);

        application.registerActivityLifecycleCallbacks(a);
    }

    /**
     * Clearing the field means a second call, or a call before c, does nothing.
     */
    public void d(Application application) {
        if (a != null) {
            application.unregisterActivityLifecycleCallbacks(a);
            a = null;
        }
    }
}
