package com.lordera.qichechaoren.testing;

import java.io.IOException;
import java.net.BindException;

import server.Server;

/** Starts the stand-in server once per JVM on the port the app's base-URL setting names by default. */
public final class TestServer {
    private static Server server;

    private TestServer() {
    }

    public static synchronized void ensure() {
        if (server != null) {
            return;
        }
        // The port may still be held by the JVM of the test class before; another sandbox of this JVM may hold it for good.
        for (int attempt = 0; attempt < 50 && server == null; attempt++) {
            try {
                server = Server.start(Server.DEFAULT_PORT);
            } catch (BindException busy) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
