/*
 * Drives a pay-code screen. It loads the user's stored-value or credit-card payment methods from
 * WalletRepository, keeps the chosen card in an IxlaVoPageState, and fetches a QR code bitmap for
 * that card. Most UI actions record a pending choice in private fields and then call
 * updatePageState. That method merges the choice with the previous state, cancels polling and the
 * countdown, and then requests a code, reports an empty list, or loads the payment methods first.
 * getPaymentMethods calls updatePageState again once its list is stored, so a first selection runs
 * fetch list, pick index, fetch code.
 */
package ixlavo

import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payments91app.sdk.wallet.CardBrand
import com.payments91app.sdk.wallet.CodeType
import com.payments91app.sdk.wallet.CreditCardDetails
import com.payments91app.sdk.wallet.PayError
import com.payments91app.sdk.wallet.IxlaVoType
import com.payments91app.sdk.wallet.PayType
import com.payments91app.sdk.wallet.PaymentMethodsResponse
import com.payments91app.sdk.wallet.StoredValueDetails
import com.payments91app.sdk.wallet.WalletUser
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Every repository call sends accessToken and user.userId. State is written with value or
 * setValue, which LiveData allows only on the main thread, where viewModelScope coroutines run by
 * default.
 */
internal class IxlaVoViewModel(
    val repo: WalletRepository,
    val accessToken: String,
    val user: WalletUser,
) : BaseViewModel() {
    /**
     * Set true before each repository request, and set false by the success callback or by
     * onFinish.
     */
    val loading = MutableLiveData<Boolean>()
    val info = MutableLiveData<String>()

    private val mutableQrCode = MutableLiveData<ImageBitmap>()
    val qrCode: LiveData<ImageBitmap> get() = mutableQrCode

    private val mutableEmptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> get() = mutableEmptyState

    private val mutableAddCard = MutableLiveData<Boolean>()
    val addCard: LiveData<Boolean> get() = mutableAddCard

    private val mutableInstalmentOptions = MutableLiveData<InstalmentOptions>()
    val instalmentOptions: LiveData<InstalmentOptions> get() = mutableInstalmentOptions

    /**
     * Failures are posted here as PayError values, and clearResults sets it back to null.
     */
    val mutableError = MutableLiveData<PayError>()
    val error: LiveData<PayError> get() = mutableError

    val mutableInstalment = MutableLiveData<String>()
    val mutableStoredCode = MutableLiveData<String>()

    /**
     * Pending pay type from selectPayType. updatePageState uses it, sets it back to null, and
     * falls back to the page state's own payType when it is null.
     */
    private var payType: PayType? = null

    private val mutableEvents = MutableLiveData<IxlaVoEvent>()

    val mutablePageState = MutableLiveData<IxlaVoPageState>()
    val pageState: LiveData<IxlaVoPageState> get() = mutablePageState

    /**
     * Pending card choices from the select callbacks. updatePageState consumes them in the same
     * way as payType.
     */
    private var selectedStoredIndex: Int? = null
    private var selectedCardIndex: Int? = null

    /**
     * Reads requestId. The select methods and updatePageState fetch only when it is non-null.
     */
    private val transactionId: String? get() = requestId

    /**
     * cancelJob cancels and clears it every time updatePageState runs.
     */
    var pollingJob: Job? = null

    /**
     * cancelCountdown cancels it but keeps the reference.
     */
    var countdownTimer: CountDownTimer? = null

    /** The member's payment grant sent with a pay-code request; dropped when the backend refuses it. */
    var grantCode: String? = null

    /**
     * Fallback whenever pageState has no value yet. The function references let the card lists
     * call back into this view model.
     */
    val defaultPageState =
        IxlaVoPageState(
            storedValueState =
                IxlaVoStoredValueState(
                    onSelect = ::onStoredValueCardSelect,
                    onEntryClick = ::onStoredValueClick,
                ),
            creditCardState =
                CardListState(
                    onInstalmentClick = ::onInstalmentClick,
                    onAddCard = ::addCreditCard,
                    onSelect = ::onCreditCardSelect,
                ),
        )

    /**
     * A random UUID made once per view model instance.
     */
    var requestId: String = UUID.randomUUID().toString()

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Drops the reference after cancelling, so a later cancel is a no-op.
     */
    private fun cancelJob() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Example: choosing CreditCard after its list has loaded goes straight to updatePageState. The
     * first time, getPaymentMethods loads the list and then calls updatePageState itself.
     */
    fun selectPayType(payType: PayType) {
        this.payType = payType

        if (transactionId == null) {
            showEmptyState()
            return
        }

        if (hasItems(payType)) {
            updatePageState()
        } else {
            getPaymentMethods(payType, null)
        }
    }

    /**
     * Becomes true once a list is stored, even an empty one. An empty credit-card list therefore
     * leads to the EmptyCreditCard error, not another fetch.
     */
    private fun hasItems(payType: PayType): Boolean {
        val pageState = pageState.value
        return when (payType) {
            PayType.StoredValue -> pageState?.storedValueState?.cards != null
            PayType.CreditCard -> pageState?.creditCardState?.cards != null
        }
    }

    private fun updatePageState() {
        // previous is captured before resetPageState writes, and the final copy below is built
        // from it.
        val previous = pageState.value ?: defaultPageState

        val payType = this.payType ?: previous.payType
        val storedValueIndex =
            selectedStoredIndex
                ?: previous.storedValueState?.currentCardIndex
        val creditCardIndex =
            selectedCardIndex
                ?: previous.creditCardState?.currentCardIndex

        // Pending choices are cleared before any fetch so that a later call does not apply them
        // again. After this point they live only in the new page state.
        this.payType = null
        selectedStoredIndex = null
        selectedCardIndex = null

        cancelJob()
        resetPageState()

        mutablePageState.value =
            previous.copy(
                payType = payType,
                qrCode = null,
                expiryInSeconds = null,
                isCountingDown = false,
                storedValueState =
                    previous.storedValueState?.copy(
                        currentCardIndex = storedValueIndex,
                    ),
                creditCardState =
                    previous.creditCardState?.copy(
                        currentCardIndex = creditCardIndex,
                    ),
            )

        // A stored-value card resolves by its index alone. A credit card whose isDisabled is true
        // yields a null id, so no code is requested for it. Example: an index that points at a
        // disabled card falls into the branches below.
        val id =
            when (payType) {
                PayType.StoredValue -> {
                    storedValueIndex?.let { index ->
                        previous.storedValueState?.cards?.get(index)
                    }?.id
                }
                PayType.CreditCard -> {
                    creditCardIndex?.let { index ->
                        previous.creditCardState?.cards?.get(index)
                    }?.takeIf { it.isDisabled == false }?.id
                }
            }

        if (transactionId != null) {
            if (id != null) {
                loading.value = true
                viewModelScope.launch {
                    getQrCode(id)
                }
            } else if (hasItems(payType)) {
                pageState.value?.let { state ->
                    if (state.creditCardState?.cards?.isEmpty() == true &&
                        state.payType == PayType.CreditCard
                    ) {
                        mutableError.setValue(PayError.EmptyCreditCard)
                    }
                }

                mutablePageState.value =
                    pageState.value?.copy(
                        errorMessage = "",
                    )
            } else {
                // No list has been loaded yet for this pay type. getPaymentMethods will call back
                // into this method after storing one.
                getPaymentMethods(payType, null)
            }
        }
    }

    /**
     * For stored value, this reloads the list and keeps the current index if it is still in range.
     * For credit card, it only re-runs updatePageState, which requests a fresh code for the
     * current card without fetching the list again.
     */
    fun refreshPayType() {
        val pageState = pageState.value ?: defaultPageState
        when (pageState.payType) {
            PayType.StoredValue -> {
                val currentCardIndex =
                    pageState.storedValueState?.currentCardIndex

                getPaymentMethods(PayType.StoredValue, currentCardIndex)
            }
            PayType.CreditCard -> {
                updatePageState()
            }
        }
    }

    /** Fetches a new pay code for the selected card. */
    fun reload() {
        // Unlike updatePageState, this uses getOrNull, so an out-of-range index yields a null
        // method. It also neither cancels polling nor resets the state. The id and grantCode are
        // handed to PayCodeFetchCoroutine.
        val state = pageState.value ?: defaultPageState
        val method =
            when (state.payType) {
                PayType.StoredValue -> state.storedValueState?.run { currentCardIndex?.let { cards?.getOrNull(it) } }?.id
                PayType.CreditCard -> state.creditCardState?.run { currentCardIndex?.let { cards?.getOrNull(it) } }?.id
            }
        loading.value = true
        viewModelScope.launch { PayCodeFetchCoroutine(this@IxlaVoViewModel, method, grantCode).run() }
    }

    fun cancelCountdown() {
        countdownTimer?.cancel()
    }

    /**
     * Stops the countdown and clears expiryInSeconds and isCountingDown, leaving the cards and
     * selection as they are.
     */
    private fun resetPageState() {
        cancelCountdown()

        val pageState = pageState.value ?: defaultPageState

        mutablePageState.value =
            pageState.copy(
                expiryInSeconds = null,
                isCountingDown = false,
            )
    }

    private fun getPaymentMethods(
        payType: PayType,
        index: Int?,
    ) {
        // handleResult also clears this through onFinish, so the flag drops on failure as well.
        loading.value = true
        viewModelScope.launch {
            // Both failure callbacks report SystemFatalError. The trailing lambda handles a
            // successful PaymentMethodsResponse.
            handleResult(
                repo.getPaymentMethods(
                    accessToken,
                    user.userId,
                    payType.name,
                    "transaction",
                ),
                {
                    mutableError.setValue(PayError.SystemFatalError)
                },
                {
                    mutableError.setValue(PayError.SystemFatalError)
                },
                onFinish = { loading.setValue(false) },
            ) { result: PaymentMethodsResponse ->
                loading.setValue(false)
                val pageState = pageState.value ?: defaultPageState

                when (payType) {
                    PayType.StoredValue -> {
                        // Extract card data.
                        val cards =
                            ArrayList<StoredCardCode>(
                                result.items.mapNotNull { item ->
                                    PayType.fromCode(item.type).takeIf { it == PayType.StoredValue }?.let {
                                        // Items whose details are not StoredValueDetails still
                                        // become cards, with an empty code and name and a balance
                                        // of 0.
                                        val details = item.details as? StoredValueDetails
                                        StoredCardCode(
                                            id = item.id,
                                            code = details?.code ?: "",
                                            name = details?.name ?: "",
                                            isDefault = item.isDefault,
                                            balance = details?.balance ?: 0,
                                            type = IxlaVoType.fromCode(details?.type),
                                        )
                                    }
                                },
                            )

                        // A requested index is kept only while it is still valid. Example: with
                        // three cards, index 2 stays 2, while index 5 or null falls back to
                        // indexOfFirstOrNull over isDefault.
                        val cardIndex =
                            when {
                                index is Int && index in cards.indices -> index
                                else -> indexOfFirstOrNull(cards) { item -> item.isDefault }
                            }

                        // If the previous storedValueState is null, the copy stays null and the
                        // fetched cards are not kept.
                        mutablePageState.setValue(
                            pageState.copy(
                                payType = payType,
                                storedValueState =
                                    pageState.storedValueState?.copy(
                                        cards = cards,
                                        currentCardIndex = cardIndex,
                                    ),
                            ),
                        )
                    }
                    PayType.CreditCard -> {
                        // Extract card data.
                        val cards =
                            ArrayList<CardItem>(
                                result.items
                                    .mapNotNull { item ->
                                        PayType.fromCode(item.type).takeIf { it == PayType.CreditCard }
                                            ?.let {
                                                // Credit-card items without CreditCardDetails are
                                                // dropped from the list.
                                                val creditCardDetails = item.details as? CreditCardDetails
                                                creditCardDetails?.let { details ->
                                                    val lastFourStr = details.number.padStart(8, '*')
                                                    val lastFourLst = lastFourStr.chunked(4)
                                                    val lastFour = lastFourLst.joinToString(" ")
                                                    CardItem(
                                                        id = item.id,
                                                        brand = CardBrand.fromCode(details.brand),
                                                        expiryDate = details.expiry,
                                                        isDefault = item.isDefault,
                                                        lastFourPAN = lastFour,
                                                        flag = details.flag,
                                                        isDisabled = item.isDisabled,
                                                    )
                                                }
                                            }
                                    },
                            )

                        // Credit cards ignore the index argument and always start at the
                        // indexOfFirstOrNull result for isDefault.
                        val cardIndex =
                            indexOfFirstOrNull(cards) { item -> item.isDefault }

                        mutablePageState.setValue(
                            pageState.copy(
                                payType = payType,
                                creditCardState =
                                    pageState.creditCardState?.copy(
                                        cards = cards,
                                        currentCardIndex = cardIndex,
                                    ),
                            ),
                        )
                    }
                }

                // Runs after the list is stored, so updatePageState finds items and requests a
                // code for the chosen card.
                updatePageState()
            }
        }
    }

    private fun showEmptyState() {
        mutableEmptyState.value = true
    }

    /**
     * Resets the one-shot outputs. Without this, an observer that attaches later would receive the
     * last error, add-card or instalment value again.
     */
    fun clearResults() {
        mutableInstalment.value = null
        mutableInstalmentOptions.value = null
        mutableError.value = null
        mutableAddCard.value = false
        mutableStoredCode.value = null
    }

    /**
     * Stored-value selection by position. updatePageState then fetches that card's code.
     */
    fun onStoredValueCardSelect(index: Int) {
        selectedStoredIndex = index
        if (transactionId == null) {
            showEmptyState()
            return
        }
        updatePageState()
    }

    /**
     * Emits the card's id, not its code field.
     */
    fun onStoredValueClick(cardCode: StoredCardCode) {
        mutableStoredCode.value = cardCode.id
    }

    /**
     * Credit-card selection by position. If the card at that index is disabled, no code is
     * requested.
     */
    fun onCreditCardSelect(index: Int) {
        selectedCardIndex = index
        if (transactionId == null) {
            showEmptyState()
            return
        }
        updatePageState()
    }

    fun addCreditCard() {
        mutableAddCard.value = true
    }

    fun onInstalmentClick(code: String) {
        mutableInstalment.value = code
    }

    /**
     * Requests a payment code of type QRCode for cardId. On success the bitmap goes to qrCode, and
     * onFinish clears loading.
     */
    private suspend fun getQrCode(cardId: String) {
        handleResult(
            repo.getPaymentCode(
                accessToken,
                user.userId,
                CodeType.QRCode.name,
                cardId,
            ),
            {
                mutableError.setValue(PayError.SystemFatalError)
            },
            {
                mutableError.setValue(PayError.SystemFatalError)
            },
            onFinish = { loading.setValue(false) },
        ) { code: ImageBitmap ->
            mutableQrCode.value = code
        }
    }
}
