package paymentpage

/** The payment page, whose JsiEventBinding (none yet) names its message. */
class PaymentAnnotated
