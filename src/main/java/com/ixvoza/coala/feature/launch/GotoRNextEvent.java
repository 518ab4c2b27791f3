package com.ixvoza.coala.feature.launch;

/**
 * Carries the user name and code of register step 1; RegisterActivity opens step 2 with them.
 */
public class GotoRNextEvent {

    public String userName;

    public String code;

    public GotoRNextEvent(String username, String code) {
        this.userName = username;
        this.code = code;
    }

}
