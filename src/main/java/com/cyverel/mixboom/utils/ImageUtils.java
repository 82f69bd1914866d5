/*
 * Downloads a picture over HTTP on a background thread, writes it to the cache folder, and reports
 * the file path through a Handler message.
 */
package com.cyverel.mixboom.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyverel.mixboom.MXApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches pictures to share.
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";

    private ImageUtils() {
    }

    /**
     * Downloads the picture at url on a background thread into the app's cache folder and sends
     * the handler a message whose obj is the file's path, or "" when the download failed.
     */
    public static void setImageBitmap(final String url, final Handler handler) {
        // A new thread is started for each call, with no pooling or cancelling.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The empty string stands for failure, and it is also what an empty url gives.
                String path = "";
                if (!TextUtils.isEmpty(url)) {
                    // The timestamp in the name gives each download its own file; two downloads in
                    // the same millisecond would share one. The files are not deleted here.
                    File file = new File(MXApplication.getContext().getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
                    try {
                        download(url, file);
                        path = file.getAbsolutePath();
                    } catch (IOException e) {
                        LogUtil.i(TAG, "setImageBitmap: e = " + e);
                    }
                }
                // obtain(handler) sets the target, so the message (what 0) is handled on the
                // handler's thread even though it is sent from this worker.
                Message msg = Message.obtain(handler);
                msg.obj = path;
                msg.sendToTarget();
            }
        }).start();
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each time out after 10 seconds and throw IOException, which is reported
        // as "".
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // Any status other than 200 counts as failure and is thrown as an IOException.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            // The connection is disconnected whether the copy succeeds or fails.
            conn.disconnect();
        }
    }
}
