package com.ixvoza.coala.network.response;

/**
 * User returned by a login; uuid serves as the session token, and profile may be absent.
 */
public class Login {

    private String uuid;
    private String username;
    private String realname;
    public Profile profile;

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }
}
