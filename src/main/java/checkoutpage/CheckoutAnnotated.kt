package checkoutpage

/** The checkout page, whose JsiEventBinding (none yet) names its message. */
class CheckoutAnnotated
