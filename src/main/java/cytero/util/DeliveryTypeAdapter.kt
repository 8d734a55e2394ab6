package cytero.util

/** The list of delivery types, each with its delivery options. */
class DeliveryTypeAdapter {

    /** Told of the delivery option the member chose. */
    interface OnDeliveryTypeSelectedListener
}
