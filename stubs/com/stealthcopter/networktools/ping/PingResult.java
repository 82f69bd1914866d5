package com.stealthcopter.networktools.ping;

/**
 * Stand-in for the networktools ping result: one probe's round trip in milliseconds, 0 when the
 * host could not be reached.
 */
public class PingResult {
    /**
     * The library's result also carries a reachable flag and an error. Here an unreachable host
     * shows only as a time of 0.
     */
    private final float mTimeTaken;

    public PingResult(float timeTaken) {
        mTimeTaken = timeTaken;
    }

    public float getTimeTaken() {
        return mTimeTaken;
    }
}
