package app.avatar

import android.app.Application
import api.repository.HairstyleRepository

class AvatarViewModel(app: Application) : androidx.lifecycle.a() {
     val repository = HairstyleRepository()
     /**
      * This is the repository's own result object, fixed when the model is created.
      */
     val liveData = repository.personAvatarDetailsResult
}
