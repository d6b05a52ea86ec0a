/*
 * Supplies a plain ListView as the refreshable child and reports its scroll position to the base
 * class. Its scroll listener calls onScrollToEnd both while the last item is in view and when
 * scrolling settles there. The base class then decides whether a load actually starts.
 */
package com.calribex.view.pullreflash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * PullToRefreshBase around a ListView; scrolling to the last item loads more when scroll
 * loading is on.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Skips the finger-dragging state, so the call happens once a fling ends or the
                // list goes idle at the bottom. Repeated calls during a load are dropped by
                // onScrollToEnd's own checks.
                if (scrollState != SCROLL_STATE_TOUCH_SCROLL && isReadyForPullUp()) {
                    onScrollToEnd();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onScrollToEnd();
                }
            }
        });
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        // An empty list, or one not yet laid out, counts as being at its top, so it can still be
        // pulled to refresh.
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        // The list is at its top only when item 0 is the first visible row and its top edge is not
        // above the list's top padding. A partly scrolled first row does not count.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView listView = getRefreshableView();
        int count = listView.getCount();
        // count - 1 is the last index. An empty list is never ready, so no load is requested when
        // nothing is shown.
        return count > 0 && listView.getLastVisiblePosition() >= count - 1;
    }
}
