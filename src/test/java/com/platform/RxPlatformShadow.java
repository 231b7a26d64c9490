/*
 * A Robolectric shadow whose empty method replaces PlatformDependent's class setup.
 */
package com.platform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads android.os.Build through the system class loader, where the framework classes
 * only fail outside Robolectric's sandbox; its version probe is skipped here.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class RxPlatformShadow {
    /**
     * Robolectric runs __staticInitializer__ in place of a shadowed class's static block, so
     * PlatformDependent's static fields keep their defaults.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
