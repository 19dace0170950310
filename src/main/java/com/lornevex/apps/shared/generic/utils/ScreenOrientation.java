/*
 * Lists the three screen orientation choices: automatic, portrait and landscape.
 */
package com.lornevex.apps.shared.generic.utils;

public enum ScreenOrientation {

    AUTO, PORTRAIT, LANDSCAPE;
}
