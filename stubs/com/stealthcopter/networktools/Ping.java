package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the networktools Ping: each probe times a TCP connection to the host's port 80,
 * run on a thread of its own. Every probe's result and, at the end (after setTimes probes or on
 * cancel), the totals go to the listener on that thread.
 */
public class Ping {
    private static final int PORT = 80;

    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);
    }

    private final String mAddress;
    private int mTimeOutMillis = 1000;
    private int mDelayMillis = 1000;
    private int mTimes = 1;
    private volatile boolean mCancelled;

    private Ping(String address) {
        mAddress = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        mTimeOutMillis = timeOutMillis;
        return this;
    }

    public Ping setDelayMillis(int delayMillis) {
        mDelayMillis = delayMillis;
        return this;
    }

    public Ping setTimes(int times) {
        mTimes = times;
        return this;
    }

    public void cancel() {
        mCancelled = true;
    }

    public Ping doPing(final PingListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long sent = 0;
                long lost = 0;
                float total = 0;
                for (int i = 0; i < mTimes && !mCancelled; i++) {
                    float time = probe();
                    sent++;
                    if (time > 0) {
                        total += time;
                    } else {
                        lost++;
                    }
                    listener.onResult(new PingResult(time));
                    if (i + 1 < mTimes) {
                        try {
                            Thread.sleep(mDelayMillis);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
                listener.onFinished(new PingStats(sent, lost, sent > lost ? total / (sent - lost) : 0));
            }
        }, "Ping " + mAddress).start();
        return this;
    }

    /** Milliseconds to connect, or 0 when the connection failed or timed out. */
    private float probe() {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            // The library probes with ICMP echo through the system ping command. Here a probe
            // counts as answered only if the host accepts a TCP connection on port 80, so hosts
            // that drop that port count as lost. The time also includes the TCP handshake.
            socket.connect(new InetSocketAddress(mAddress, PORT), mTimeOutMillis);
            return Math.max(0.001f, (System.nanoTime() - start) / 1e6f);
        } catch (IOException | IllegalArgumentException e) {
            return 0;
        }
    }
}
