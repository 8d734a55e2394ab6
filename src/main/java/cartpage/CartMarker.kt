package cartpage

/** The cart page, whose JsiEventBinding (none yet) names its tab message. */
class CartMarker
