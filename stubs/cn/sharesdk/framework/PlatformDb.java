/*
 * Stand-in for ShareSDK's PlatformDb, written from this app's calls: the sign-in record of a platform.
 * No sign-in ever succeeds in this build, so the record is empty.
 */
package cn.sharesdk.framework;

import org.json.JSONObject;

public class PlatformDb {

    private final JSONObject data = new JSONObject();

    /** The record as JSON (after a sign-in it would hold "token" and "userID"). */
    public String exportData() {
        return data.toString();
    }
}
