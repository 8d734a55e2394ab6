package main

/**
 * What the main screen's start-up shows at a moment: whether every start-up check is done and
 * whether one of its dialogs is on screen.
 */
data class MainUiState(
    val checksDone: Boolean = false,
    val dialogShowing: Boolean = false,
)
