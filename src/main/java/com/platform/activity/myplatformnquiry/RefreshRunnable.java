/*
 * Runnable that, when run, calls showBackToTop on the MyCapacity it was created with. The private
 * constructor leaves create as the way to build one.
 */
package com.platform.activity.myplatformnquiry;

final class RefreshRunnable implements Runnable {

    private final MyCapacity capacity;

    private RefreshRunnable(MyCapacity capacity) {
        this.capacity = capacity;
    }

    public static Runnable create(MyCapacity capacity){
        return new RefreshRunnable(capacity);
    }

    @Override
    public void run() {
        capacity.showBackToTop();
    }
}
