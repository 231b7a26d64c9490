/*
 * Declares an empty final class that has no fields, methods or constructors.
 */
package com.platform.activity;

public final class ActivityHelper {
}
