/*
 * Stand-in for youth Banner 1.4.x's BannerConfig (com.youth.banner:banner, not served): the
 * indicator style and gravity values Banner takes (the app also passes them as the numbers 0, 1
 * and 7: no indicator, circles, right).
 */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
