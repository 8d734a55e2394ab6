package ixlavo

import androidx.compose.ui.graphics.ImageBitmap
import com.payments91app.sdk.wallet.CardBrand
import com.payments91app.sdk.wallet.IxlaVoType
import com.payments91app.sdk.wallet.PayType

/**
 * The pay-code page: the pay type shown, its pay code ([payCode] drawn as [qrCode] and [barcode]) with
 * the seconds left, and the stored-value and credit-card lists.
 */
data class IxlaVoPageState(
    val payType: PayType = PayType.StoredValue,
    val payCode: String = "",
    val qrCode: ImageBitmap? = null,
    val barcode: ImageBitmap? = null,
    val expiryInSeconds: Long? = null,
    val isCountingDown: Boolean = false,
    val errorMessage: String? = null,
    val storedValueState: IxlaVoStoredValueState? = null,
    val creditCardState: CardListState? = null,
)

/** The credit-card list with its callbacks. */
data class CardListState(
    val cards: List<CardItem>? = null,
    val currentCardIndex: Int? = null,
    val onInstalmentClick: (String) -> Unit = {},
    val onAddCard: () -> Unit = {},
    val onSelect: (Int) -> Unit = {},
)

/** A credit card; [lastFourPAN] is the masked number. */
data class CardItem(
    val id: String,
    val brand: CardBrand,
    val expiryDate: String?,
    val isDefault: Boolean,
    val lastFourPAN: String,
    val flag: String?,
    val isDisabled: Boolean,
)

/** A stored-value card and its [balance]. */
data class StoredCardCode(
    val id: String,
    val code: String,
    val name: String,
    val isDefault: Boolean,
    val balance: Int,
    val type: IxlaVoType,
)

/** The instalment choices of a credit card. */
data class InstalmentOptions(val options: List<String>)

/** A one-time event of the pay-code page. */
sealed class IxlaVoEvent

/** The index of the first item that matches [predicate], or null. */
fun <T> indexOfFirstOrNull(items: List<T>, predicate: (T) -> Boolean): Int? =
    items.indexOfFirst(predicate).takeIf { it >= 0 }
