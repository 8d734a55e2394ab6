package location

/** The user's position, under the package the store map imports it from. */
typealias UserLocation = v2.UserLocation
