package com.android.internal.util;

/**
 * Stand-in for the hidden framework interface that Fresco 0.8.1 calls; Android 15 no longer has it.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
