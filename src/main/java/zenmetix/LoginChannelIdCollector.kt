/*
 * Stores each emitted channel id in the view model's lineChannelId; missing data or id stores an
 * empty string.
 */
package zenmetix

import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.FlowCollector

class LoginChannelIdCollector(private val viewModel: BrivaNorViewModelV3) : FlowCollector<LoginLineInfo> {
    override suspend fun emit(value: LoginLineInfo) {
        viewModel.lineChannelId.setValue(
            value.getData()?.getLoginChannelId() ?: ""
        )
    }
}
