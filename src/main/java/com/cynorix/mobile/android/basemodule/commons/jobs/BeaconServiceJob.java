package com.cynorix.mobile.android.basemodule.commons.jobs;

/**
 * Job ids: each job type owns its own range, so jobs of different types never share an id.
 */
public final class BeaconServiceJob {

    private BeaconServiceJob() {
    }

    /**
     * The id of the job of the given type for the given key (a constant of the job, or the id of
     * what it is about): the type in the high 16 bits, the key's low 16 bits below it.
     */
    public static int createJobId(int jobType, int key) {
        return (jobType << 16) | (key & 0xFFFF);
    }
}
