package lanrivel.androidapp.com.lanrivel.main_flow.welcome.helper_classes

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Snaps a LinearLayoutManager list to blocks of items instead of single items. A block is as many
 * items as fit in the RecyclerView at once, and a fling moves at most maxFlingBlocks blocks.
 * The callback hears the block start position when a snap is decided and again when the scroll
 * has settled there.
 */
class SnapToBlock(private val maxFlingBlocks: Int) : SnapHelper() {

    private var recyclerView: RecyclerView? = null
    private var snapBlockCallback: SnapBlockCallback? = null
    private var orientationHelper: OrientationHelper? = null
    private var helperLayoutManager: RecyclerView.LayoutManager? = null

    /**
     * Position of the block the last snap was aimed at, reported again once scrolling stops.
     */
    private var priorSnapPosition = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && priorSnapPosition != RecyclerView.NO_POSITION) {
                snapBlockCallback?.onBlockSnapped(priorSnapPosition)
            }
        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        orientationHelper = null
        recyclerView?.addOnScrollListener(scrollListener)
        super.attachToRecyclerView(recyclerView)
    }

    fun setSnapBlockCallback(callback: SnapBlockCallback?) {
        snapBlockCallback = callback
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        val helper = getOrientationHelper(layoutManager)
        val distance = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        if (layoutManager.canScrollHorizontally()) out[0] = distance else out[1] = distance
        return out
    }

    /**
     * Picks the block start nearest to the list start, so a released drag settles on a whole block.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is LinearLayoutManager || layoutManager.childCount == 0) return null
        val helper = getOrientationHelper(layoutManager)
        val blockSize = getBlockSize(layoutManager)
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION) return null
        val firstView = layoutManager.findViewByPosition(firstPosition) ?: return null
        var snapPosition = blockStart(firstPosition, blockSize)
        // More than half of the first block scrolled away moves the snap on to the next block.
        val hidden = helper.startAfterPadding - helper.getDecoratedStart(firstView) +
                (firstPosition - snapPosition) * helper.getDecoratedMeasurement(firstView)
        if (hidden > blockSize * helper.getDecoratedMeasurement(firstView) / 2 &&
            snapPosition + blockSize < layoutManager.itemCount) {
            snapPosition += blockSize
        }
        val snapView = layoutManager.findViewByPosition(snapPosition)
        if (snapView != null) notifyBlockSnap(snapPosition)
        return snapView
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is LinearLayoutManager || layoutManager.childCount == 0) return RecyclerView.NO_POSITION
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        val firstView = layoutManager.findViewByPosition(firstPosition) ?: return RecyclerView.NO_POSITION
        val helper = getOrientationHelper(layoutManager)
        val blockSize = getBlockSize(layoutManager)
        val velocity = if (layoutManager.canScrollHorizontally()) velocityX else velocityY
        val forward = if (layoutManager.reverseLayout) velocity < 0 else velocity > 0

        // The fling distance in whole blocks, at least one and at most maxFlingBlocks.
        val distances = calculateScrollDistance(velocityX, velocityY)
        val distance = abs(if (layoutManager.canScrollHorizontally()) distances[0] else distances[1])
        val blockLength = max(1, blockSize * helper.getDecoratedMeasurement(firstView))
        val blocks = min(max(1, distance / blockLength), max(1, maxFlingBlocks))

        val currentBlock = blockStart(firstPosition, blockSize)
        var target = if (forward) currentBlock + blocks * blockSize else currentBlock - (blocks - 1) * blockSize
        target = min(max(target, 0), layoutManager.itemCount - 1)
        target = blockStart(target, blockSize)
        notifyBlockSnap(target)
        return target
    }

    private fun notifyBlockSnap(snapPosition: Int) {
        priorSnapPosition = snapPosition
        snapBlockCallback?.onBlockSnap(snapPosition)
    }

    private fun blockStart(position: Int, blockSize: Int) = position - position % blockSize

    /**
     * The number of items that fit in the RecyclerView, measured on the first laid out child.
     */
    private fun getBlockSize(layoutManager: RecyclerView.LayoutManager): Int {
        val child = layoutManager.getChildAt(0) ?: return 1
        val helper = getOrientationHelper(layoutManager)
        val itemLength = helper.getDecoratedMeasurement(child)
        return if (itemLength <= 0) 1 else max(1, helper.totalSpace / itemLength)
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = orientationHelper
        if (helper != null && helperLayoutManager === layoutManager) return helper
        helperLayoutManager = layoutManager
        return (if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)).also { orientationHelper = it }
    }

    /**
     * Both calls carry the adapter position of the first item of the block.
     */
    interface SnapBlockCallback {
        fun onBlockSnap(snapPosition: Int) {}
        fun onBlockSnapped(snapPosition: Int) {}
    }
}
