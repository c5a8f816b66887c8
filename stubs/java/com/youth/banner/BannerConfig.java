// Stands in for the youth Banner's BannerConfig (com.youth.banner): style and indicator place constants.
package com.youth.banner;

public class BannerConfig {
    /** banner style: a row of dots */
    public static final int CIRCLE_INDICATOR = 1;
    /** indicator gravity: centred at the bottom */
    public static final int CENTER = 6;
}
