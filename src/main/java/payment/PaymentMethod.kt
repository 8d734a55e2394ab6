/*
 * Maps each payment method to the string value it is exchanged as. That value can differ from the
 * constant name: CreditCardOnceStripe holds "CreditCardOnce_Stripe", and ICashPay holds
 * "icashPay". from looks a string up case-insensitively in declaration order and falls back to
 * Unknown.
 */
package payment

enum class PaymentMethod(val value: String) {
    Wallet("Wallet"),
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce("CreditCardOnce"),
    Family("Family"),
    SevenEleven("SevenEleven"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    CreditCardOnceStripe("CreditCardOnce_Stripe"),
    GooglePay("GooglePay"),
    PXPay("PXPay"),
    JKOPay("JKOPay"),
    ICashPay("icashPay"),
    OpenWallet("OpenWallet"),
    EasyWallet("EasyWallet"),
    PayMe("EWallet_PayMe"),
    Aftee("Aftee"),
    Atome("Atome"),
    HiLife("HiLife"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    PoyaPay("PoyaPay"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    BoCPay("BoCPay_SwiftPass"),
    UnionPay_EftPay("UnionPay_EftPay"),
    PXPayPlus("PXPayPlus"),
    PlusPay("PlusPay"),
    FamilyMartOnlinePay("FamilyMartOnlinePay"),

    OnlineBank("OnlineBanking_Razer"),
    GrabPay("GrabPay_Razer"),
    Boost("Boost_Razer"),
    TNG("TNG_Razer"),

    TwoCTwoP("TwoCTwoP"),

    /**
     * Also the result of any unmatched lookup, so callers cannot tell an input of "unknown" from
     * an unrecognized one.
     */
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String): PaymentMethod {
            return try {
                // first throws NoSuchElementException when nothing matches, and the catch turns
                // that into Unknown. For example, from("ICASHPAY") gives ICashPay, and from("foo")
                // gives Unknown.
                values().first {
                    it.value.equals(
                        value,
                        ignoreCase = true
                    )
                }
            } catch (e: Exception) {
                Unknown
            }
        }
    }
}
