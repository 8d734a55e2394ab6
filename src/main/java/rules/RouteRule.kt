package rules

/** A rule of a regex URL determiner: the links it matches. */
class RouteRule(val pattern: Regex)
