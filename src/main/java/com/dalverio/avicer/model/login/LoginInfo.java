package com.dalverio.avicer.model.login;

/**
 * Reply of the login calls (TokenAuth/Authenticate, external login, phone binding), also posted on
 * EventBus to tell screens that the user logged in; a LoginInfo with userId 0 tells them that the
 * user logged out. After an external login shouldBind asks for a phone number first, and registeId
 * names the pending account for that binding.
 */
public class LoginInfo {
    private String accessToken;
    private long userId;
    private boolean shouldBind;
    private String registeId;

    public LoginInfo(long userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isShouldBind() {
        return shouldBind;
    }

    public String getRegisteId() {
        return registeId;
    }
}
