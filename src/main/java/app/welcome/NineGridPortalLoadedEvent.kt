package app.welcome

/** Tells that the home's nine-grid portal is ready. */
class NineGridPortalLoadedEvent
