// Out-of-build part of ads.AdLoadAction (src/main/java/ads/AdLoadAction.kt): the library branch of
// invoke (classId >= 2, firebase-common HeartBeatInfoStorage.storeHeartBeat), kept as it was.
            else -> {
                // Locals take the stored slots and the invocation argument, each cast to the type
                // this branch needs.
                val store = first as g9.i_2
                val label = second as String
                val keyName = third as String
                val setKey = fourth as c1.f_2
                val prefs = p1 as c1.b_2
                val labelKey = g9.i_2.d
                // Runs when the value stored under labelKey, read with a default of "", already
                // equals label; otherwise the else branch records label as the new value.
                if ((ue.a.v(prefs, labelKey, "") as String) == label) {
                    val existing = store.e(prefs, label)
                    if ((existing != null) && existing.a != keyName) {
                        // Locks on store so that the h call and the set update under setKey run
                        // together relative to other code synchronized on the same store.
                        synchronized(store) {
                            store.h(prefs, label)
                            // The stored collection is copied into a new HashSet before adding, so
                            // prefs.e receives a fresh set instance.
                            val labels = HashSet<Any?>(
                                ue.a.v(prefs, setKey, HashSet<Any?>()) as Collection<Any?>
                            )
                            labels.add(label)
                            prefs.e(setKey, labels)
                        }
                    }
                } else {
                    val countKey = g9.i_2.c
                    val count = ue.a.v(prefs, countKey, 0L) as Long
                    // When the incremented count would reach 30, the count is replaced by
                    // store.a(prefs). For example, a stored 29 saves store.a's result plus 1,
                    // while a stored 5 simply becomes 6 below.
                    val adjusted = if (count + 1L == 30L) store.a(prefs) else count
                    val labels = HashSet<Any?>(
                        ue.a.v(prefs, setKey, HashSet<Any?>()) as Collection<Any?>
                    )
                    labels.add(label)
                    prefs.e(setKey, labels)
                    prefs.e(countKey, adjusted + 1L)
                    prefs.e(labelKey, label)
                }
                return null
            }
