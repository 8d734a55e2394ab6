package snackbar

import com.google.android.material.snackbar.Snackbar

/** A snackbar and whether it is shown, for the views that make room for it. */
data class SnackBarWrapper(val snackbar: Snackbar, val isShown: Boolean)
