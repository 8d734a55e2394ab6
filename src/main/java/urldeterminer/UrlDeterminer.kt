package urldeterminer

/** A determiner of links, as route modules list them. */
typealias UrlDeterminer<T> = determiner.TargetDeterminer<T>
