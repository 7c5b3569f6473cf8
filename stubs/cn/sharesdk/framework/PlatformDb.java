/*
 * Stand-in for ShareSDK's PlatformDb, written from this app's calls: the sign-in record of a platform.
 * The service is not available in this build, so the record stays empty unless a tester imports one
 * (importData, as ShareSDK restores a saved sign-in); Platform.authorize() then answers with it.
 */
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {

    private JSONObject data = new JSONObject();

    /** The record as JSON (after a sign-in it holds "token" and "userID"). */
    public String exportData() {
        return data.toString();
    }

    /** Restores a record given as exportData() gives it. */
    public void importData(String json) {
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Forgets the record. */
    public void removeAccount() {
        data = new JSONObject();
    }

    boolean isValid() {
        return data.has("token") && data.has("userID");
    }
}
