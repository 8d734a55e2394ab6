/*
 * Finds an app photo in the shared MediaStore image collection by its folder under Pictures and
 * its display name, returning a content URI or null.
 */
package zenmetix

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import app.config.AppConfig

@StabilityInferred(parameters = 0)
object MediaStoreUtils {
    fun getPicturesRelativePath(): String = "Pictures/${AppConfig.AppSettings.getPhotoFolderName()}"

    @RequiresApi(Build.VERSION_CODES.Q)
    fun findImageUri(contentResolver: ContentResolver, photoName: String): Uri? {
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection = "relative_path=? AND _display_name=?"
        // The folder gets a trailing slash appended because relative_path is compared as an exact
        // string.
        val selectionArgs = arrayOf("${getPicturesRelativePath()}/", photoName)

        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.count < 1) return null
            // If several images share the name, only the first row is used.
            cursor.moveToFirst()
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val id = cursor.getLong(idColumn)
            return ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
        }
        // Reached when the query returns no cursor.
        return null
    }
}
