/*
 * Two-value state, OPEN or CLOSED, for something that toggles.
 */
package com.platform.activity.myplatformnquiry;

enum ToggleState {
    OPEN,
    CLOSED
}
