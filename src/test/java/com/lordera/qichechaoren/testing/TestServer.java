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
        try {
            server = Server.start(Server.DEFAULT_PORT);
        } catch (BindException alreadyRunning) {
            // another sandbox of this JVM started it
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
