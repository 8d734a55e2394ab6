/*
 * Builds a WelcomeViewModel for ViewModelProvider from the given context, wiring in a
 * WelcomePageRepo and a ConfigRepository backed by ConfigDataSource.
 */
package app.welcome

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uiconfig.ConfigDataSource
import uiconfig.ConfigRepository

class WelcomeViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WelcomeViewModel::class.java)) {

            // The unchecked cast holds because the requested class accepts WelcomeViewModel.
            return WelcomeViewModel(
                WelcomePageRepo(context),
                ConfigRepository(ConfigDataSource(context))
            ) as T
        }
        // Any other requested class is rejected with this exception.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
