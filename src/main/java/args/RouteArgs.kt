package args

/** A screen's route arguments, read from its arguments bundle (a generated fromBundle). */
interface RouteArgs
