package com.stealthcopter.networktools.ping;

/**
 * Stand-in for the networktools ping statistics, given when a run ends: probes sent and lost, and
 * the mean time of the ones answered.
 */
public class PingStats {
    private final long mPings;
    private final long mLost;
    private final float mAverageTime;

    public PingStats(long pings, long lost, float averageTime) {
        mPings = pings;
        mLost = lost;
        mAverageTime = averageTime;
    }

    @Override
    public String toString() {
        return "PingStats{pings=" + mPings + ", lost=" + mLost + ", averageTime=" + mAverageTime + "}";
    }
}
