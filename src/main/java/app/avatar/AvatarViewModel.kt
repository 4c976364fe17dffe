/*
 * Holds a HairstyleRepository and exposes its personAvatarDetailsResult as liveData, which lives
 * as long as the ViewModel does.
 */
package app.avatar

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import api.repository.HairstyleRepository

class AvatarViewModel(app: Application) : AndroidViewModel(app) {
     val repository = HairstyleRepository()
     val liveData = repository.personAvatarDetailsResult
}
