package paths

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** Resolves a picked image's Uri to a file path: a file Uri's own path, else the media store's data column. */
object UriPathResolver {
    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, true)) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getString(0)
        }
        return null
    }
}
