/*
 * SwipeRefreshLayout that decides whether pull-to-refresh may start by checking a chosen set of
 * children instead of its own single target. setSwipeableChildren looks these children up by id
 * once. canChildScrollUp, which the parent consults before starting the gesture, then allows
 * refresh when at least one listed, shown child is at its top.
 */
package com.platform.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private View[] swipeableChildren;

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // With no children set, it reports that a child can scroll, so the refresh gesture never
        // starts.
        if ( null == swipeableChildren || swipeableChildren.length == 0 ) {
            return true;
        }
        for ( View view : swipeableChildren ) {

            // Ids that were not found and hidden views are skipped. If every listed view is
            // skipped, the result is true and refresh is blocked.
            if ( null == view ) continue;
            if ( !view.isShown() ) continue;
            if ( !canViewScrollUp( view ) ) {
                return false;
            }
        }
        return true;
    }

    public void setSwipeableChildren(int... ids) {
        assert ids != null;
        swipeableChildren = new View[ids.length];
        for ( int i = 0; i < ids.length; i++ ) {
            // findViewById searches this layout's own hierarchy, so this call needs the children
            // to be inflated already. An id that is not found leaves a null entry.
            swipeableChildren[i] = findViewById( ids[i] );
        }
    }

    private static boolean canViewScrollUp(View view) {
        // Below API 14, lists compare their first row with the top padding. For example, position
        // 0 with the first child's top at 8 and padding 8 means the list cannot scroll up.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
            return ViewCompat.canScrollVertically( view, -1 );
        } else if ( view instanceof AbsListView ) {
            final AbsListView absListView = (AbsListView) view;
            return absListView.getChildCount() > 0
                && ( absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt( 0 )
                .getTop() < absListView.getPaddingTop() );
        } else {
            return view.getScrollY() > 0;
        }
    }

}
