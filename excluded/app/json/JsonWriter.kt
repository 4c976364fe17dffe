/*
 * Holds one untyped value in first and a flag in sep, and each method casts first to the type it
 * needs, so which methods can be called depends on the constructor used and what was passed to it.
 * The flag means something different in each method. It is the fallback answer for isRtlText, a
 * first-item marker for accept, and a recycling-in-progress guard for dispatchCallback. It also
 * picks thick or thin in zza and marks failed initialization in logBillingEvent. The write methods
 * append numbers, characters, raw text and quoted, escaped strings to the buffer held in first,
 * moving its b offset forward.
 */
package app.json

import android.os.Handler
import callback.ResultCallback
import com.google.android.gms.internal.mlkit_vision_face.zzkr
import com.google.android.gms.internal.mlkit_vision_face.zzks
import com.google.android.gms.internal.mlkit_vision_face.zzku
import com.google.android.gms.internal.mlkit_vision_face.zzlm
import com.google.android.gms.internal.mlkit_vision_face.zznr
import com.google.android.gms.internal.mlkit_vision_face.zzoa
import com.google.android.gms.internal.mlkit_vision_face.zzof
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzji
import com.unity3d.scar.adapter.common.a
import escaping.EscapeTables
import event.Event
import event.EventCategory
import indexing.IndexConsumer
import indexing.IndexSource
import recycling.Recyclable
import textdirection.DirectionHeuristic
import textdirection.DirectionHeuristics
import transport.XmlNodeWriter

open class JsonWriter : zzoa, IndexConsumer {
    @JvmField
    var first: Any? = null

    @JvmField
    var sep: Boolean = false

    /**
     * Sets sep to true so that accept writes no separator before the first value.
     */
    constructor(value: Any?) {
        this.first = value
        this.sep = true
    }

    open fun isFirst(): Boolean {
        return sep
    }

    /**
     * sep is the answer isRtlText gives when no character in the scanned range decides the
     * direction.
     */
    constructor(rtl: DirectionHeuristic?, sep: Boolean) {
        first = rtl
        this.sep = sep
    }

    constructor(value: Any?, sep: Boolean) {
        this.sep = sep
        this.first = value
    }

    /**
     * Requires non-null text and 0 <= i <= text.length, else throws IllegalArgumentException.
     * Scans only the first i characters and stops at the first one that sets a direction. With a
     * null heuristic in first, or no deciding character, it returns sep. For example, "12ab" with
     * i = 4: the digits are European numbers and leave the state undecided, then 'a' is
     * left-to-right, so the result is false.
     */
    fun isRtlText(text: CharSequence?, i: Int): Boolean {
        if (text == null || i < 0 || text.length - i < 0) {
            throw IllegalArgumentException()
        } else {
            // 0: right-to-left found, 1: left-to-right found, 2: still undecided
            var state = 2
            val rtl = first as DirectionHeuristic?
            if (rtl == null) return isFirst()

            var j = 0
            while (true) {
                if (j >= i) break
                if (state != 2) break
                val directionality = Character.getDirectionality(text[j]).toInt()
                val heuristic = DirectionHeuristics.shared
                // Character.getDirectionality codes: 0 is LEFT_TO_RIGHT, 1 and 2 are RIGHT_TO_LEFT
                // and RIGHT_TO_LEFT_ARABIC, 14 and 15 are the left-to-right embedding and
                // override, 16 and 17 the right-to-left ones. Any other code, such as digits or
                // spaces, keeps the scan going.
                state = if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        0
                    } else {
                        when (directionality) {
                            14, 15 -> 1
                            16, 17 -> 0
                            else -> 2
                        }
                    }
                } else {
                    1
                }
                ++j
            }

            when (state) {
                0 -> {
                    return true
                }
                1 -> {
                    return false
                }
                else -> {
                    return isFirst()
                }
            }
        }
    }

    /**
     * Appends to the StringBuilder in first with ", " before every value except one written while
     * sep is set, and clears sep after it; built with the one-argument constructor, accepting 3
     * then 5 gives "3, 5".
     */
    override fun accept(element: IndexSource?, value: Int) {
        val builder = first as StringBuilder
        if (sep) {
            sep = false
        } else {
            builder.append(", ");
        }
        builder.append(value)
    }
    open fun writeByte(value: Byte) {
        (first as a).k(value.toLong().toString())
    }
    /**
     * Calls d with the current offset and a count of 1 before storing into c at b, then moves b
     * forward by one.
     */
    open fun writeChar(value: Char) {
        val builder = first as a
        builder.d(builder.b, 1)
        (builder.c as CharArray)[builder.b++] = value
    }
    open fun writeInt(value: Int) {
        (first as a).k(value.toLong().toString())
    }
    open fun writeLong(value: Long) {
        (first as a).k(value.toString())
    }
    open fun writeRaw(v: String) {
        (first as a).k(v)
    }
    open fun writeShort(value: Short) {
        (first as a).k(value.toLong().toString())
    }
    /**
     * Calls d with the offset and the needed count, then copies the string straight into c after
     * an opening quote and scans the copy. If no character has a nonzero entry in
     * EscapeTables.markers, it only adds the closing quote, so a plain 3-character string moves b
     * forward by 5.
     */
    open fun writeQuotedString(string: String) {
        val builder = first as a
        builder.d(builder.b, string.length + 2)
        val currentChars = builder.c as CharArray
        val quoteOffset = builder.b
        val currentOffset = quoteOffset + 1
        currentChars[quoteOffset] = '"'
        val length = string.length
        string.toCharArray(currentChars, currentOffset, 0, length)
        val end = currentOffset + length
        var i = currentOffset
        while (i < end) {
            val c = currentChars[i]
            val escapeTable = EscapeTables.markers
            // Characters whose code is at or past the end of the markers table are never escaped.
            if (c.code < escapeTable.size && escapeTable[c.code].toInt() != 0) {
                // Slow path: rewrite the rest of the string with escapes from the first escaped character on
                var position = i
                var charIndex = i - currentOffset
                val total = string.length
                while (charIndex < total) {
                    // Calls d for two characters on every step, enough for a plain character or a
                    // backslash pair; a full replacement calls d again with its own length.
                    builder.d(position, 2)
                    val ch = string[charIndex]
                    val markers = EscapeTables.markers
                    if (ch.code < markers.size) {
                        val escaped = markers[ch.code].toInt()
                        if (escaped != 0) {
                            // Marker 1 takes the whole replacement from EscapeTables.replacements;
                            // any other nonzero marker is written as a backslash followed by the
                            // marker value as a character.
                            if (escaped == 1) {
                                val replacement = EscapeTables.replacements[ch.code]!!
                                builder.d(position, replacement.length)
                                replacement.toCharArray(builder.c as CharArray, position, 0, replacement.length)
                                position += replacement.length
                                builder.b = position
                            } else {
                                val target = builder.c as CharArray
                                target[position] = '\\'
                                target[position + 1] = escaped.toChar()
                                position += 2
                                builder.b = position
                            }
                            ++charIndex
                            continue
                        }
                    }
                    (builder.c as CharArray)[position] = ch
                    ++position
                    ++charIndex
                }
                // Inside the loop b is only updated on escapes, so it is set here from position,
                // past the closing quote.
                builder.d(position, 1)
                (builder.c as CharArray)[position] = '"'
                builder.b = position + 1
                return
            }
            ++i
        }
        currentChars[end] = '"'
        builder.b = end + 1
    }

    constructor()

    /**
     * With sep cleared, the next accept call writes ", " before its value.
     */
    fun close() {
        sep = false
    }

    fun flush() {
    }

    fun finish() {
    }

    /**
     * Recycles inline unless forceNextFrame is set or a recycle is already running on this object.
     * sep stays true during recycle, so a nested call from inside recycle sends message 1 with the
     * resource to the Handler in first instead of recursing.
     */
    @Synchronized
    fun dispatchCallback(resource: Recyclable, forceNextFrame: Boolean) {
        if (!sep && !forceNextFrame) {
            sep = true
            resource.recycle()
            sep = false
        } else {
            (first as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    /**
     * Reports TYPE_THICK when sep is set and TYPE_THIN otherwise, along with the zzks options in
     * first passed through zzlm.
     */
    override fun zza(): zznr {
        val thick = this.sep
        val options = this.first as zzks
        val event = zzku()
        val type = if (thick) {
            zzkr.TYPE_THICK
        } else {
            zzkr.TYPE_THIN
        }

        event.zze(type)
        val details = zzlm()
        details.zzb(options)
        event.zzh(details.zzc())
        return zzof.zzf(event)
    }

    /**
     * Here sep marks failed initialization, and nothing is sent. Otherwise the event goes to the
     * XmlNodeWriter in first, wrapped in a DEFAULT-category Event, and any Throwable is logged and
     * swallowed.
     */
    fun logBillingEvent(event: zzji) {
        if (sep) {
            zzc.zzn("BillingLogger", "Skipping logging since initialization failed.")
        } else {
            try {
                val mEvent = Event(event, EventCategory.DEFAULT, null)
                (first as XmlNodeWriter).send(mEvent, ResultCallback(13))
            } catch (error: Throwable) {
                zzc.zzn("BillingLogger", "logging failed.")
            }
        }
    }
}
