package com.zenrilix.ai.data.model

import java.io.File

/**
 * An avatar's folder under filesDir; folderName is its id.
 */
data class AvatarFolderModel(val folder: File, val folderName: String)
