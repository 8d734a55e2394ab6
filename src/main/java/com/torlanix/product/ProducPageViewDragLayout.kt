/*
 * Stacks two full-height pages vertically, with child 0 above child 1, and lets the user drag
 * between them with a ViewDragHelper. Dragging either child moves the other by the same delta, so
 * the two stay joined. On release, the callback picks a target page, records it through
 * setCurrentPageIndex and slides the child there, with computeScroll driving each animation frame.
 * Touch interception is allowed only when the visible page's recycler view cannot scroll further
 * toward the other page. The selected index drives onLayout and is saved and restored with the
 * instance state, and each selection also restyles the product activity's toolbar and both
 * fragments' pull-up text and header.
 */
package com.torlanix.product

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.core.DispatchingListener
import com.torlanix.R
import display.ElevationUtils
import items.PleasePullUpItem as ProductPullUpItem

class ProducPageViewDragLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs, 0) {

    /**
     * Declares no members, but the registered listener must be a DispatchingListener whose target
     * is a ProductPageActivity, because setCurrentPageIndex casts it that way.
     */
    interface OnScreenSelectedListener {

    }

    /**
     * The zero-based index is stored first, so onLayout and onSaveInstanceState see it even when
     * no listener is set; the UI updates below run only with a listener. Indexes 0 and 1 restyle
     * the toolbar and flip the pull-up text and the second-screen header in opposite ways, and any
     * other index changes nothing visible.
     */
    fun setCurrentPageIndex(index: Int) {
        this.currentPage = index
        listener?.run {
            val activity = (this as DispatchingListener).target as ProductPageActivity
            activity?.run {
                when (index) {
                    0 -> {
                        elevateToolbar(1f)
                        // Past the first screen's threshold, the toolbar helper restores its own
                        // state; otherwise the logo is hidden and the title child at
                        // toolbarTitleIndex is made fully opaque.
                        when (firstScreenFragment?.isScrolledPastThreshold()) {
                            true -> productToolbarHelper.refresh()
                            else -> {
                                productToolbarHelper.logoView.imageAlpha = 0
                                productToolbarHelper.toolbarContainer
                                        ?.getChildAt(productToolbarHelper.toolbarTitleIndex)
                                        ?.alpha = 1f
                            }
                        }

                        // 指示 first screen 顯示"上拉繼續瀏覽"文字
                        firstScreenFragment?.run {
                            // The flag is set on the adapter item so a later rebind shows the
                            // text. The bound view is also updated if that position is laid out
                            // now; findViewByPosition returns null otherwise, and the let block is
                            // skipped.
                            val position = adapter.positionOf(ProductPullUpItem::class.java)
                            (adapter.getItem(position) as ProductPullUpItem).showPullUpText = true
                            recyclerView.layoutManager!!.findViewByPosition(position)?.let {
                                it.findViewById<View>(R.id.viewholder_product_please_pull_up_textview)!!.visibility = View.VISIBLE
                            }
                        }
                        // 指示 second screen 隱藏 header
                        secondScreenFragment?.headerHolder?.headerView?.visibility = View.INVISIBLE
                    }
                    1 -> {
                        // The toolbar is flattened to zero elevation only when there is HTML
                        // content; without it, the elevation set for page 0 stays.
                        if (hasHtmlContent()) {
                            ElevationUtils.elevate(toolbar, ElevationUtils.LevelZero)
                        }
                        productToolbarHelper.refresh()

                        // 指示 first screen 隱藏"上拉繼續瀏覽"文字
                        firstScreenFragment?.run {
                            val position = adapter.positionOf(ProductPullUpItem::class.java)
                            (adapter.getItem(position) as ProductPullUpItem).showPullUpText = false
                            recyclerView.layoutManager!!.findViewByPosition(position)?.let {
                                it.findViewById<View>(R.id.viewholder_product_please_pull_up_textview)!!.visibility = View.INVISIBLE
                            }
                        }
                        // 指示 second screen 顯示 header
                        secondScreenFragment?.headerHolder?.headerView?.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Zero-based: 0 is the first page and 1 is the second.
     */
    val currentPageIndex: Int
        get() = currentPage

    /** The first page's view (child 0). */
    val firstScreenView: View
        get() = topView

    /** Selects the page by its number, 1 being the first page. */
    fun updatePage(pageNumber: Int) {
        setCurrentPageIndex(pageNumber - 1)
    }

    /**
     * A sensitivity of 1.0f keeps ViewDragHelper's default touch slop.
     */
    internal var dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1.0f, DragCallback())
    private var currentPage = 0
    private lateinit var topView: View
    private lateinit var bottomView: View
    /**
     * The distance between the two pages' tops, taken from the first page's measured height in
     * onLayout; it is 0 until the first layout pass.
     */
    private var pageHeight: Int = 0
    private var firstScreenRecyclerView: View? = null
    private var secondScreenRecyclerView: View? = null
    /**
     * While an index is -1, onInterceptTouchEvent looks that page's recycler view up by id.
     */
    private var firstRecyclerIndex = -1
    private var secondRecyclerIndex = -1

    private var listener: OnScreenSelectedListener? = null

    fun setOnScreenSelectedListener(listener: OnScreenSelectedListener?) {
        this.listener = listener
    }

    /**
     * Either child can be captured, but clamping limits the first page to moving up and the second
     * page to moving down from top 0.
     */
    private inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        /**
         * Shifts the other page by the same dy so the two stay edge to edge; the invalidate keeps
         * frames coming while dragging.
         */
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            when (changedView) {
                topView -> {
                    bottomView.offsetTopAndBottom(dy)
                }
                bottomView -> {
                    topView.offsetTopAndBottom(dy)
                }
            }
            ViewCompat.postInvalidateOnAnimation(this@ProducPageViewDragLayout)
        }

        /**
         * A nonzero range lets ViewDragHelper treat the child as vertically draggable when it
         * decides whether to intercept a gesture.
         */
        override fun getViewVerticalDragRange(child: View): Int {
            return child.height
        }

        /**
         * Example: dragging the first page down to top 30 returns 0, so it cannot move below its
         * rest position; the second page dragged to top -30 also returns 0.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            var top = top
            if ((child == topView && top > 0) ||
                    (child == bottomView && top < 0)) {
                top = 0
            }
            return top
        }

        /**
         * A release switches pages when it flings toward the other page faster than 100 px/s or the page moved more than 100 px;
         * otherwise the child settles back to top 0. For example, the first page released at top
         * -150 slides to -pageHeight and page 1 is selected.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Stays 0, the snap-back target, when no switch threshold is met.
            var top = 0
            if (releasedChild == topView) {
                // A negative yvel is an upward fling. The page index and the analytics event are
                // set at release, before the slide finishes.
                if (yvel < -100 || Math.abs(releasedChild.top) > 100) {
                    top = -pageHeight
                    setCurrentPageIndex(1)
                    AnalyticsTracker.getInstance().sendEvent(
                            context.getString(R.string.ga_category_product_page),
                            context.getString(R.string.ga_action_product_page_page_change),
                            context.getString(R.string.ga_label_product_page_page_change_first_to_second)
                    )
                }
            } else if (releasedChild == bottomView) {
                // A positive yvel is a downward fling; for example, the second page released at
                // top 150 slides to pageHeight and page 0 is selected.
                if (yvel > 100 || releasedChild.top > 100) {
                    top = pageHeight
                    setCurrentPageIndex(0)
                    AnalyticsTracker.getInstance().sendEvent(
                            context.getString(R.string.ga_category_product_page),
                            context.getString(R.string.ga_action_product_page_page_change),
                            context.getString(R.string.ga_label_product_page_page_change_second_to_first)
                    )
                }
            }

            // smoothSlideViewTo returns true while motion remains; the invalidate then leads to
            // computeScroll, which keeps stepping the settle.
            if (dragHelper.smoothSlideViewTo(releasedChild, 0, top)) {
                ViewCompat.postInvalidateOnAnimation(this@ProducPageViewDragLayout)
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
        }
    }

    init {
        dragHelper = ViewDragHelper.create(this, 1.0f, DragCallback())
    }

    /**
     * Advances a settle started in onViewReleased by one frame and schedules the next until
     * continueSettling reports it is done. Each step passes through onViewPositionChanged, so the
     * other page follows.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Needs at least two inflated children: child 0 is the first page and child 1 the second.
     * topView and bottomView are lateinit, so any touch or layout before this point throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        topView = getChildAt(0)
        bottomView = getChildAt(1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A top of 0 or more means the first page is on screen, so its list is checked for having
        // reached its bottom; on the second page, the check is for reaching the top. The
        // requestDisallowInterceptTouchEvent calls resolve to this layout, because the found views
        // are typed as View. True is requested while the list can still scroll or was not found.
        if (topView.top >= 0) {   // topView 可以拖拉的時候, 要去 intercept event
            // top view是第一頁,找到第一頁的recycler view
            if (firstRecyclerIndex == -1) {
                firstScreenRecyclerView = topView.findViewById(R.id.fragment_product_first_screen_recyclerview)
            }
            // 當recycler view已經滑到底(不能再滑)時,允許攔截
            firstScreenRecyclerView?.run {
                if (!canScrollVertically(1)) {   // 1 => bottom
                    requestDisallowInterceptTouchEvent(false)
                } else {
                    requestDisallowInterceptTouchEvent(true)
                }
            } ?: let {
                requestDisallowInterceptTouchEvent(true)
            }
        } else {
            // bottom view 是第二頁,找到第二頁的recycler view
            if (secondRecyclerIndex == -1) {
                secondScreenRecyclerView = bottomView.findViewById(R.id.fragment_product_second_screen_recyclerview)
            }
            // 當recycler view已經滑到頂(不能再滑)時,允許攔截
            secondScreenRecyclerView?.run {
                if (!canScrollVertically(-1)) {   // -1 => top
                    requestDisallowInterceptTouchEvent(false)
                } else {
                    requestDisallowInterceptTouchEvent(true)
                }
            } ?: let {
                requestDisallowInterceptTouchEvent(true)
            }
        }

        // Mid-transition, for example a top of -300 and a bottom of 1620, no gesture is
        // intercepted; otherwise ViewDragHelper decides.
        if (topView.top < 0 && topView.bottom > 0) { // topView 在不可拖拉的中間狀態時
            return false
        } else {
            return dragHelper.shouldInterceptTouchEvent(ev)
        }
    }

    /**
     * Places the pages from currentPage, not from the drag offsets. Example with a 1920 px layout
     * and children measured at 1920 px: on page 0 the first page spans 0..1920 and the second
     * 1920..3840; on page 1 they span -1920..0 and 0..1920. Any other index places neither child.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        when (currentPage) {
            0 -> {
                topView.layout(l, 0, r, height)
                pageHeight = topView.measuredHeight
                bottomView.layout(l, pageHeight, r, pageHeight * 2)
            }
            1 -> {
                topView.layout(l, -height, r, 0)
                pageHeight = topView.measuredHeight
                bottomView.layout(l, 0, r, pageHeight)
            }
        }
    }

    /**
     * Children get this layout's own specs, so each page can be as tall as the layout, which takes
     * the spec sizes as its own size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val desireWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val desireHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(
                ViewGroup.resolveSizeAndState(desireWidth, widthMeasureSpec, 0),
                ViewGroup.resolveSizeAndState(desireHeight, heightMeasureSpec, 0))
    }

    /**
     * Restores only the field; the toolbar and fragment changes in setCurrentPageIndex do not run.
     * requestLayout makes onLayout place the pages for the restored index.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        currentPage = ss.pageIndex
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.pageIndex = currentPage
        return ss
    }

    /**
     * Always returns true so this layout keeps receiving the rest of the gesture; exceptions from
     * processTouchEvent are printed, and the event is still consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            dragHelper.processTouchEvent(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return true
    }

    /**
     * Carries the page index across save and restore. writeToParcel and the Parcel constructor
     * must keep the same order: the super state first, then the int.
     */
    class SavedState : BaseSavedState {

        var pageIndex = 0

        constructor(parcelable: Parcelable?) : super(parcelable)

        constructor(source: Parcel) : super(source) {
            pageIndex = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeInt(pageIndex)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                    object : Parcelable.Creator<SavedState> {
                        override fun createFromParcel(source: Parcel): SavedState {
                            return SavedState(source)
                        }

                        override fun newArray(size: Int): Array<SavedState?> {
                            return arrayOfNulls(size)
                        }
                    }
        }
    }
}
