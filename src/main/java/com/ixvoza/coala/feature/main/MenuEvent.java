/*
 * Bus event carrying the MainActivity.MenuType chosen from the menu.
 */
package com.ixvoza.coala.feature.main;

public class MenuEvent {

    public MainActivity.MenuType menuType;

    public MenuEvent(MainActivity.MenuType type) {
        this.menuType = type;

    }

}
