/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.platform.activity.specimen;

class EmptyStub
{
}
