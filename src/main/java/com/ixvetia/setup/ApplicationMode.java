/*
 * Declares an enum with no constants, so no value of this type can exist.
 */
package com.ixvetia.setup;

public enum ApplicationMode{

        ;
        }
