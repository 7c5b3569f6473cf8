package com.dalverio.avicer.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.java_websocket.WebSocket;
import org.java_websocket.server.WebSocketServer;
import org.robolectric.shadows.ShadowDialog;

/** What others do in a live room on the stand-in, and the room's dialogs. */
final class Room {

    /** Accounts of the stand-in: Ann (1) watches, Host (2) streams. */
    static final String USERS = "{\"users\":[{\"id\":1,\"nickName\":\"Ann\",\"accessToken\":\"viewer\"},"
            + "{\"id\":2,\"nickName\":\"Host\",\"accessToken\":\"host\"}]}";

    private Room() {
    }

    /**
     * Runs the room's 10-second heartbeat, one beat at a time, until the condition holds; each beat's
     * requests (online count, status check, reconnect) get time to answer before the next.
     */
    static void beatUntil(BooleanSupplier condition) {
        for (int beat = 0; beat < 5; beat++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            if (Ui.await(condition, 2000)) {
                return;
            }
        }
        throw new AssertionError("not after 5 heartbeats");
    }

    /** The stand-in's chat server drops every socket, as a lost connection would. */
    static void dropChat() throws ReflectiveOperationException {
        Field field = Backend.server().getClass().getDeclaredField("chat");
        field.setAccessible(true);
        for (WebSocket socket : ((WebSocketServer) field.get(Backend.server())).getConnections()) {
            socket.close();
        }
    }

    /** A user sends a message to the chat channel of live 5, as another phone would. */
    static void sendAs(String token, String message) {
        try {
            new OkHttpClient().newCall(new Request.Builder()
                    .url(AppConfig.SERVER + "/avic-prod/avic-aviation/api/services/app/Chat/SendChannelMessage")
                    .header("Authorization", "Bearer " + token)
                    .post(RequestBody.create(MediaType.parse("application/json"),
                            "{\"channel\":\"5\",\"message\":" + message + "}")).build()).execute().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The showing message dialog that says the text, or null. */
    static Dialog saying(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.tv_msg);
            if (dialog.isShowing() && message != null && message.getText().toString().equals(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** The last shown dialog of the type. */
    static <T extends Dialog> T last(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                found = type.cast(dialog);
            }
        }
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    /** Taps the text shown under the root: the nearest view holding it that takes clicks. */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
