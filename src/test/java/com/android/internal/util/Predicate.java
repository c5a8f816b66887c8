package com.android.internal.util;

/**
 * Test-only shim: Fresco's image pipeline references this hidden framework interface, which a real
 * device has and Robolectric's android-all 15 (SDK 35) no longer holds.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
