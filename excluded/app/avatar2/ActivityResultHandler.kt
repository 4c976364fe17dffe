// Out of the build: type 0 of app.avatar2.ActivityResultHandler (AvatarDetailsActivity multi-pick:
// copies the picked files and rebuilds adapters through deviceManager, initAdapter, adapter5 and
// personAdapter, which exist nowhere). Its twin adapters.SuspendStateMachine case 14 does this job.
package app.avatar2

import kotlinx.coroutines.launch

// onActivityResult
            0 -> {
                result as List<String>
                if (result.isNotEmpty()) {
                    activity.dialog.show()
                    activity.scope.launch {
                        // Clearing first makes a new pick replace the previous set instead of
                        // appending to it.
                        activity.images.clear()
                        result.forEach {
                            val imgFile = activity.deviceManager.copyImageToImagesDir(activity, it)
                            if (imgFile.isFile && imgFile.exists()) {
                                activity.images.add(imgFile.absolutePath)
                                // Ends up holding the last file that was copied successfully.
                                activity.prefs.imagePath = imgFile.path
                            }
                        }
                        // Adapter and dialog work is done on the main thread, whatever dispatcher
                        // scope runs on.
                        activity.runOnUiThread {
                            activity.initAdapter(activity.images, activity.adapter5, activity.personAdapter)
                            activity.dialog.dismiss()
                        }
                    }
                }
            }
