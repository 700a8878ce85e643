package com.cynorix.mobile.android.basemodule.commons.jobs;

import java.util.Map;

/**
 * Work that a push message starts: a JobScheduler2 holds it under a key, and a push message whose
 * data carries that key runs it with the message's data.
 */
public interface Job {

    void run(Map<String, String> data);
}
