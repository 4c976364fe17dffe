// Out-of-build parts of app.imageutil: the class (androidx.core TypefaceCompatBaseImpl) and the library
// helpers of its companion, kept as they were. The app's file helpers are in src/main/java/app/imageutil/ImageUtil.kt.
package app.imageutil

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import ads.MediaScanCompletedListener
import app.adapter.ProxyAdapter
import app.context.ContextBase
import app.context.ContextElement
import app.context.ContextOperation
import app.context.EmptyCoroutineContext
import app.context.SerializerTable
import weights.WeightHolder
import keyvalue.MultimapEditor
import keyvalue.MultimapKey
import drawableloader.ResultHolder
import config.FontConfig
import pools.ThreadPools
import drawables.ContextDrawables
import fontfamily.FontFamily
import serializers.ValueSerializer
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import encoders.ValueEncoder
import themes.ThemeOverlayContext
import fonts.FontInfo
import serialization.json.JsonElements
import serialization.json.JsonLiteral
import serialization.json.JsonNull
import outlines.OutlineApi29
import outlines.OutlineApi30
import fontfiles.FontFileUtils

/**
 * Base class implementation of compatibility operations for [Typeface].
 */
abstract class TypefaceCompatBase {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(i: Int)

    /**
     * The base version does nothing, so a subclass that keeps no state can inherit it unchanged.
     */
    open fun reset() {
    }

    /**
     * The base class always reports false; a subclass has to override this to report true.
     */
    open fun isSupported(): Boolean {
        return false
    }

    /**
     * Each subclass must supply both factory methods, one building a typeface from resolved font
     * entries and one from a font family resource.
     */
    abstract fun createFromFontInfo(
        context: Context,
        fonts: Array<FontInfo>,
        cookie: Int
    ): Typeface?

    abstract fun createFromFontFamily(
        context: Context,
        family: FontFamily,
        resources: Resources,
        styleHint: Int
    ): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context,
        fonts: List<*>,
        styleHint: Int
    ): Typeface? {
        // The base version only throws, so calling it works only through a subclass that overrides
        // it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromStream(
        context: Context,
        `is`: InputStream
    ): Typeface? {
        // If no temp file can be obtained, the method returns null before the try block, so there
        // is nothing to delete.
        var tmpFile: File = FontFileUtils.getTempFile(context) ?: return null
        try {
            // A failed copy yields null without calling Typeface.createFromFile, and the finally
            // block still removes the partly written file.
            return if (!FontFileUtils.copyStreamToFile(tmpFile, `is`)) {
                null
            } else Typeface.createFromFile(tmpFile.getPath())
        } catch (e: RuntimeException) {
            // catch and return null as Typeface.createFromFile can throw exceptions
        } finally {
            // The temp file is deleted on every exit path, including success, after the typeface
            // has already been built from it.
            tmpFile.delete()
        }
        return null
    }

    open fun createFromResource(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        var typeface: Typeface?
        var tmpFile: File = FontFileUtils.getTempFile(context) ?: return null
        try {
            // A failed copy returns null, but the finally block below still runs and deletes the
            // temp file.
            if (!FontFileUtils.copyResourceToFile(tmpFile, resources, id)) {
                return null
            }
            typeface = Typeface.createFromFile(tmpFile.getPath())
            return typeface
        } catch (e: RuntimeException) {
            // catch and return null as Typeface.createFromFile can throw exceptions
        } finally {
            // As in createFromStream, the file is removed on every exit path, so each call leaves
            // no temp file behind.
            tmpFile.delete()
        }
        return null
    }

    /**
     * Empty input returns null. Otherwise the lowest score wins, and because the comparison is
     * strict, the first of several equally scored fonts is kept.
     */
    open fun findBestMatch(fonts: Array<FontInfo>, style: Int): FontInfo? {
        WeightHolder(9)
        // The bold bit selects weight 700, otherwise 400; any other style bits do not affect the
        // target weight.
        val targetWeight = (if (style and Typeface.BOLD == 0) 400 else 700) as Int
        val italic = style and Typeface.ITALIC != 0
        var best: FontInfo? = null
        var bestScore: Int = Int.MAX_VALUE
        for (font: FontInfo in fonts) {
            // Weight distance counts double and an italic mismatch adds one. For style
            // BOLD|ITALIC, a 600-weight upright font scores 100*2+1=201, while a 700-weight italic
            // font scores 0 and wins.
            val score = (Math.abs(font.weight - targetWeight) * 2
                    + if (font.italic == italic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    abstract fun loadFontCache()

    abstract fun clearFontCache()

    companion object {
        // Volatile so that once loadDrawable clears this flag on one thread, calls on other
        // threads also skip the compat loading path.
        @JvmField
        @Volatile
        var useCompatLoading: Boolean = true

        @JvmStatic
        fun getElement(element: ContextElement, key: SerializerTable): ContextBase {
            // If the element carries the given key, the result is the empty context, meaning the
            // element was removed; otherwise the element comes back unchanged.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun addElement(element: ContextElement, context: ContextBase): ContextBase {
            // An empty context adds nothing, so the element alone is the result; otherwise the
            // context is folded starting from the element.
            return if (context == EmptyCoroutineContext) element else context.fold<ContextBase>(element, ContextOperation(1))
        }

        @JvmStatic
        fun findElement(element: ContextElement, key: SerializerTable): ContextElement? {
            // A single element can only match its own key, so any other key gives null.
            if (element.key == key) {
                return element
            }
            return null
        }

        @JvmStatic
        fun putBoolean(adapter: ProxyAdapter, key: String, value: Boolean?) {
            // A null Boolean is stored as JsonNull rather than being skipped, so the key is always
            // written.
            adapter.putElement(key, if (value == null) JsonNull else JsonLiteral(value, false, null))
        }

        @JvmStatic
        fun putString(adapter: ProxyAdapter, key: String, value: String?) {
            // Null handling is left to JsonElements.fromNullableString, keeping this method a
            // one-line counterpart of putBoolean.
            adapter.putElement(key, JsonElements.fromNullableString(value))
        }

        @JvmStatic
        fun newFontConfig(): FontConfig {
            val fontConfig = FontConfig()
            fontConfig.type = ThreadPools
            return fontConfig
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // A given transform always takes precedence, even for null or CharSequence elements.
            if (transform != null) {
                builder.append(transform(element))
                return
            }
            // A null element goes through the CharSequence overload, which StringBuilder writes as
            // the text "null".
            if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
                return
            }
            // Chars are appended as the character itself rather than through toString.
            if (element is Char) {
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        @JvmStatic
        fun createProxy(interfaceClass: Class<*>, handler: InvocationHandler?): Any? {
            // A null handler gives null instead of a proxy.
            if (handler == null) {
                return null
            }
            // The proxy implements only interfaceClass and is created with this class's class
            // loader, so the cast always matches.
            return interfaceClass.cast(
                Proxy.newProxyInstance(TypefaceCompatBase::class.java.classLoader, arrayOf(interfaceClass), handler)
            )
        }

        @JvmStatic
        fun throwIfNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun encodeNullableValue(encoder: ValueEncoder, serializer: ValueSerializer, value: Any?) {
            // A nullable descriptor means the serializer handles null itself, so the value is
            // passed through as is.
            if (serializer.descriptor.isNullable) {
                encoder.encodeValue(serializer, value)
                return
            }
            // For a non-nullable serializer, null must be written with encodeNull, because the
            // serializer is never given a null value.
            if (value == null) {
                encoder.encodeNull()
                return
            }
            encoder.encodeValue(serializer, value)
        }

        @JvmStatic
        fun MultimapEditor.getValueOrDefault(key: MultimapKey, defaultValue: Serializable?): Any? {
            var value: Any? = values[key]
            // Byte arrays are returned as copies, so a caller cannot change the array held in the
            // map; a missing key or a null value yields defaultValue.
            if (value is ByteArray) {
                value = value.copyOf()
            }
            return value ?: defaultValue
        }

        @JvmStatic
        fun setOutlinePath(outline: Outline, path: Path) {
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                OutlineApi30.setPath(outline, path)
            } else if (android.os.Build.VERSION.SDK_INT >= 29) {
                try {
                    // On API 29 a rejected path throws IllegalArgumentException, which is
                    // swallowed, leaving the outline as it was.
                    OutlineApi29.setPath(outline, path)
                } catch (_: IllegalArgumentException) {
                }
            } else {
                // Below API 29 only convex paths are passed on; a non-convex path leaves the
                // outline unchanged.
                if (path.isConvex) {
                    OutlineApi29.setPath(outline, path)
                }
            }
        }

        // The attribute is read against android.R.style.Animation_Activity. Index 0 is the only
        // entry in the requested array, -1 means not set, and the TypedArray is recycled after the
        // read.
        @JvmStatic
        fun getResourceIdFromAttr(i: Int, context: Context) =
            context
                .obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(i))
                .let { typedArray ->
                    typedArray.getResourceId(0, -1).also { typedArray.recycle() }
                }

        @JvmStatic
        fun getColorStateList(drawable: Drawable?): ColorStateList? {
            // A plain ColorDrawable becomes a single-colour list. A ColorStateListDrawable is
            // recognised only on API 29+, and any other drawable, including null, gives null.
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }
            return null
        }

        @JvmStatic
        fun loadDrawable(context: Context, targetContext: Context, id: Int, theme: Resources.Theme?): Drawable? {
            try {
                // While the flag is set, the themed compat path is tried first; once it is
                // cleared, the method goes straight to the framework call at the end.
                if (useCompatLoading) {
                    return loadThemedDrawable(targetContext, id, theme)
                }
            } catch (e: NoClassDefFoundError) {
                // A missing class disables the compat path for all later calls, and this call
                // falls through to the framework load.
                useCompatLoading = false
            } catch (e: IllegalStateException) {
                // Within the same package the error is rethrown; for a foreign package the
                // drawable is loaded through ContextDrawables without a theme.
                if (context.packageName == targetContext.packageName) {
                    throw e
                }
                return ContextDrawables.getDrawable(targetContext, id)
            } catch (e: Resources.NotFoundException) {
            }
            // A NotFoundException from the compat path also ends up here, so the framework call
            // may raise the same error again.
            val resolvedTheme = theme ?: targetContext.theme
            val resources = targetContext.resources
            return resources.getDrawable(id, resolvedTheme)
        }

        @JvmStatic
        fun getMessagingPreferences(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            // If there is no application context, the given context is used instead; mode 0 opens
            // the file privately.
            return (applicationContext ?: context)
                .getSharedPreferences("com.google.firebase.messaging", 0)
        }

        @JvmStatic
        fun loadThemedDrawable(context: Context, id: Int, theme: Resources.Theme?): Drawable? {
            var themedContext = context
            // With no theme, the context is used as is; otherwise it is wrapped and given the
            // theme's resource configuration, so the drawable resolves against that theme's
            // settings.
            if (theme != null) {
                val overlayContext = ThemeOverlayContext(context, theme)
                overlayContext.applyOverrideConfiguration(theme.resources.configuration)
                themedContext = overlayContext
            }
            return ResultHolder.getDrawable(themedContext, id)
        }

        @JvmStatic
        fun adjustFontWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            // Int.MAX_VALUE marks an undefined adjustment and 0 means no change; in both cases,
            // and below API 31 or for a null typeface, null is returned and the caller keeps its
            // typeface.
            if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                // The new weight is the current weight plus the adjustment, clamped into 1..1000.
                // For example, 400+300 gives 700, while 900+300 is cut to 1000. The italic flag is
                // kept.
                val weight = typeface.weight
                return Typeface.create(
                    typeface, FontFileUtils.clamp(configuration.fontWeightAdjustment + weight, 1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }
    }
}
