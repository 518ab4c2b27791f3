/*
 * Marker event; LaunchActivity answers it by setting "Gruid" and opening the guide screen.
 */
package com.ixvoza.coala.feature.launch;

/**
 * 登陆或注册
 */
public class LoginOrRegisterEvent {
    
    public LoginOrRegisterEvent() {
        
    }

}
