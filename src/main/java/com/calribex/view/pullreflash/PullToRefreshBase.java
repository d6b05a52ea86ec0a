/*
 * Stacks a header, a child view built by the subclass and a footer vertically, and turns downward
 * drags on that child into a pull-to-refresh gesture. onInterceptTouchEvent watches each gesture
 * and takes it over once the finger has moved down past the touch slop while the child is at its
 * top. onTouchEvent then sizes the header to half the drag distance and, on release, either starts
 * a refresh or collapses the header. mPullRefreshing and mPullLoading record the two busy states.
 * Each is set when its listener callback fires and cleared only by the matching Complete method. A
 * refresh blocks new drags and new loads, and a load blocks further loads.
 */
package com.calribex.view.pullreflash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;

/**
 * A vertical LinearLayout holding a header, the refreshable view and a footer. Dragging down
 * while the view is at its top grows the header; released past the threshold it refreshes
 * (onPullDownToRefresh) until onPullDownRefreshComplete. With scroll loading on, reaching the
 * end shows the footer and calls onPullUpToRefresh once, until onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Both callbacks run on the UI thread, either from touch handling or from a posted runnable.
     * Each must be answered with its matching Complete method, or the busy flag stays set and
     * blocks later starts.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** A drag of N pixels pulls the header N / RESISTANCE pixels. */
    private static final float RESISTANCE = 2.0f;

    private View mHeader;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderHint;
    private View mFooter;
    private T mRefreshableView;
    private OnRefreshListener<T> mListener;

    private boolean mScrollLoadEnabled = false;
    /**
     * True from the start of a refresh until onPullDownRefreshComplete. While it is set, new drags
     * are refused and onScrollToEnd does nothing.
     */
    private boolean mPullRefreshing = false;
    /**
     * True from onPullUpToRefresh until onPullUpRefreshComplete. It keeps the footer visible and
     * blocks further load callbacks.
     */
    private boolean mPullLoading = false;
    /**
     * Whether the current gesture belongs to this layout rather than to the child. It is reset on
     * every down, up and cancel event.
     */
    private boolean mIsBeingDragged = false;
    /**
     * Y position of the last down event, in this layout's coordinates. The pull distance is
     * measured from here, not from the point where the drag passed the slop.
     */
    private float mDownY;
    /**
     * Minimum downward travel, in pixels, before a drag is claimed. Smaller moves still reach the
     * child as taps or scrolls.
     */
    private int mTouchSlop;
    /** Header height: also the pull distance that starts a refresh. */
    private int mThreshold;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converts 60 dp to pixels. At density 2.0 the threshold is 120 px, which takes a 240 px
        // drag to reach because of RESISTANCE.
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passes this as the parent only to get matching layout params and does not attach the
        // view; addView below attaches it with its own params.
        mHeader = inflater.inflate(XmwR.layout.xmw_pull_to_refresh_header, this, false);
        mHeaderProgress = mHeader.findViewById(XmwR.id.pull_to_refresh_header_progressbar);
        mHeaderHint = mHeader.findViewById(XmwR.id.pull_to_refresh_header_hint_textview);
        mFooter = inflater.inflate(XmwR.layout.xmw_pull_to_load_footer, this, false);
        // This subclass hook runs inside the base constructor, before the subclass's own field
        // initializers, so implementations cannot rely on subclass instance fields.
        mRefreshableView = createRefreshableView(context, attrs);

        // The header starts at height 0, and setHeaderHeight changes only that height. The child
        // has weight 1 and height 0, so it fills the space the header and footer leave.
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so a downward drag may start a refresh. */
    protected abstract boolean isReadyForPullDown();

    /** True when the refreshable view shows its last item. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
        // If a load is still running, the footer stays visible until onPullUpRefreshComplete hides
        // it.
        if (!scrollLoadEnabled && !mPullLoading) {
            mFooter.setVisibility(GONE);
        }
    }

    /** After delayMillis shows the header refreshing and calls onPullDownToRefresh. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // Runs startPullRefreshing on the UI thread after the delay. Unlike a drag, this path does
        // not consult mPullRefreshing or isReadyForPullDown.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // Clears the flag first so a new drag can start, then resets the hint and collapses the
        // header to 0, which also hides it.
        mPullRefreshing = false;
        mHeaderProgress.setVisibility(GONE);
        mHeaderHint.setText(XmwR.string.xlistview_header_hint_normal);
        setHeaderHeight(0);
    }

    public void onPullUpRefreshComplete() {
        mPullLoading = false;
        mFooter.setVisibility(GONE);
    }

    /**
     * Called by subclasses when the refreshable view reaches its end; starts loading more when
     * scroll loading is on and nothing is loading (checked again on the next frame).
     */
    protected void onScrollToEnd() {
        // Early exit: scroll callbacks fire many times during a fling, and this avoids posting a
        // runnable for each one.
        if (!mScrollLoadEnabled || mPullLoading || mPullRefreshing) {
            return;
        }
        // Deferred to a later pass of the message loop. The state is checked again there because a
        // refresh or another load may have started in the meantime. Without this second check, two
        // scroll events posted together would each call onPullUpToRefresh.
        post(new Runnable() {
            @Override
            public void run() {
                if (mScrollLoadEnabled && !mPullLoading && !mPullRefreshing && isReadyForPullUp()) {
                    mPullLoading = true;
                    mFooter.setVisibility(VISIBLE);
                    if (mListener != null) {
                        mListener.onPullUpToRefresh(PullToRefreshBase.this);
                    }
                }
            }
        });
    }

    private void startPullRefreshing() {
        mPullRefreshing = true;
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderHint.setText(XmwR.string.xlistview_header_hint_loading);
        // Holds the header at exactly the threshold height during a refresh, whatever the length
        // of the drag was.
        setHeaderHeight(mThreshold);
        if (mListener != null) {
            mListener.onPullDownToRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = height;
        mHeader.setLayoutParams(lp);
        // A height of 0 hides the header entirely. This keeps the header's layout height as the
        // single source of its shown size, which the release check reads.
        mHeader.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    private boolean canStartDrag(float y) {
        // Only downward travel counts, because y - mDownY is negative for upward moves. For
        // example, with a 16 px slop, a drag from y=100 to y=117 qualifies if the child is at its
        // top and no refresh is running.
        return !mPullRefreshing && y - mDownY > mTouchSlop && isReadyForPullDown();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking strips the pointer-index bits from the action. Secondary-pointer actions then
        // fall through to the default branch.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point but never intercepts a down event, so the child still
                // receives the gesture from its beginning.
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && canStartDrag(ev.getY())) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child. The child receives
        // ACTION_CANCEL, and later events go to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mIsBeingDragged = false;
                // Returning true on down keeps the rest of this gesture coming here when no child
                // consumed the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    if (!canStartDrag(ev.getY())) {
                        // Declines the move until the slop and top-of-list checks pass, so the
                        // gesture is not claimed too early.
                        return false;
                    }
                    mIsBeingDragged = true;
                }
                // RESISTANCE halves the drag: 300 px down gives a 150 px header. Dragging back
                // above the start point gives a negative pull, which is clamped to 0 below.
                int pull = (int) ((ev.getY() - mDownY) / RESISTANCE);
                setHeaderHeight(Math.max(pull, 0));
                // Compares the raw pull, not the clamped height. With a 120 px threshold, the hint
                // switches to ready once the drag reaches 240 px.
                mHeaderHint.setText(pull >= mThreshold
                        ? XmwR.string.xlistview_header_hint_ready
                        : XmwR.string.xlistview_header_hint_normal);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Reads the last height set during the move. With a 120 px threshold,
                    // releasing at 130 px starts a refresh and releasing at 100 px collapses the
                    // header.
                    if (mHeader.getLayoutParams().height >= mThreshold) {
                        startPullRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
