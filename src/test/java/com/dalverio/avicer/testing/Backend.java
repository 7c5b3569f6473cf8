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

    /**
     * A new, empty data folder that the stand-in answers from. Also opens ButterKnife's click guard,
     * which an earlier test may have left shut by ending between a click and its reset.
     */
    public static Data fresh() {
        try {
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            File dir = Files.createTempDirectory("standin").toFile();
            server().reset(dir);
            return new Data(dir);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Request bodies the app sent to a path (Retrofit paths as in ApiService, or "app/..."). */
    public static java.util.List<String> sent(String path) {
        return server().received(path.startsWith("app/") ? path : "avic-prod/avic-aviation/" + path);
    }
}
