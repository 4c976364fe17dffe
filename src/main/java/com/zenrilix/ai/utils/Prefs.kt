/*
 * Stores app flags, a few strings and three JSON-encoded lists (people, saved image packs, saved
 * person image packs) in one private SharedPreferences file. Flags and strings are read directly
 * with fixed defaults and written through one shared editor. Each list is decoded from its stored
 * JSON with Gson on every read and re-encoded in full on every write. As a result, each update or
 * delete reads the whole list, changes it in memory and writes it back. Lookups by id decode the
 * list afresh on each call.
 */
package com.zenrilix.ai.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SavedPersonImageModel
import java.lang.reflect.Type

/**
 * Any Context works for getSharedPreferences, and every instance opened on the same file name sees
 * the same stored values.
 */
class Prefs(context: Context) {
    private val PREFS_FILENAME = "Fantasybooth"
    /**
     * These strings are the keys under which values are stored. Renaming one makes earlier stored
     * data unreachable under the new name.
     */
    val ALL_PERSON = "all_person"
    val GENERATED_IMAGES = "generated_images"
    val FIRST_TIME_CELEB_IMG_GENERATE = "firstTimeCelebrityImageGenerate"
    val CELEBRITY_TUTORIAL_SHOW = "isCelebrityTutorialShow"
    val KEY_NSFW_WORD: String = "excludedWord"
    val FIRST_TIME_FREE = "isFTF"
    val SAVED_PERSON_IMAGES = "saved_person_images"
    val SAVED_IMAGES = "savedImages"
    val FCM_TOKEN = "fcmToken"
    val IS_AVATAR_NOTIFY = "isAvatarNotify"
    val LAST_SELECTED_PERSON = "lastSelectedPerson"
    val IS_CONSENT_AD = "isAdConsent"

    private val _context: Context = context
    private val prefs: SharedPreferences = _context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
    /**
     * One editor is created per instance and reused by every setter. Each apply on it writes all
     * changes put so far, asynchronously.
     */
    val editor: SharedPreferences.Editor = prefs.edit()

    init {
        // Nothing has been put on the editor yet, so this apply has no values to write.
        editor.apply()
    }

    /**
     * Reports false until setConsentAd stores a value.
     */
    fun isConsentAd(): Boolean = prefs.getBoolean(IS_CONSENT_AD, false)

    fun setConsentAd(hasMessage: Boolean) {
        editor.putBoolean(IS_CONSENT_AD, hasMessage).apply()
    }

    /**
     * Returns an empty list when the key is absent (the default is "") or when decoding throws.
     * Otherwise it returns a fresh list of newly decoded objects.
     */
    fun getSavedImages(): ArrayList<SavedImagesModel> {
        return try {
            val json: String? = prefs.getString(SAVED_IMAGES, "")
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SavedImagesModel elements rather than generic maps.
            val type: Type = object : TypeToken<ArrayList<SavedImagesModel?>?>() {}.getType()
            if (json == "") ArrayList<SavedImagesModel>()
            else Gson().fromJson<ArrayList<SavedImagesModel>>(json, type)
        } catch (e: Exception) {
            ArrayList<SavedImagesModel>()
        }
    }

    /**
     * Replaces the whole stored array. If serialising throws, an empty JSON array is stored
     * instead, so the previous contents are cleared.
     */
    fun setSavedImages(localList: ArrayList<SavedImagesModel>) {
        try {
            editor.putString(SAVED_IMAGES, Gson().toJson(localList)).apply()
        } catch (e: Exception) {
            val localList = ArrayList<SavedImagesModel>()
            editor.putString(SAVED_IMAGES, Gson().toJson(localList)).apply()
        }
    }

    /**
     * Same decode-or-empty rule as getSavedImages, under the saved_person_images key.
     */
    fun getSavedPersonImage(): ArrayList<SavedPersonImageModel> {
        return try {
            val json: String? = prefs.getString(SAVED_PERSON_IMAGES, "")
            val type: Type = object : TypeToken<ArrayList<SavedPersonImageModel?>?>() {}.getType()
            if (json == "") ArrayList<SavedPersonImageModel>()
            else Gson().fromJson<ArrayList<SavedPersonImageModel>>(json, type)
        } catch (e: Exception) {
            ArrayList<SavedPersonImageModel>()
        }
    }

    /**
     * Same replace-or-store-empty rule as setSavedImages.
     */
    fun setSavedPersonImage(localList: ArrayList<SavedPersonImageModel>) {
        try {
            editor.putString(SAVED_PERSON_IMAGES, Gson().toJson(localList)).apply()
        } catch (e: Exception) {
            val localList = ArrayList<SavedPersonImageModel>()
            editor.putString(SAVED_PERSON_IMAGES, Gson().toJson(localList)).apply()
        }
    }

    /**
     * Defaults to true, so it reports true until false is stored.
     */
    fun getFirstTimeCelebrityImgGenerate(): Boolean =
        prefs.getBoolean(FIRST_TIME_CELEB_IMG_GENERATE, true)

    fun setFirstTimeCelebrityImgGenerate(status: Boolean) {
        editor.putBoolean(FIRST_TIME_CELEB_IMG_GENERATE, status).apply()
    }

    /**
     * A missing value or a stored null both come back as "".
     */
    fun getFcmToken(): String = prefs.getString(FCM_TOKEN, "") ?: ""

    fun setFcmToken(message: String) {
        editor.putString(FCM_TOKEN, message).apply()
    }

    /**
     * Reads any key as a string and returns null when it is absent. SharedPreferences throws
     * ClassCastException if that key holds a non-string value.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun getLastSelectedPerson(): String = prefs.getString(LAST_SELECTED_PERSON, "") ?: ""

    fun setLastSelectedPerson(message: String) {
        editor.putString(LAST_SELECTED_PERSON, message).apply()
    }

    fun isAvatarNotify(): Boolean = prefs.getBoolean(IS_AVATAR_NOTIFY, false)

    fun setAvatarNotify(isTrue: Boolean) {
        editor.putBoolean(IS_AVATAR_NOTIFY, isTrue).apply()
    }

    /**
     * Defaults to true until set otherwise.
     */
    fun isCelebrityTutorialShow(): Boolean = prefs.getBoolean(CELEBRITY_TUTORIAL_SHOW, true)

    fun setCelebrityTutorialShow(isTrue: Boolean) {
        editor.putBoolean(CELEBRITY_TUTORIAL_SHOW, isTrue).apply()
    }

    /**
     * Defaults to true, so a free use is reported as available until false is stored.
     */
    fun isFreeAvailable(): Boolean = prefs.getBoolean(FIRST_TIME_FREE, true)

    fun setFreeAvailable(isAvailable: Boolean) {
        editor.putBoolean(FIRST_TIME_FREE, isAvailable).apply()
    }

    /**
     * Same decode-or-empty rule, applied to the all_person list.
     */
    fun getAllPerson(): ArrayList<Person> {
        return try {
            val json: String? = prefs.getString(ALL_PERSON, "")
            val type: Type = object : TypeToken<ArrayList<Person?>?>() {}.getType()
            if (json == "") ArrayList<Person>()
            else Gson().fromJson<ArrayList<Person>>(json, type)
        } catch (e: Exception) {
            ArrayList<Person>()
        }
    }

    fun setAllPerson(localList: ArrayList<Person>) {
        try {
            editor.putString(ALL_PERSON, Gson().toJson(localList)).apply()
        } catch (e: Exception) {
            val localList = ArrayList<Person>()
            editor.putString(ALL_PERSON, Gson().toJson(localList)).apply()
        }
    }

    /**
     * The filtered matches are the same objects held by list, so setting the path on them changes
     * list itself. Every pack with this UId is updated. With no match, the unchanged list is still
     * rewritten.
     */
    fun updateSavedPersonImagesPackImagePath(packUId: String, updatedImagePath: String) {
        val list = ArrayList<SavedPersonImageModel>(getSavedPersonImage())
        val matches = list.filter { it.getUId() == packUId }
        matches.forEach {
            it.setImagePath(updatedImagePath)
        }
        setSavedPersonImage(list)
    }

    fun deleteSavedPersonImagePack(packUId: String) {
        val list = ArrayList<SavedPersonImageModel>(getSavedPersonImage())
        // Indexes come from a second, separate read of the stored JSON. They are removed from the
        // last down, so each one still matches its position in list.
        getSavedPersonImage().withIndex().reversed().forEach { (index, savedPersonImageModel) ->
            if (savedPersonImageModel.getUId() == packUId) {
                list.removeAt(index)
            }
        }
        // The list is written back even when no index was removed.
        setSavedPersonImage(list)
    }

    /**
     * Decodes the whole stored list on each call and returns the first pack with this UId, or
     * null.
     */
    fun getSavedImagesPackUsingId(packUId: String): SavedImagesModel? {
        return getSavedImages().find { it.getUId() == packUId }
    }

    /**
     * Matches on the server UId instead of the local UId. The first match wins.
     */
    fun getSavedImagesPackUsingServerId(packServerId: String): SavedImagesModel? {
        return getSavedImages().find { it.getServerUId() == packServerId }
    }

    /**
     * Sets both values on every pack whose UId matches, then stores the full list.
     */
    fun updateSavedImagesPackServerUidAndImageId(
        packUId: String,
        serverUId: String,
        imageId: String,
    ) {
        val list = ArrayList<SavedImagesModel>(getSavedImages())
        val matches = list.filter { it.getUId() == packUId }
        matches.forEach { packData ->
            packData.setServerUId(serverUId)
            packData.setImageId(imageId)
        }
        setSavedImages(list)
    }

    /**
     * Changes the image URL on every matching pack in place, then rewrites the list.
     */
    fun updateSavedImagesPackImageUrl(packUId: String, updatedImageUrl: String) {
        val list = ArrayList<SavedImagesModel>(getSavedImages())
        val matches = list.filter { it.getUId() == packUId }
        matches.forEach {
            it.setImageUrl(updatedImageUrl)
        }
        setSavedImages(list)
    }

    /**
     * Same in-place pattern as updateSavedImagesPackImageUrl, for the file path.
     */
    fun updateSavedImagesPackImageFilePath(packUId: String, updatedFilePath: String) {
        val list = ArrayList<SavedImagesModel>(getSavedImages())
        val matches = list.filter { it.getUId() == packUId }
        matches.forEach {
            it.setImageFilePath(updatedFilePath)
        }
        setSavedImages(list)
    }

    fun deleteSavedImagePack(packUId: String) {
        val list = ArrayList<SavedImagesModel>(getSavedImages())
        // Indexes come from a separate re-read of the stored list. They are removed from the last
        // down, so each one still matches its position in list.
        getSavedImages().withIndex().reversed().forEach { (index, savedImagesModel) ->
            if (savedImagesModel.getUId() == packUId) {
                list.removeAt(index)
            }
        }
        setSavedImages(list)
    }

    /**
     * Removes every Person whose id equals packId, then stores what remains.
     */
    fun deleteAvatar(packId: String) {
        val list = ArrayList<Person>(getAllPerson())
        // Indexes come from a separate re-read of the stored list. They are removed from the last
        // down, so each one still matches its position in list.
        getAllPerson().withIndex().reversed().forEach { (index, personModel) ->
            if (personModel.id == packId) {
                list.removeAt(index)
            }
        }
        setAllPerson(list)
    }

    /**
     * Renames every Person with this id. Because filter keeps references, the renamed objects are
     * the ones written back.
     */
    fun updateName(packId: String, name: String) {
        val list = ArrayList<Person>(getAllPerson())
        val matches = list.filter { it.id == packId }
        matches.forEach {
            it.name = name
        }
        setAllPerson(list)
    }

    /**
     * Returns null when no Person has this id or when that Person's name is null.
     */
    fun getAvatarPackNameUsingId(packId: String): String? {
        return getAllPerson().firstOrNull { it.id == packId }?.name
    }

    /**
     * First Person with this id wins. The result is null if none matches or if its payment_id is
     * null.
     */
    fun getAvatarPackPaymentIdUsingId(packId: String): String? {
        return getAllPerson().firstOrNull { it.id == packId }?.payment_id
    }

    /**
     * Same first-match rule, returning packageType.
     */
    fun getAvatarPackageType(packId: String): String? {
        return getAllPerson().firstOrNull { it.id == packId }?.packageType
    }

    fun getAvatarPackDataUsingId(packId: String): Person? {
        return getAllPerson().find { it.id == packId }
    }

    /**
     * Looks up by server_uid rather than id. The first match is returned, or null.
     */
    fun getAvatarPackDataUsingServerUId(serverUId: String): Person? {
        return getAllPerson().find { it.server_uid == serverUId }
    }

    /**
     * Copies each listed field from packModel onto every stored Person with this id. Fields not
     * assigned here, including id, keep their stored values, so the entry stays findable by
     * packId.
     */
    fun updateAvatarPackData(packId: String, packModel: Person) {
        val list = ArrayList<Person>(getAllPerson())
        val matches = list.filter { it.id == packId }
        matches.forEach {
            it.name = packModel.name
            it.category_id = packModel.category_id
            it.package_id = packModel.package_id
            it.processStatus = packModel.processStatus
            it.server_id = packModel.server_id
            it.server_uid = packModel.server_uid
            it.payment_id = packModel.payment_id
            it.orderId = packModel.orderId
            it.purchaseState = packModel.purchaseState
            it.packageType = packModel.packageType
            it.picture = packModel.picture
            it.style = packModel.style
            it.variation = packModel.variation
            it.promptIds = packModel.promptIds
            it.cropImages = packModel.cropImages
            it.originalImages = packModel.originalImages
        }
        setAllPerson(list)
    }

    /**
     * Only orderId changes. Other fields of the matching entries are written back as stored.
     */
    fun updateAvatarPackOrderId(packId: String, orderId: String) {
        val list = ArrayList<Person>(getAllPerson())
        val matches = list.filter { it.id == packId }
        matches.forEach {
            it.orderId = orderId
        }
        setAllPerson(list)
    }

    /**
     * Same pattern, changing only purchaseState.
     */
    fun updateAvatarPackPurchaseState(packId: String, purchaseState: Int) {
        val list = ArrayList<Person>(getAllPerson())
        val matches = list.filter { it.id == packId }
        matches.forEach {
            it.purchaseState = purchaseState
        }
        setAllPerson(list)
    }

    /**
     * Unlike the other setters, this one uses commit, which writes synchronously on the calling
     * thread. It also flushes anything else already put on the shared editor.
     */
    fun setExcludedWords(excludedWords: String) {
        editor.putString(KEY_NSFW_WORD, excludedWords)
        editor.commit()
    }

    /**
     * Reads the value setExcludedWords stores under excludedWord, and returns null until one is
     * set.
     */
    fun getNsfwWord(): String? {
        return prefs.getString(KEY_NSFW_WORD, null)
    }
}
