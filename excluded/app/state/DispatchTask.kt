// Out-of-build parts of app.state.DispatchTask (src/main/java/app/state/DispatchTask.kt): library
// branches of the merged class that need library internals, kept as they were.
package app.state

import androidx.lifecycle.p0_2
import androidx.lifecycle.z0
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.UUID
import kotlin.jvm.internal.c0_2
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import s9.f1_2
import se.g0_2
import se.s0_2
import se.t_2
import te.i_2

// when (kind) branches:
            0 -> {
                // The cast throws ClassCastException unless kind 0 is paired with a
                // SerializerTable.
                val activity = target as SerializerTable
                // Registers a CallbackDispatcher on the activity's lifecycle and returns Unit, so
                // the caller gets no value.
                activity.lifecycle.a(CallbackDispatcher(activity, 0))
                return Unit
            }
            2 ->
                return p0_2.f(target as z0)
            3 -> {
                val d = target as ie.e_2
                return ke.b_2(
                    d3.a.c("kotlinx.serialization.Polymorphic", ke.c_2.m, *arrayOf<ke.g_2>(), bb.b_2(d, 6)),
                    d.a,
                )
            }
            4 ->
                return ((target as ArrayList<*>)[0] as sd.q_2).c()
            5 -> {
                val descriptor = target as ke.h_2
                return me.a1_2.e(descriptor, descriptor.k)
            }
            6 ->
                return d3.a.c("kotlin.Unit", ke.l_2.p, *arrayOf<ke.g_2>(), bb.b_2(target as me.y0_2, 9))
            7 ->
                return Handshake.a(target as Function0<*>)
            8 ->
                return ConnectPlan.b(target as Handshake)
            9 ->
                return Http2Connection.k(target as Http2Connection)
            10 ->
                return RealWebSocket.a(target as RealWebSocket)
            11 ->
                return RealWebSocket.b(target as WebSocketWriter)
            13 -> {
                // The cast only checks the target type; the result is a new random UUID string on
                // each call.
                target as f1_2
                return UUID.randomUUID().toString()
            }
            15 -> {
                // Class path roots: the jars that hold a manifest, followed by the plain directories
                val unsplitLoader = target as i_2
                val cl = unsplitLoader.a
                val dechunked = unsplitLoader.b
                val folderRoots = ArrayList<Pair<t_2, g0_2>>()
                for (url in Collections.list(cl.getResources(""))) {
                    // Only file: URLs become directory roots; a resource root inside a jar is
                    // skipped here.
                    if (url.protocol == "file") {
                        val file = File(url.toURI())
                        folderRoots.add(Pair(dechunked, ba.b_2.l(file)))
                    }
                }

                val jarRoots = ArrayList<Pair<t_2, g0_2>>()
                for (url in Collections.list(cl.getResources("META-INF/MANIFEST.MF"))) {
                    // Converts `jar:file:...!/META-INF/MANIFEST.MF` to the `file:...` path of the jar itself
                    val path = url.toString()
                    if (!path.startsWith("jar:file:", false)) continue
                    // If "!" is missing (so is -1), the URL is skipped rather than failing the
                    // whole listing.
                    val so = ud.m_2.q0(6, path, "!")
                    if (so == -1) continue
                    // Dropping the 4-character "jar:" prefix and cutting at "!" turns
                    // "jar:file:/x.jar!/META-INF/MANIFEST.MF" (so = 15) into "file:/x.jar".
                    val file = File(URI.create(path.substring(4, so)))
                    val zipPath = ba.b_2.l(file)
                    val zip = dechunked.openReadOnly(zipPath)
                    val jarRoot = try {
                        // Scan backwards for the end of central directory record
                        var scanOffset = zip.size() - 22
                        // The fixed part of the zip end record is 22 bytes, so a shorter file
                        // cannot be a zip.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + zip.size())
                        }
                        // The record's comment length is a 16-bit field, so the scan looks back at
                        // most 65536 bytes; for a 100-byte file, scanOffset is 78 and stopOffset
                        // is 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var eocd = se.b_2.c(zip.l(scanOffset))
                        while (true) {
                            // Each try opens a fresh source at scanOffset, so a read failure
                            // closes it before rethrowing.
                            val signature = try {
                                eocd.readIntLe()
                            } catch (t: Throwable) {
                                eocd.close()
                                throw t
                            }
                            if (signature == 101010256) break
                            eocd.close()
                            // Moves back one byte per mismatch until the signature matches or
                            // stopOffset is passed.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                            eocd = se.b_2.c(zip.l(scanOffset))
                        }

                        var commentByteCount = 0
                        var record = try {
                            // Masking with 0xffff reads the 16-bit fields as unsigned, so 0xFFFF
                            // becomes 65535 rather than -1.
                            val diskNumber = eocd.readShortLe().toInt() and 0xffff
                            val diskWithCentralDir = eocd.readShortLe().toInt() and 0xffff
                            val entryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                            val totalEntryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                            // Archives spread over several disks are rejected.
                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                throw IOException("unsupported zip: spanned")
                            }
                            // Skips the 4-byte central directory size, which is not needed.
                            eocd.skip(4L)
                            // Masking keeps offsets above 2 GiB positive.
                            val centralDirectoryOffset = eocd.readIntLe().toLong() and 0xffffffffL
                            commentByteCount = eocd.readShortLe().toInt() and 0xffff
                            val eocdRecord = te.g_2(entryCount, centralDirectoryOffset, commentByteCount)
                            // The comment is read only to consume it; its text is discarded.
                            eocd.readUtf8(commentByteCount.toLong())
                            eocdRecord
                        } catch (t: Throwable) {
                            eocd.close()
                            throw t
                        }
                        eocd.close()

                        // A zip64 locator right before the record points to the zip64 end of central directory
                        val zip64LocatorOffset = scanOffset - 20
                        // The locator is 20 bytes and sits just before the end record; with no
                        // locator signature, record keeps the values read above.
                        if (zip64LocatorOffset > 0L) {
                            se.b_2.c(zip.l(zip64LocatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val zip64Disk = locator.readIntLe()
                                    val zip64EocdOffset = locator.readLongLe()
                                    // A disk count other than 1 means a spanned archive.
                                    if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    record = se.b_2.c(zip.l(zip64EocdOffset)).use { zip64Eocd ->
                                        val signature = zip64Eocd.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + te.b_2.e(101075792) +
                                                    " but was " + te.b_2.e(signature)
                                            )
                                        }
                                        // Skips the 8-byte record size and the two 2-byte version
                                        // fields to reach the disk numbers.
                                        zip64Eocd.skip(12L)
                                        val diskNumber = zip64Eocd.readIntLe()
                                        val diskWithCentralDir = zip64Eocd.readIntLe()
                                        val entryCount = zip64Eocd.readLongLe()
                                        if (entryCount != zip64Eocd.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 8-byte central directory size.
                                        zip64Eocd.skip(8L)
                                        val centralDirectoryOffset = zip64Eocd.readLongLe()
                                        // The zip64 record has no comment length, so the one from
                                        // the classic record is carried over.
                                        te.g_2(entryCount, centralDirectoryOffset, commentByteCount)
                                    }
                                }
                            }
                        }

                        val entries = ArrayList<te.k_2>()
                        se.b_2.c(zip.l(record.b)).use { directory ->
                            for (index in 0L until record.a) {
                                val entry = te.b_2.f(directory)
                                // Any entry whose h is not below record.b aborts this jar with an
                                // IOException.
                                if (entry.h >= record.b) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries for which k8.b_2.h returns true are kept.
                                if (k8.b_2.h(entry.a)) {
                                    entries.add(entry)
                                }
                            }
                        }
                        s0_2(zipPath, dechunked, te.b_2.b(entries))
                    } catch (t: Throwable) {
                        try {
                            zip.close()
                        } catch (closeError: Throwable) {
                            d3.a.a(t, closeError)
                        }
                        throw t
                    }
                    // After a successful read, a close error is ignored.
                    try {
                        zip.close()
                    } catch (ignored: Throwable) {
                    }
                    jarRoots.add(Pair(jarRoot, i_2.d))
                }
                return jarRoots + folderRoots
            }
            /**
             * Kind 17 passes the array to c0_2.e.
             */
            17 -> return c0_2.e(target as Array<Any?>)
