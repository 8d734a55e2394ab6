package modules

/** A feature module's entry, found by ServiceLoader from its `@AutoService(ModuleApi::class)` registration. */
interface ModuleApi
