/*
 * Posts one report as a UTF-8 JSON body over HTTP POST and returns true only on a 2xx answer.
 * Every exception or other status becomes false; nothing is thrown to the caller.
 */
package com.xm.xm_log_lib;

import com.xm.core.CS;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts one stat report (JSON) to the stat host, CS.http_url, under its event type.
 */
public class StatSender {

    /**
     * @return true when the host answered 2xx
     */
    public boolean sendLog(String message, String type) {
        if (message == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            // A null type falls back to the "TrackP2P" path segment after CS.http_url.
            String url = CS.http_url + "/" + (type == null ? "TrackP2P" : type);
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading are each bounded at ten seconds, and the call blocks its
            // thread while it waits.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // The body stream is closed by the try-with-resources before the response code is
            // read.
            try (OutputStream os = connection.getOutputStream()) {
                os.write(message.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            // Disconnecting in finally runs on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
