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
     * which an earlier test may have left shut by ending between a click and its reset, and
     * unregisters from EventBus the screens that earlier tests left open.
     */
    public static Data fresh() {
        try {
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            dropEarlierSubscribers();
            File dir = Files.createTempDirectory("standin").toFile();
            server().reset(dir);
            return new Data(dir);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Subscribers whose context belongs to an earlier test's application. */
    private static void dropEarlierSubscribers() throws ReflectiveOperationException {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.lang.reflect.Field field = bus.getClass().getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        android.app.Application now = org.robolectric.RuntimeEnvironment.getApplication();
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) field.get(bus)).keySet())) {
            android.content.Context context = null;
            if (subscriber instanceof android.app.Activity) {
                context = ((android.app.Activity) subscriber).getApplication();
            } else if (subscriber instanceof android.support.v4.app.Fragment) {
                android.app.Activity host = ((android.support.v4.app.Fragment) subscriber).getActivity();
                context = host == null ? null : host.getApplication();
            } else if (subscriber instanceof android.view.View) {
                context = ((android.view.View) subscriber).getContext().getApplicationContext();
            } else if (subscriber instanceof android.app.Dialog) {
                context = ((android.app.Dialog) subscriber).getContext().getApplicationContext();
            }
            if (context != null && context != now) {
                bus.unregister(subscriber);
            }
        }
    }

    /** Request bodies the app sent to a path (Retrofit paths as in ApiService, or "app/..."). */
    public static java.util.List<String> sent(String path) {
        return server().received(path.startsWith("app/") ? path : "avic-prod/avic-aviation/" + path);
    }
}
