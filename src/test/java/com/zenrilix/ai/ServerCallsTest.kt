package com.zenrilix.ai

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import api.repository.AddPersonCallback
import api.repository.HairstyleRepository
import api.repository.PersonStatusCallback
import api.repository.PromptListCallback
import app.hairstyle.ui.PushTokenViewModel
import app.home.MainViewModel
import category.CategoryViewModel
import com.zenrilix.ai.data.data.repository.DataRepository
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.ui.category.CategoriesViewModel
import com.zenrilix.ai.ui.generated.GeneratedAvatarViewModel
import com.zenrilix.ai.ui.image.ImageCreateViewModel
import com.zenrilix.ai.ui.packages.PackageViewModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's own repositories and view models against the stand-in server (stubs/server), which
 * must be running: `.ci/run` starts it.
 */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    private val app = ApplicationProvider.getApplicationContext<HairStyleApp>()
    private val photo = File("src/main/res/drawable/logo.png")
    private val server = app.getString(R.string.base_url)

    /** The next value the LiveData gets, as the Success's data. */
    private fun <T> next(live: LiveData<ResponseState<T>>?): T {
        val previous = live!!.value
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = live!!.value
            if (state is ResponseState.Error) throw AssertionError("server at $server: ${state.message}")
            if (state != null && state !== previous) return (state as ResponseState.Success<T>).data
            Thread.sleep(20)
        }
        throw AssertionError("no answer from the server at $server")
    }

    private fun text(value: String) = value.toRequestBody("application/json".toMediaTypeOrNull())

    private fun form(id: String, uid: String) = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("id", id).addFormDataPart("uid", uid).build()

    @Test
    fun catalogueLoads() {
        assertEquals("Female", next(CategoriesViewModel(app).categoriesLiveData).categories[0].name)
        assertEquals("Premium", next(PackageViewModel(app).packagesLiveData).packages!![1].name)
        assertEquals(3, next(CategoryViewModel(app).state).categories.size)
        val repository = DataRepository()
        repository.getStylesListData()
        assertTrue(next(repository.styleListLiveData).styleList[0].image.endsWith(".png"))
        repository.getSampleAvatarData()
        assertEquals(6, next(repository.sampleAvatarLiveData).sampleAvatar.size)
        // ExploreFragment's call, through a Callback<Any>.
        val main = MainViewModel()
        main.repository.apiService.getPrompts().enqueue(PromptListCallback(main.repository))
        assertTrue(next(main.repository.promptListResult).promptList.any { it.categoryName == "Female" })
    }

    @Test
    fun hairstyleUploadIsPolledToCompletion() {
        val create = ImageCreateViewModel()
        create.addImageData("101", "1", photo)
        val job = next(create.addImageLiveData)
        val push = PushTokenViewModel()
        push.registerDevice(job.id.toString(), job.uid, "token-1")
        next(push.error)
        val states = (1..3).map {
            create.getImageStatusData(job.id.toString(), job.uid)
            next(create.imageStatusLiveData)
        }
        assertEquals(listOf("0", "1", "2"), states.map { it.processStatus })
        assertTrue(states.last().output.contains("/files/"))
        // ImageListActivity's status call, through a Callback<Any>.
        push.removeDevice(job.id.toString(), job.uid)
        assertEquals("2", next(push.success).processStatus)
    }

    @Test
    fun avatarUploadIsPolledToDone() {
        val images = listOf(MultipartBody.Part.createFormData("images[]", photo.name, photo.asRequestBody(null)))
        val repository = DataRepository()
        repository.addImageData(
            text("Anna"), images, text("1"), text("1"), text("2"), text("1"), text(""), text(""),
            text("android"), text("us"), text("2.2"), null
        )
        val person = next(repository.addImageLiveData)
        assertEquals(1, person.status)
        // ImageUploadViewModel's and ActionRunnable's calls, through Callback<Any>.
        val hairstyles = HairstyleRepository()
        hairstyles.apiService.generateImage(
            "Bearer YOUR_API_TOKEN", text("Ben"), images, text("1"), text("1"), text("2"), text("1"),
            text(""), text(""), text("android"), text("us"), text("2.2")
        ).enqueue(AddPersonCallback(hairstyles))
        assertEquals(1, next(hairstyles.addPersonResult).status)
        hairstyles.apiService.checkStatus(form(person.id.toString(), person.uid)).enqueue(PersonStatusCallback(hairstyles))
        assertEquals("0", next(hairstyles.personStatusResult).processStatus)
        val avatars = GeneratedAvatarViewModel(app)
        val states = (1..4).map {
            avatars.getPersonAvatarData(person.id.toString(), person.uid)
            next(avatars.personAvatarLiveData)
        }
        assertEquals(listOf("1", "2", "3", "4"), states.map { it.processStatus })
        val details = states.last()
        assertEquals(listOf("Anna 1", "Anna 2"), details.personAvatar.map { it.displayName })
        assertTrue(details.personAvatar.all { it.images.size == 1 })
    }
}
