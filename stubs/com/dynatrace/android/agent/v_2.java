// Stand-in for the Dynatrace Android agent (com.dynatrace.agent:agent-android), which no registry here serves.
// Monitoring SDK, not rebuilt: it records nothing and sends nothing.
package com.dynatrace.android.agent;

/** The agent handle that lifecycle reporting is given. */
public class v_2 {
}
