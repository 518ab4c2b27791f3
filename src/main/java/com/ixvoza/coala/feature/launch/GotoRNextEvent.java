package com.ixvoza.coala.feature.launch;

/**
 * Carries a user name and code; no subscriber for it appears in these files.
 */
public class GotoRNextEvent {

    public String userName;

    public String code;

    public GotoRNextEvent(String username, String code) {
        this.userName = username;
        this.code = code;
    }

}
