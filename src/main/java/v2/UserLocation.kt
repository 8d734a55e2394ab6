package v2

/** A position of the user, in degrees. */
data class UserLocation(val latitude: Double, val longitude: Double)
