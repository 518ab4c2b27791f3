/*
 * Marker event posted by LoginFragment's register button; LoginActivity opens RegisterActivity.
 */
package com.ixvoza.coala.feature.launch;

public class RegisterEvent {
    
    public RegisterEvent(){}

}
