/*
 * Holds one menu tile: the name and drawable for its icon, the visible title and the MenuAction
 * run when it is chosen. It also holds an optional animation and a badge colour, icon and text.
 * The constructor sets only the four core fields. All fields are package-private, so classes in
 * this package can read them without the getters.
 */
package com.lornevex.apps.shared.generic.activities;

import android.view.animation.Animation;

public class MenuModel {
    String iconName;
    int iconImage;
    String title;
    Animation animation;

    public Animation getAnimation() {
        return animation;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * These stay at 0 and null until their setters are called, since the constructor does not
     * touch them.
     */
    int badgeColor;
    int  badgeIcon;
    String badgetext;
    MenuAction menuAction;

    public MenuModel(String iconName, int iconImage, String title,MenuAction menuAction) {
        this.iconName = iconName;
        this.iconImage = iconImage;
        this.title = title;
        this.menuAction = menuAction;
    }


    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getIconImage() {
        return iconImage;
    }

    public void setIconImage(int iconImage) {
        this.iconImage = iconImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBadgeColor() {
        return badgeColor;
    }

    public void setBadgeColor(int badgeColor) {
        this.badgeColor = badgeColor;
    }

    public int getBadgeIcon() {
        return badgeIcon;
    }

    public void setBadgeIcon(int badgeIcon) {
        this.badgeIcon = badgeIcon;
    }

    public String getBadgetext() {
        return badgetext;
    }

    public void setBadgetext(String badgetext) {
        this.badgetext = badgetext;
    }

    public MenuAction getMenuAction() {
        return menuAction;
    }

    public void setMenuAction(MenuAction menuAction) {
        this.menuAction = menuAction;
    }
}
