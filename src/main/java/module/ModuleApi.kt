package module

/** A piece of a screen that a feature module provides (e.g. a sale page view). */
interface ModuleApi
