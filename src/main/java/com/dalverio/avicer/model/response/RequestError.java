package com.dalverio.avicer.model.response;

/**
 * The error part of the api envelope: message is the general text, details the specific reason when
 * the server gives one.
 */
public class RequestError {
    private String message;
    private String details;

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
