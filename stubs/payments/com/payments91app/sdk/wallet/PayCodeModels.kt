// Stand-in for the payments SDK's pay-code models in com.payments91app.sdk.wallet (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** The wallet member; [id] identifies them to the wallet's backend. */
data class WalletUser(val id: String) {
    val userId: String get() = id
}

/** What a payment method pays with. */
enum class PayType {
    StoredValue,
    CreditCard;

    companion object {
        fun fromCode(code: String?): PayType? = values().find { it.name.equals(code, ignoreCase = true) }
    }
}

/** The kind of pay code drawn for a payment method. */
enum class CodeType { QRCode }

/** A credit card's brand. */
enum class CardBrand {
    Visa, Master, Jcb, Unknown;

    companion object {
        fun fromCode(code: String?): CardBrand = values().find { it.name.equals(code, ignoreCase = true) } ?: Unknown
    }
}

/** A stored-value card's kind. */
enum class IxlaVoType {
    Member, Gift, Unknown;

    companion object {
        fun fromCode(code: String?): IxlaVoType = values().find { it.name.equals(code, ignoreCase = true) } ?: Unknown
    }
}

/** What the pay-code page can ask the user to do with their cards. */
enum class CardAction { AddCreditCard }

/** The errors the pay-code page shows. */
enum class PayError { EmptyCreditCard, SystemFatalError, MethodError }

/** A stored-value card's details. */
data class StoredValueDetails(val code: String?, val name: String?, val balance: Int?, val type: String?)

/** A credit card's details; [number] is its last four digits. */
data class CreditCardDetails(val brand: String?, val expiry: String?, val number: String, val flag: String?)

/** One payment method of the member; [details] is a [StoredValueDetails] or a [CreditCardDetails]. */
data class PaymentMethod(
    val id: String,
    val type: String,
    val isDefault: Boolean,
    val isDisabled: Boolean,
    val details: Any?,
)

/** The member's payment methods. */
data class PaymentMethodsResponse(val items: List<PaymentMethod>)

/** A pay code to show and the seconds until it expires. */
data class PayCodeResponse(val payCode: String?, val expiresIn: Long?)
