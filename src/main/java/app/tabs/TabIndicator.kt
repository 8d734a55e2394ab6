/*
 * Keeps remembered indicator widths for each tab and builds a modifier that moves and resizes a
 * tab indicator while a pager scrolls. The indicator is centred in the current tab and slides
 * toward the target tab by the pager's page offset. The widths list needs an entry for every page
 * index that is read.
 */
package app.tabs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.math.abs
import kotlin.math.absoluteValue

@Composable
fun rememberIndicatorWidths(count: Int): SnapshotStateList<Dp> {
    // The list is filled once with count zero entries; because remember has no key, a later change
    // of count does not resize it.
    return remember { mutableStateListOf<Dp>().apply { repeat(count) { add(0.dp) } } }
}

@ExperimentalPagerApi
fun Modifier.indicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
    indicatorWidths: SnapshotStateList<Dp>,
): Modifier {
    val currentTab = tabPositions[pagerState.currentPage]
    val targetPage = pagerState.targetPage
    val currentPage = pagerState.currentPage

    // While the pager has not picked a different target, aim at the neighbour in the swipe direction
    val targetIndex = when {
        // A negative offset aims at the previous page and any other offset at the next page; a
        // null target leaves targetIndex null.
        targetPage != null && targetPage == currentPage -> {
            when {
                pagerState.currentPageOffset < 0f -> {
                    pagerState.currentPage - 1
                }

                else -> {
                    pagerState.currentPage + 1
                }
            }
        }

        else -> {
            targetPage
        }
    }
    // An index past either end gives no target tab, so the indicator stays centred in the current
    // tab.
    val targetTab = targetIndex?.let { tabPositions.getOrNull(it) }

    val currentTabWidth = indicatorWidths[pagerState.currentPage]

    val indicatorOffset: Dp
    val indicatorWidth: Dp

    if (targetTab == null) {
        indicatorOffset = (currentTab.left + currentTab.right - currentTabWidth) / 2f
        indicatorWidth = currentTabWidth
    } else {
        val targetPageDiff = targetIndex!! - pagerState.currentPage
        val targetTabWidth = indicatorWidths[targetIndex]
        // Progress is scaled by the page distance. For example, an offset of 0.5 toward a tab two
        // pages away gives 0.25.
        val pageOffsetProgress = pagerState.currentPageOffset / kotlin.math.max(abs(targetPageDiff), 1)
        // Each end is (left + right − width) / 2, the left edge that centres the indicator; a tab
        // from 0 to 100dp with a 40dp width gives 30dp.
        indicatorOffset =
            lerp(
                (currentTab.left + currentTab.right - currentTabWidth) / 2,
                (targetTab.left + targetTab.right - targetTabWidth) / 2,
                pageOffsetProgress.absoluteValue
            )

        indicatorWidth =
            lerp(
                currentTabWidth,
                targetTabWidth,
                pageOffsetProgress.absoluteValue
            ).value.absoluteValue.dp
    }

    return fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(indicatorWidth)
}
