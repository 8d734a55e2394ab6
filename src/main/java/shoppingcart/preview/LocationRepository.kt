package shoppingcart.preview

/** The cart preview's loading state, as its view model posts it. */
class LocationRepository(val isLoading: Boolean)
