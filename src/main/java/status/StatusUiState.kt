package status

/** What a status view shows: a loading note, an error with its [message], or nothing ([Hidden]). */
sealed class StatusUiState {
    object Loading : StatusUiState()
    data class Error(val message: String) : StatusUiState()
    object Hidden : StatusUiState()
}
