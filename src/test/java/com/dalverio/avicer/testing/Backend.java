package com.dalverio.avicer.testing;

import com.dalverio.avicer.stub.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The backend stand-in for tests: started once per JVM on a free loopback port, which the app reads
 * from the avicer.server property; each test gets a fresh data folder.
 */
public final class Backend {

    private static StandInServer server;

    private Backend() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer();
                String base = server.start(Files.createTempDirectory("standin").toFile(), 0);
                System.setProperty("avicer.server", base);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A new, empty data folder that the stand-in answers from. */
    public static Data fresh() {
        try {
            File dir = Files.createTempDirectory("standin").toFile();
            server().reset(dir);
            return new Data(dir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Request bodies the app sent to a path (Retrofit paths as in ApiService, or "app/..."). */
    public static java.util.List<String> sent(String path) {
        return server().received(path.startsWith("app/") ? path : "avic-prod/avic-aviation/" + path);
    }
}
