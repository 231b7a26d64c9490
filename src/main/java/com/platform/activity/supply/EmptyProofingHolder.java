/*
 * Package-private class that declares no fields, methods or constructors.
 */
package com.platform.activity.supply;

class EmptyProofingHolder {
}
