package app.core

import com.torlanix.R

/** The product page's dialog styles. */
object ProductStyleResources {
    /** The bottom-sheet dialogs' theme. */
    @JvmField
    val TorlaNixBottomSheetDialogStyle = R.style.TorlaNixBottomSheetDialogStyle

    /** How the SKU sheet slides in and out. */
    @JvmField
    val NormalSkuDialogAnimation = R.style.NormalSkuDialogAnimation
}
