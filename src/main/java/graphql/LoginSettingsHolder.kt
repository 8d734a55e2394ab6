package graphql

/**
 * The result of one GraphQL request: [data] is the query's `Data` object (for example
 * `GetCmsHeaderQuery.Data`), or null when the server sent none.
 */
class LoginSettingsHolder(val data: Any?)
