/*
 * Loads category data as soon as the view model is created and exposes the repository's own
 * LiveData object, so observers receive whatever state the repository posts there.
 */
package com.zenrilix.ai.ui.category

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenrilix.ai.data.data.repository.DataRepository
import com.zenrilix.ai.data.model.CategoriesModel
import com.zenrilix.ai.data.model.ResponseState

class CategoriesViewModel(app: Application) : AndroidViewModel(app) {

    private val dataRepository: DataRepository = DataRepository()
    val categoriesLiveData: MutableLiveData<ResponseState<CategoriesModel>> =
        dataRepository.categoriesLiveData

    /**
     * The fetch starts at construction, once for each view model instance.
     */
    init {
        getCategoriesData()
    }

    private fun getCategoriesData() {
        dataRepository.categoriesData()
    }

}
