// Stand-in for the Dynatrace Android agent (com.dynatrace.agent:agent-android), which no registry here serves.
// Monitoring SDK, not rebuilt: it records nothing and sends nothing.
package com.dynatrace.android.lifecycle.event;

/** Activity lifecycle event kinds; this stand-in records none, so it names none. */
public enum ActivityEventType {
}
