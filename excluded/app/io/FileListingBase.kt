package app.io

import helpers.ResourceSupport
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import util.CollectionHelpers

abstract class FileListingBase : ResourceSupport() {

    companion object {
        /** Lists every entry of the directory [path]; the stream is always closed. */
        @JvmStatic
        @Throws(IOException::class)
        fun listDirectory(path: Path): List<Path> {
            // The "*" filter accepts every entry. Subdirectories are listed but not descended
            // into.
            val stream = Files.newDirectoryStream(path, "*")
            return stream.use { CollectionHelpers.toList(it) }
        }
    }
}
