// Out of the build: the person-delete branch of app.hairstyle.ui.ConfirmDialogClickListener (target
// app.avatar2.PersonListFragment, which is missing; MyProfileFragment.deletePackage does this job
// and nothing constructs this mode).
package app.hairstyle.ui

import android.util.Log
import app.avatar2.PersonListFragment
import com.zenrilix.ai.data.model.Person
import java.io.File

            else -> {
                // This branch runs for any mode other than 0 and 1, and target and payload are
                // cast unchecked, so a mismatched pair throws ClassCastException.
                val activity = target as PersonListFragment
                val person = payload as Person
                with(activity.prefs) {
                    val personId = person.id
                    // Entries are removed from a copy while the stored list is walked, so the loop
                    // never changes the collection it iterates.
                    val existingPersonCreations = ArrayList(getPersons())
                    getPersons().forEachIndexed { index, creationModel ->
                        if (creationModel.id == personId) {
                            existingPersonCreations.removeAt(index)
                        }
                    }

                    // The shortened list is saved before any files are touched, so the person is
                    // gone from prefs even if the folder delete later fails.
                    savePersons(existingPersonCreations)

                    val folderName = person.id
                    val name = person.name
                    Log.d("DeleteFolderName:: ", folderName)
                    // Each person's files sit in a folder named by the person's id under the app's
                    // internal files directory.
                    val personFolder = File(activity.requireContext().filesDir, folderName)
                    if (personFolder.exists()) {
                        personFolder.deleteRecursively()
                    }

                    with(activity.personListAdapter) {
                        items.clear()
                        // Items are reloaded from prefs after the save, so the adapter shows the
                        // list without the deleted person.
                        items = getPersons()
                        notifyDataSetChanged()
                        dialog.dismiss()
                        activity.updatePersonList(getPersons())
                    }
                }
            }
