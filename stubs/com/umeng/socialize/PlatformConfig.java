/*
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served): the platform keys
 * are accepted and not used.
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
    }
}
