package app.member.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The login screen's view model; tells the screen when a forced password reset is done. */
class MainLoginViewModel : ViewModel() {
    private val mutablePasswordReset = MutableLiveData<Boolean>()
    val passwordReset: LiveData<Boolean> = mutablePasswordReset

    fun onPasswordReset() {
        mutablePasswordReset.value = true
    }
}
