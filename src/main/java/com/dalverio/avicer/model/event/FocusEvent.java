package com.dalverio.avicer.model.event;

/**
 * Says that the current user followed (isFocus true) or unfollowed the user userId, so open lists
 * can update that user's follow button.
 */
public class FocusEvent {
    public long userId;
    public boolean isFocus;
}
