/*
 * Item holding possibly null smart tag labels from a GraphQL query, plus a separate count.
 */
package app.product.items

import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.product.ApplicableActivityCallback

class SmartTagsItem(
    val tags: List<Android_smartTagDataQuery.Label>?,
    val count: Int
) : ApplicableActivityCallback
