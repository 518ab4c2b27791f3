/*
 * Empty event type with no fields; its type alone is the signal.
 */
package com.ixvoza.coala.feature.launch;

public class LoginEvent {

    public LoginEvent(){}

}
