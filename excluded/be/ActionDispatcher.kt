// Out of the build: the library cases of be.ActionDispatcher (0: kotlinx-coroutines SafeCollector
// checkContext fold; 2, 3: kotlin.text split by char / string delimiters). They need obfuscated
// library internals; nothing in the app constructs them.
package be

import app.avatar.LoadAvatarBitmaps
import app.context.g_2
import ce.q_2
import ld.p_2
import o0.d_2
import rd.c_2
import parsing.m_2
import parsing.t_2
import xc.h_2
import xc.w_2
import xd.b0_2
import xd.b1_2
import xd.c1_2
import xd.k1_2
import xd.n_2
import java.util.NoSuchElementException

// invoke(first, second)
        // Counts context elements that match the collector's context; Int.MIN_VALUE marks a mismatch.
        0 -> {
            // The collector, the running count and the context element arrive as the receiver and
            // the two arguments, and the result is the new count.
            val collector = context as o_2
            var emitted = first as Int
            val element = second as g_2
            val key = element.key
            // The element stored under the same key in the collector's g is what this element is
            // checked against.
            val previous = collector.g.get(key)
            // Elements under the key b1_2.a are checked by walking a parent chain, while elements
            // under any other key only need to be the identical object.
            if (key === b1_2.a) {
                val previousJob =
                    previous as c1_2?

                // Find the first job in the context list in going up the hierarchy.
                var job: c1_2? =
                    element as c1_2

                // The climb moves to the parent for as long as the current value is a q_2 and is
                // neither null nor the stored one. It stops at the first value that fails any of
                // these.
                while (job != null && job !== previousJob && job is q_2) {
                    job =
                        (k1_2.b.get(job) as n_2?)
                            ?.parent
                }

                // If the climb did not end on the stored value itself, error throws an
                // IllegalStateException with this message and no count is returned. When both
                // values are null, the check passes.
                if (job !== previousJob) error(
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $job, expected child of $previousJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )

                // A stored value adds one to the count and a null one leaves it unchanged. With
                // the count at 2, a match gives 3 and an absent stored value gives 2.
                previousJob
                    ?.let { emitted + 1 } ?: emitted
            } else {
                // Identity, not equals, decides the match. With the count at 2, the same object
                // gives 3, and any other object gives Int.MIN_VALUE, even one that is equal.
                if (element !== previous) {
                    Int.MIN_VALUE
                } else {
                    emitted + 1
                }
            }
        }

        // Finds the next delimiter character at or after the start index.
        2 -> {
            val chars = context as CharArray
            val input = first as CharSequence
            val startIndex = second as Int
            // A negative index means no delimiter was found at or after startIndex, which gives
            // null. Otherwise the match length is 1, because each delimiter here is a single
            // character.
            val index = m_2.o0(input, chars, startIndex, false)
            if (index < 0) null else h_2(index, 1)
        }

        // Finds the first occurrence of any delimiter string and returns its index and length.
        3 -> {
            val strings = context as List<*>
            val input = first as CharSequence
            val startIndex = second as Int
            val collection: Collection<*> = strings

            val found: h_2? = run {
                // With exactly one delimiter, the search goes straight to that string. With zero
                // or several, the scan below tries every candidate at each position.
                if (collection.size == 1) {
                    val iterable: Iterable<*> = collection
                    val single: Any?
                    if (iterable is List<*>) {
                        val size = iterable.size
                        if (size == 0) {
                            throw NoSuchElementException("List is empty.")
                        }
                        if (size != 1) {
                            throw IllegalArgumentException("List has more than one element.")
                        }
                        single = iterable[0]
                    } else {
                        val iterator = iterable.iterator()
                        if (!iterator.hasNext()) {
                            throw NoSuchElementException("Collection is empty.")
                        }
                        single = iterator.next()
                        if (iterator.hasNext()) {
                            throw IllegalArgumentException("Collection has more than one element.")
                        }
                    }
                    val delimiter = single as String
                    val indexOf = m_2.n0(input, delimiter, startIndex, false, 4)

                    if (indexOf >= 0) h_2(indexOf, delimiter) else null
                } else {
                    // A negative start is clamped to 0, so a startIndex of -3 scans from position
                    // 0.
                    var item = if (startIndex < 0) 0 else startIndex

                    val progressionRange = c_2(item, input.length, 1)

                    // The scan moves item from its start to last by step. The item == last check
                    // ends it after the final position, so it does not overshoot.
                    val step = progressionRange.c

                    val last = progressionRange.b

                    if (input is String) {
                        // An empty range gives null without scanning, for example a start beyond
                        // last with a positive step.
                        if (step > 0 && item <= last || step < 0 && last <= item) {
                            while (true) {
                                var matched: String? = null
                                // At each position the candidates are tried in list order and the
                                // first match wins. So the earliest position is reported, and a
                                // tie at that position goes to the delimiter listed earlier.
                                for (candidate in collection) {
                                    val delimiter = candidate as String
                                    if (t_2.X(delimiter, 0, input, item, delimiter.length, false)) {
                                        matched = delimiter
                                        break
                                    }
                                }
                                if (matched != null) {
                                    return@run h_2(item, matched)
                                }
                                if (item == last) break

                                item += step
                            }
                            null
                        } else {
                            null
                        }
                    } else if (step > 0 && item <= last || step < 0 && last <= item) {
                        while (true) {
                            var matched: String? = null
                            for (candidate in collection) {
                                val delimiter = candidate as String
                                if (m_2.t0(delimiter, 0, input, item, delimiter.length, false)) {
                                    matched = delimiter
                                    break
                                }
                            }
                            if (matched != null) {
                                return@run h_2(item, matched)
                            }
                            if (item == last) break

                            item += step
                        }
                        null
                    } else {
                        null
                    }
                }
            }

            // The found pair of index and delimiter becomes index and length, so a two-character
            // delimiter found at 5 gives 5 and 2.
            if (found != null) h_2(found.a, (found.b as String).length) else null
        }
