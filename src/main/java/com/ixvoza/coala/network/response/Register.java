package com.ixvoza.coala.network.response;

/**
 * Payload of the code requests (username and activation_code) and of the registration (uuid,
 * username, realname); the field names mirror the JSON keys.
 */
public class Register {

    private String uuid;
    private String username;
    private String realname;
    private String activation_code;

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public String getActivation_code() {
        return activation_code;
    }
}
