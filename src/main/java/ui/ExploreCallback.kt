/*
 * Routes the explore screen's async results into its views. A subscription flag shows or hides the
 * pro badge. A prompt-list response closes the loading dialog and, when the list is non-empty,
 * shows only the female-category prompts. It then starts the in-app update check and registers the
 * install listener.
 */
package ui

import android.util.Log
import android.view.View
import app.home.CallbackDispatcher
import com.zenrilix.ai.data.model.Prompt
import com.zenrilix.ai.data.model.PromptListModel
import com.zenrilix.ai.data.model.ResponseState

// kind 0 receives the subscription state, any other kind the prompt list response.
class ExploreCallback(private val fragment: ExploreFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val explore = fragment
                // The cast throws if the value is not a Boolean.
                val isSubscribed = value as Boolean
                Log.d("IsSubscribed::", isSubscribed.toString())
                if (isSubscribed) {
                    // INVISIBLE hides the badge but keeps its space.
                    explore.binding.proImg.setVisibility(View.INVISIBLE)
                } else {
                    explore.binding.proImg.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                val explore = fragment
                val state = value as ResponseState<*>
                // Any state that is neither Error nor Success is ignored, which leaves the loading
                // dialog showing.
                when (state) {
                    is ResponseState.Error<*> -> {
                        explore.dialog.dismiss()
                    }
                    is ResponseState.Success<*> -> {
                        explore.dialog.dismiss()
                        if (state.data != null) {
                            // An empty list keeps the previous promptList and skips both the
                            // display and the update check.
                            if (!(state.data as PromptListModel).promptList.isEmpty()) {
                                explore.promptList = (state.data as PromptListModel).promptList
                                val prompts = explore.promptList
                                val femalePrompts = ArrayList<Prompt>()
                                for (prompt in prompts) {
                                    // This is an exact, case-sensitive match, so a category
                                    // written "female" is left out.
                                    if (prompt.categoryName == "Female") {
                                        femalePrompts.add(prompt)
                                    }
                                }
                                explore.showPrompts(femalePrompts)
                                val updateManager = explore.inAppUpdateManager
                                val task = updateManager.appUpdateManager.appUpdateInfo
                                // The update check starts only after a non-empty list has been
                                // shown. The fragment's onDestroyView unregisters the install
                                // listener added on the next line.
                                task.addOnSuccessListener(CallbackDispatcher(updateManager, 2)::invoke)
                                updateManager.appUpdateManager.registerListener(updateManager.installStateListener)
                            }
                        }
                    }
                }
            }
        }
    }
}
