package be

import android.content.Intent
import android.util.Log
import app.avatar.LoadAvatarBitmaps
import app.context.g_2
import ce.q_2
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.ui.crop.CropActivity
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import ld.p_2
import o0.d_2
import rd.c_2
import parsing.m_2
import parsing.t_2
import xc.h_2
import xc.w_2
import xd.b0_2
import xd.b1_2
import xd.c1_2
import xd.k1_2
import xd.n_2
import java.io.File
import java.util.NoSuchElementException

/**
 * Each branch casts context, first and second to its own types, so a caseIndex paired with the
 * wrong argument types throws ClassCastException.
 */
class ActionDispatcher(val context: Any, val caseIndex: Int) : p_2 {

    override fun invoke(first: Any?, second: Any?): Any? = when (caseIndex) {

        // Counts context elements that match the collector's context; Int.MIN_VALUE marks a mismatch.
        0 -> {
            val collector = context as o_2
            var emitted = first as Int
            val element = second as g_2
            val key = element.key
            val previous = collector.g.get(key)
            // For the b1_2.a key the element is walked up its parent chain until it reaches the
            // job stored in the collector's context.
            if (key === b1_2.a) {
                val previousJob =
                    previous as c1_2?

                // Find the first job in the context list in going up the hierarchy.
                var job: c1_2? =
                    element as c1_2

                // Only q_2 instances are stepped over, so the walk stops at null, at the expected
                // job, or at the first job that is not a q_2.
                while (job != null && job !== previousJob && job is q_2) {
                    job =
                        (k1_2.b.get(job) as n_2?)
                            ?.parent
                }

                if (job !== previousJob) error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $job, expected child of $previousJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )

                // The count rises only when the collector's context holds a job; with none, the
                // count is returned unchanged.
                previousJob
                    ?.let { emitted + 1 } ?: emitted
            } else {
                // Any other element must be the very same instance as the collector's, since equal
                // but distinct values still count as a mismatch.
                if (element !== previous) {
                    Int.MIN_VALUE
                } else {
                    emitted + 1
                }
            }
        }

        1 -> {
            val generatedAvatarActivity = context as GeneratedAvatarActivity
            val avatarName = first as String
            val imageList = second as List<*>
            // Without storage permission nothing is loaded here; the request source is recorded
            // before the permission launcher starts.
            if (generatedAvatarActivity.hasStoragePermission()) {
                b0_2.r(
                    generatedAvatarActivity.coroutineScope,
                    null,
                    LoadAvatarBitmaps(
                        generatedAvatarActivity,
                        imageList,
                        avatarName,
                        null
                    ),
                    3
                )
            } else {
                generatedAvatarActivity.permissionRequestSource = "ADAPTER"
                generatedAvatarActivity.storagePermissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE")
            }
            w_2.a
        }

        // Finds the next delimiter character at or after the start index.
        2 -> {
            val chars = context as CharArray
            val input = first as CharSequence
            val startIndex = second as Int
            // A negative index means no delimiter was found; a hit always has length 1 because
            // every delimiter is one character.
            val index = m_2.o0(input, chars, startIndex, false)
            if (index < 0) null else h_2(index, 1)
        }

        // Finds the first occurrence of any delimiter string and returns its index and length.
        3 -> {
            val strings = context as List<*>
            val input = first as CharSequence
            val startIndex = second as Int
            val collection: Collection<*> = strings

            val found: h_2? = run {
                // A single delimiter takes the direct search, so the size checks below cannot
                // throw here.
                if (collection.size == 1) {
                    val iterable: Iterable<*> = collection
                    val single: Any?
                    if (iterable is List<*>) {
                        val size = iterable.size
                        if (size == 0) {
                            throw NoSuchElementException("List is empty.")
                        }
                        if (size != 1) {
                            throw IllegalArgumentException("List has more than one element.")
                        }
                        single = iterable[0]
                    } else {
                        val iterator = iterable.iterator()
                        if (!iterator.hasNext()) {
                            throw NoSuchElementException("Collection is empty.")
                        }
                        single = iterator.next()
                        if (iterator.hasNext()) {
                            throw IllegalArgumentException("Collection has more than one element.")
                        }
                    }
                    val delimiter = single as String
                    val indexOf = m_2.n0(input, delimiter, startIndex, false, 4)

                    if (indexOf >= 0) h_2(indexOf, delimiter) else null
                } else {
                    // A negative start is clamped, so a startIndex of -3 scans from 0.
                    var item = if (startIndex < 0) 0 else startIndex

                    val progressionRange = c_2(item, input.length, 1)

                    val step = progressionRange.c

                    val last = progressionRange.b

                    if (input is String) {
                        // If the clamped start is already past the last position, no scan runs and
                        // the result is null.
                        if (step > 0 && item <= last || step < 0 && last <= item) {
                            while (true) {
                                var matched: String? = null
                                // At each position the first delimiter in list order wins, not the
                                // longest one.
                                for (candidate in collection) {
                                    val delimiter = candidate as String
                                    if (t_2.X(delimiter, 0, input, item, delimiter.length, false)) {
                                        matched = delimiter
                                        break
                                    }
                                }
                                if (matched != null) {
                                    return@run h_2(item, matched)
                                }
                                // The last position is checked before stepping, so the loop ends
                                // without going past it.
                                if (item == last) break

                                item += step
                            }
                            null
                        } else {
                            null
                        }
                    } else if (step > 0 && item <= last || step < 0 && last <= item) {
                        while (true) {
                            var matched: String? = null
                            for (candidate in collection) {
                                val delimiter = candidate as String
                                if (m_2.t0(delimiter, 0, input, item, delimiter.length, false)) {
                                    matched = delimiter
                                    break
                                }
                            }
                            if (matched != null) {
                                return@run h_2(item, matched)
                            }
                            if (item == last) break

                            item += step
                        }
                        null
                    } else {
                        null
                    }
                }
            }

            // The matched string is reduced to its length, so callers get the index and length, as
            // in case 2.
            if (found != null) h_2(found.a, (found.b as String).length) else null
        }

        4 -> {
            val generatedImageActivity = context as GeneratedImageActivity
            val position = first as Int
            val savedPersonImageModel = second as SavedPersonImageModel
            // The image path is stored separately from the model, and both are set together with
            // the position.
            generatedImageActivity.selectedPosition = position
            generatedImageActivity.selectedImagePath = savedPersonImageModel.imagePath
            generatedImageActivity.selectedImage = savedPersonImageModel
            w_2.a
        }

        // Position -1 starts adding a new image, status "0" deletes the image, anything else opens it for cropping.
        else -> {
            val myProfileDetailActivity = context as AvatarDetailsActivity
            val position = first as Int
            val status = second as String
            val imageList = myProfileDetailActivity.imageList
            // Position -1 means a new image is being added, not an existing one edited.
            if (position == -1) {
                val avatarId = myProfileDetailActivity.avatarId
                // Without an id, a profile named "Avatar 1" is created first and its folder name
                // becomes the id.
                if (avatarId == null || avatarId.length == 0) {
                    myProfileDetailActivity.avatarId =
                        myProfileDetailActivity.createAvatar("Avatar 1").folderName
                }
                imageList.clear()
                myProfileDetailActivity.pickImageLauncher.a(
                    ue.a.a()
                )
            } else if (status == "0") {
                val arrayList = myProfileDetailActivity.prefs.getPersons()
                val size = arrayList.size
                for (i in 0 until size) {
                    // Every stored person with the matching id is processed, not just the first.
                    if (arrayList[i].id == myProfileDetailActivity.avatarId) {
                        val originalPath: String =
                            arrayList[i].originalImages[position]
                        val originalName: String =
                            originalPath.substring(
                                m_2.r0(originalPath, '/', 0, 6) + 1,
                                originalPath.length
                            )
                        val cropPath: String =
                            arrayList[i].cropImages[position]
                        val cropName: String =
                            cropPath.substring(
                                m_2.r0(cropPath, '/', 0, 6) + 1,
                                cropPath.length
                            )
                        val separator = File.separator
                        val originalDir: String =
                            originalPath.substring(0, m_2.q0(6, originalPath, separator))
                        val cropDir: String =
                            cropPath.substring(0, m_2.q0(6, cropPath, separator))
                        // Each file path is rebuilt from its directory and name before both files
                        // are deleted.
                        File(d_2.i(originalDir, "/", originalName)).delete()
                        File(d_2.i(cropDir, "/", cropName)).delete()
                        // Both lists lose the same position so originals and crops stay aligned; a
                        // position missing from either list throws IndexOutOfBoundsException.
                        arrayList[i].cropImages.removeAt(position)
                        arrayList[i].originalImages.removeAt(position)
                    }
                }
                // The list is saved once after the loop, then the screen reloads the images.
                myProfileDetailActivity.prefs.savePersons(arrayList)
                myProfileDetailActivity.refreshImages()
            } else {
                // The list is cleared so that only the selected image is passed to cropping.
                imageList.clear()
                val arrayList2 = myProfileDetailActivity.prefs.getPersons()
                val size2 = arrayList2.size
                var fileName = ""
                for (i2 in 0 until size2) {
                    if (arrayList2[i2].id == myProfileDetailActivity.avatarId) {
                        val imagePath: String = arrayList2[i2].originalImages[position]
                        fileName = File(imagePath).name
                        // Empty paths are skipped, and with no image collected the crop screen is
                        // never launched.
                        if (imagePath.length > 0) {
                            imageList.add(
                                imagePath
                            )
                        }
                    }
                }
                Log.d("imageArrayList", imageList.toString())
                if (!imageList.isEmpty()) {
                    val intent = Intent(myProfileDetailActivity, CropActivity::class.java)
                    intent.putExtra("id", myProfileDetailActivity.avatarId)
                    intent.putStringArrayListExtra(
                        "originalImageList",
                        imageList
                    )
                    intent.putExtra("isEditing", true)
                    intent.putExtra("fileName", fileName)
                    myProfileDetailActivity.cropLauncher.a(intent)
                }
            }

            w_2.a
        }
    }
}
