/*
 * Stops fling-driven nested scrolling once the app bar has reached either end of its travel. Both
 * nested-scroll callbacks first let the standard AppBarLayout behavior move the bar. They then
 * pass the vertical delta to a shared edge check, which reads the bar's current offset and halts
 * the non-touch scroll on the target.
 */
package com.dalrolor.para.messenger.utilities;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void handleEdgeScroll(int dyUnconsumed, AppBarLayout child, View target, int type) {
        // Only non-touch (fling) scrolls are checked; other types pass through unchanged.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // Determine if nested scroll has encountered the edge of list
            int childScrollOffset = getTopAndBottomOffset();
            // An offset of 0 means fully expanded, and minus the total scroll range means fully
            // collapsed. For example, with a range of 200, an upward delta at offset 0 or a
            // downward delta at -200 counts as hitting the edge.
            if (dyUnconsumed < 0 && childScrollOffset == 0 || dyUnconsumed > 0 && childScrollOffset == -child.getTotalScrollRange()) {
                // Edge of list encountered; stop the nested scroll
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        handleEdgeScroll(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        handleEdgeScroll(dy, child, target, type);
    }

}
