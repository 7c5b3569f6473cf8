package com.dalverio.avicer.model.live;

/**
 * A message from the live chat socket, sent by userId. chatType says what it is: "chanMsg" a chat
 * line, "liveEnd"/"liveClose" the end of the stream.
 */
public class MessageInfo {
    private String chatType;
    private int userId;
    private String nickName;
    private String content;

    public String getChatType() {
        return chatType;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }
}
