/*
 * Creates a repository along with the view model, enqueues the categories request with a
 * CategoriesCallback bound to that repository, and exposes the repository's categoriesResult as
 * state.
 */
package category

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import api.repository.CategoriesCallback
import api.repository.HairstyleRepository

class CategoryViewModel(app: Application) : AndroidViewModel(app) {
    // Exposes the repository's state and starts loading the categories
    @JvmField
    val state = HairstyleRepository().let { repository ->
        val state = repository.categoriesResult
        // enqueue runs the request asynchronously, so state is returned before any result arrives.
        repository.apiService.getCategories().enqueue(CategoriesCallback(repository))
        state
    }
}
