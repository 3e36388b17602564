package com.lordera.qichechaoren.framework;

import android.net.Uri;

import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TestServer.ensure() gives up when the port is still held (e.g. by the previous test JVM that is
 * shutting down): retry until the stand-in server at the app's base URL answers.
 */
public final class FrameworkServer {

    private FrameworkServer() {
    }

    public static void ensure() {
        Uri base = Uri.parse(ApiUrls.baseUrl);
        for (int i = 0; i < 50; i++) {
            TestServer.ensure();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(base.getHost(), base.getPort()), 500);
                return;
            } catch (java.io.IOException notYet) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
