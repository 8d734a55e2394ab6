package viewmodel

import androidx.lifecycle.ViewModel
import app.observers.LiveDataSource

/**
 * The main screen's view model. [mainEvent] carries the wallet login response that opens the
 * wallet's membership card page.
 */
class MainViewModel : ViewModel() {

    val mainEvent = lazy { LiveDataSource<String?>() }

    /** Opens the wallet's membership card page with this login response. */
    fun openMembershipCard(loginResponse: String?) {
        mainEvent.value.value = loginResponse
    }
}
