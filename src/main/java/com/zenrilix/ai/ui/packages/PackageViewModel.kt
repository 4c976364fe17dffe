/*
 * Starts loading the package list as soon as the ViewModel is created and exposes the repository's
 * own LiveData, so observers of packagesLiveData receive whatever ResponseState values
 * DataRepository posts; the fetch runs once per ViewModel instance.
 */
package com.zenrilix.ai.ui.packages

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenrilix.ai.data.data.repository.DataRepository
import com.zenrilix.ai.data.model.PackagesModel
import com.zenrilix.ai.data.model.ResponseState

class PackageViewModel(app: Application): AndroidViewModel(app) {

    private val dataRepository = DataRepository()
    val packagesLiveData: MutableLiveData<ResponseState<PackagesModel>> = dataRepository.packagesLiveData

    init {
        getPackagesData()
    }

    private fun getPackagesData(){
        dataRepository.packagesData()
    }
}
