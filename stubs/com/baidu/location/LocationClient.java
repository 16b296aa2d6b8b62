// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which cannot be had
// here. The app only records the user's privacy consent, which the SDK requires before any
// location client is made.
package com.baidu.location;

public final class LocationClient {
    private static volatile boolean sAgreePrivacy;

    private LocationClient() {
    }

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }
}
