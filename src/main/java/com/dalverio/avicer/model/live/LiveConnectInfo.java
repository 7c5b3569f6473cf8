package com.dalverio.avicer.model.live;

/**
 * Reply of Chat/Connect: server is the chat WebSocket url; websocketId names this connection in
 * later chat calls.
 */
public class LiveConnectInfo {
    private String server;
    private String websocketId;

    public String getServer() {
        return server;
    }

    public String getWebsocketId() {
        return websocketId;
    }
}
