/*
 * RecyclerView decoration that gives every item the same left, right and bottom insets from
 * dimension resources and leaves top untouched.
 */
package ralreno;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContextHolder;
import app.core.DimenIds;

/**
 * 定義分界線的間隔
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getDimensionPixelSize rounds each dimension to whole pixels, at least one for a non-zero
        // size, so the gaps scale with screen density; the lookups repeat for each item.
        outRect.left = AppContextHolder.getResources().getDimensionPixelSize(DimenIds.small_margin_left);
        outRect.right = AppContextHolder.getResources().getDimensionPixelSize(DimenIds.small_margin_right);
        outRect.bottom = AppContextHolder.getResources().getDimensionPixelSize(DimenIds.xsmall_space);
    }

}
