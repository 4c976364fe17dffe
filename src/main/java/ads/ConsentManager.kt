/*
 * Gets the User Messaging Platform consent information for the given HomeActivity at construction;
 * the companion keeps a constructor reference and a volatile nullable instance field.
 */
package ads

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.zenrilix.ai.ui.home.HomeActivity

class ConsentManager(activity: HomeActivity) {

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(activity)

    companion object {

        private val creator: (HomeActivity) -> ConsentManager = ::ConsentManager

        @Volatile
        private var instance: ConsentManager? = null
    }
}
