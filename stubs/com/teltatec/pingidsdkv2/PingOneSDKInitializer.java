// Stand-in for the PingOne MFA SDK (the part that src/main/java/com/teltatec does not hold), which no registry here
// serves. A sign-in service, not rebuilt: every call reports "not available" through its callback.
package com.teltatec.pingidsdkv2;

import android.content.Context;
import androidx.startup.Initializer;
import java.util.Collections;
import java.util.List;

/** The androidx.startup component that readies the SDK; there is nothing to ready here. */
public class PingOneSDKInitializer implements Initializer<Void> {

    @Override
    public Void create(Context context) {
        return null;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
