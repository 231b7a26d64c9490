/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.platform.activity;

class PlaceholderWidget {
}
