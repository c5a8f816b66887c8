/*
 * Holds the swipe mode choices, Single or Multiple.
 */
package com.zenvitec.ui.swipe.util;

public class Attributes {

    /**
     * Swipe Mode
     */
    public enum Mode {
        Single, Multiple
    }
}
