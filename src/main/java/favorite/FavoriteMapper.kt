package favorite

import com.torlanix.graphql.api.FavoriteListQuery

/** Maps the favorite list from the backend to the sale page ids the app keeps. */
object FavoriteMapper {

    /** The favorite sale page ids, or null when the backend sent no list. */
    @JvmStatic
    fun map(favorite: FavoriteListQuery.Favorite?): List<Long>? = favorite?.salePageIds
}
