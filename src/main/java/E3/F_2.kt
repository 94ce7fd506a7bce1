/*
 * Wraps a captured value c and a selector b as a no-argument function, and invoke dispatches on b
 * to one branch that casts c to the type it needs. The branches run tasks, build a database
 * helper, run work-queue transactions, build serializer descriptors, decode bitmaps and GIF
 * movies, list classpath resources and pick a label. Both fields are set at construction and never
 * change, so each instance always takes the same branch. Any b outside 0 through 27 falls to the
 * last branch. If c is not the type the chosen branch expects, the cast throws ClassCastException.
 */
package E3

import android.app.ActivityManager
import android.app.job.JobScheduler
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import java.io.File
import java.net.URI
import java.util.concurrent.Callable

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import ru.brilador.ruanitype.MainActivity
import ru.brilador.ruanitype.data.Room.DataBases.OfflineDataBase_Impl

import anime.AnimeInfo
import auth.AuthViewModel
import dao.OfflineDao_Impl
import app.actions3.ActionItem
import viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel

/**
 * b picks one branch of invoke. c is the object that branch casts and acts on.
 */
class F_2(@JvmField val c: Any?, @JvmField val b: Int) : () -> Any? {
    override fun invoke(): Any? = when (b) {
        // Yields Unit explicitly so this branch also returns a value of the declared Any? type.
        0 -> { (c as Runnable).run(); Unit }
        1 -> (c as Callable<*>).call()
        2 -> (c as Q_2).b()
        // ":memory:" is the name SQLite uses for an in-memory database.
        3 -> (c as h4.p_2).u(":memory:")
        4 -> ((c as Z9.f_2) as Z9.d_2).e()
        // The observer is constructed with the same owner whose lifecycle it is added to.
        5 -> { val owner = c as L3.g_2; owner.lifecycle.addObserver(L3.b_2(owner, 0)); Unit }
        6 -> { (c as AuthViewModel).refresh(); Unit }
        7 -> (c as O9.d_2).a()
        // Returns c unchanged, so the instance acts as a constant supplier.
        8 -> c
        9 -> {
            val factory = c as P3.h_2
            // The name in factory.c is passed through as is when it is null or when flag e is
            // false. Otherwise it is resolved to an absolute path. For example, c = "app.db" with
            // e true becomes "<noBackupFilesDir>/app.db".
            val helper = if (factory.c == null || !factory.e) {
                P3.g_2(
                    factory.b,
                    factory.c,
                    A.b_2(19),
                    factory.d,
                    factory.f
                )
            } else {
                // Android excludes noBackupFilesDir from automatic backups.
                val databaseFile = File(factory.b.noBackupFilesDir, factory.c).absolutePath
                P3.g_2(
                    factory.b,
                    databaseFile,
                    A.b_2(19),
                    factory.d,
                    factory.f
                )
            }
            // Set after construction, so the helper from either branch gets flag h.
            helper.setWriteAheadLoggingEnabled(factory.h)
            helper
        }
        // Only a checked cast: c is returned as is, or the cast throws.
        10 -> c as io.ktor.utils.io.n_2
        11 -> { (c as ActionItem).action.invoke(); Unit }
        12 -> Y1.O_2.g(c as Y1.b0_2)
        13 -> {
            val continuation = c as Z3.p_2
            // The cycle check runs before c() is called on the database, so a cyclic continuation
            // throws without touching it. V receives a fresh empty set on every call.
            if (Z3.p_2.V(continuation, HashSet())) throw IllegalStateException("WorkContinuation has cycles ($continuation)")
            val workManagerImpl = continuation.c
            val workDatabase = workManagerImpl.h
            val configuration = workManagerImpl.g
            workDatabase.c()
            // The try block's value is the flag from i4.a_2.a. u() is reached only if both k and a
            // return normally.
            val needsScheduling = try {
                g1.n_2.k(workDatabase, configuration, continuation)
                val added = i4.a_2.a(continuation)
                workDatabase.u()
                added
            } finally {
                // q() runs in finally, so it follows c() whether or not the body threw.
                workDatabase.q()
            }
            // Scheduling is triggered only when a reported true, and only after q() has run.
            if (needsScheduling) Z3.i.b(configuration, workManagerImpl.h, workManagerImpl.j)
            Unit
        }
        14 -> {
            val workManagerImpl = c as Z3.s_2
            val context = workManagerImpl.f

            // On API 34 and above, cancelAll is also called on the object from c4.a_2.b before the
            // job-scheduler jobs are handled.
            if (Build.VERSION.SDK_INT >= 34) {
                c4.a_2.b(context).cancelAll()
            }

            // The cast is nullable, so a missing service reaches e and d as null rather than
            // failing here.
            val scheduler = context.getSystemService("jobscheduler") as JobScheduler?
            val jobs = c4.c_2.e(context, scheduler)
            // A null or empty job list skips the loop. Otherwise d is called once per job id.
            if (jobs != null && !jobs.isEmpty()) {
                jobs.forEach { job -> c4.c_2.d(scheduler, job.id) }
            }

            val workDatabase = workManagerImpl.h
            val workSpecDao = workDatabase.B()
            val database = workSpecDao.a
            database.b()
            val statementHolder = workSpecDao.l
            // The statement is acquired before the outer try, and d releases it in the outer
            // finally even when the transaction throws.
            val acquire = statementHolder.a()
            try {
                database.c()
                try {
                    acquire.c()
                    database.u()
                } finally {
                    // The inner finally runs q() whether or not the statement or u() failed.
                    database.q()
                }
            } finally {
                statementHolder.d(acquire)
            }

            // Runs only after the statement has finished and been released.
            Z3.i.b(workManagerImpl.g, workDatabase, workManagerImpl.j)

            Unit
        }


        // Builds a new OfflineDao_Impl on every call; nothing is cached here.
        15 -> { val database = c as OfflineDataBase_Impl; OfflineDao_Impl(database) }

        // Builds a descriptor with the name "kotlinx.serialization.Polymorphic" and an empty
        // type-parameter array, then wraps it with hb.b_2 together with serializer.a.
        16 -> { val serializer = c as fb.d_2; app.ui.screens.G_2.K("kotlinx.serialization.Polymorphic", hb.c_2.f, arrayOfNulls<hb.g_2>(0), a_2(serializer, 17))
            .let { hb.b_2(it, serializer.a) } }
        17 -> { val descriptor = c as hb.h_2; jb.a0_2.e(descriptor, descriptor.j) }
        18 -> { val vm = c as PlayerViewModel
            vm.flagState.k(null, false)
            Unit }

        19 -> { val serializer = c as jb.X_2
            // Same pattern as branch 16, with the name "kotlin.Unit" and kind hb.j_2.i.
            app.ui.screens.G_2.K("kotlin.Unit", hb.j_2.i, arrayOfNulls<hb.g_2>(0), a_2(serializer, 20)) }

        20 -> { val pair = c as Pair<*, *>

            ff.p_2.z(pair)
        }

        21 -> {
            val builder = u2.c_2()
            val context = (c as n6.c_2).a as Context
            val memoryPercent = try {
                // Uses 0.15 on a low-RAM device and 0.2 otherwise. Any exception, including the
                // NullPointerException from !! when the service is absent, falls back to 0.2.
                if (p1.a_2.getSystemService(context, ActivityManager::class.java)!!.isLowRamDevice) 0.15 else 0.2
            } catch (e: Exception) {
                0.2
            }
            builder.j(memoryPercent, context)
            builder.e()
        }

        22 -> {
            val options = BitmapFactory.Options()
            val inputSourceData = c as o4.e_2
            // Field g of exceptionSource is checked after each decode pass and thrown if set, so a
            // failure while reading is not reduced to a null bitmap.
            val exceptionSource = o4.b_2(inputSourceData.a.g0())
            val bufferedSource = ob.b_2.c(exceptionSource)

            // First pass: read only the bounds from a peeked copy of the source.
            options.inJustDecodeBounds = true
            // This pass fills outMimeType, outWidth, outHeight and outConfig, which the code below
            // reads.
            BitmapFactory.decodeStream(L9.r_2(ob.b_2.c(ob.C_2(bufferedSource)), 3), null, options)
            exceptionSource.g?.let { throw it }
            options.inJustDecodeBounds = false

            val mimeType = options.outMimeType
            // When d.a is 0, EXIF is read only for JPEG, WebP, HEIC and HEIF. Any other value
            // reads it for every type.
            val readExif = when (inputSourceData.d.a) {
                0 -> mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                    mimeType == "image/heic" || mimeType == "image/heif")
                else -> true
            }

            val exifData = if (readExif) {
                val exifInterface = o4.m_2(L9.r_2(ob.b_2.c(ob.C_2(bufferedSource)), 3)).let { Q1.g_2(it) }

                val flipOrientation = exifInterface.c("Orientation")?.let { attribute ->
                    try {
                        // A malformed value falls back to 1, as does a missing attribute.
                        attribute.e(exifInterface.f)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } ?: 1
                // In the EXIF orientation scheme, values 2, 4, 5 and 7 include a mirror.
                val isFlipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5

                val rotationOrientation = exifInterface.c("Orientation")?.let { attribute ->
                    try {
                        attribute.e(exifInterface.f)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } ?: 1
                // Maps each EXIF orientation to clockwise degrees. For example, 7 gives a flip
                // plus 90, and 4 gives a flip plus 180.
                val rightRotation = when (rotationOrientation) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }

                // Later code treats field a as the flip flag and field b as the rotation in
                // degrees.
                o4.l_2(isFlipped, rightRotation)
            } else {
                // When EXIF is skipped, the shared value o4.l_2.c is used instead.
                o4.l_2.c
            }
            exceptionSource.g?.let { throw it }

            val requestOptions = inputSourceData.b
            options.apply {
                inMutable = false
                // A color space is set only when B4.i.c yields one for these options.
                if (B4.i.c(requestOptions) != null) {
                    inPreferredColorSpace = l4.n_2.e(requestOptions, B4.i.c) as ColorSpace?
                }
                inPremultiplied = l4.n_2.e(requestOptions, B4.i.d) as Boolean
                var preferredConfig = l4.n_2.e(requestOptions, B4.i.b) as Bitmap.Config?

                if ((exifData.a || exifData.b > 0) && (preferredConfig == null || x5.e_2.z(preferredConfig))) {
                    preferredConfig = Bitmap.Config.ARGB_8888
                }

                // This runs after the EXIF override, so a rotated JPEG can still end up as RGB_565
                // when flag g is set.
                if (l4.n_2.e(requestOptions, B4.i.g) as Boolean && preferredConfig == Bitmap.Config.ARGB_8888 &&
                    outMimeType == "image/jpeg"
                ) {
                    preferredConfig = Bitmap.Config.RGB_565
                }

                // Keep RGBA_F16 unless a hardware config was requested.
                inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 &&
                        preferredConfig != Bitmap.Config.HARDWARE
                    ) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        preferredConfig
                    }

                val srcWidth = outWidth
                val srcHeight = outHeight
                // If either bound is non-positive, the image is decoded with no sampling and no
                // scaling.
                if (srcWidth > 0 && srcHeight > 0) {
                    // For 90 or 270 degrees the source sides are swapped, so the target is
                    // compared with the displayed orientation. A 4000x3000 source counts as
                    // 3000x4000.
                    val isSwapped = exifData.b == 90 || exifData.b == 270
                    val srcInputSourceDataWidth = if (isSwapped) srcHeight else srcWidth
                    val srcInputSourceDataHeight = if (isSwapped) srcWidth else srcHeight

                    // Calculate the image's dimensions after it's decoded.
                    val maxSize = l4.n_2.e(requestOptions, B4.h_2.b) as C4.i
                    val dstSize = app.ui.screens.P_2.n(
                        srcInputSourceDataWidth,
                        srcInputSourceDataHeight,
                        requestOptions.b,
                        requestOptions.c,
                        maxSize
                    )
                    // dstSize packs the width in its upper 32 bits and the height in its lower 32
                    // bits.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xFFFFFFFFL).toInt()

                    // Calculate the image's sample size.
                    val widthSampleSize = Integer.highestOneBit(srcInputSourceDataWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcInputSourceDataHeight / dstHeight)
                    var sampleSize = when (requestOptions.c.ordinal) {
                        0 -> min(widthSampleSize, heightSampleSize)
                        1 -> max(widthSampleSize, heightSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A target larger than the source gives a ratio of 0, so highestOneBit returns
                    // 0, which is clamped to 1 here.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    inSampleSize = sampleSize

                    // Calculate the image's scale.
                    val srcWidthInSample = srcInputSourceDataWidth / sampleSize.toDouble()
                    val srcHeightInSample = srcInputSourceDataHeight / sampleSize.toDouble()
                    val widthPercent = dstWidth / srcWidthInSample
                    val heightPercent = dstHeight / srcHeightInSample
                    var inputSampledScale = when (requestOptions.c.ordinal) {
                        0 -> max(widthPercent, heightPercent)
                        1 -> min(widthPercent, heightPercent)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (requestOptions.d == C4.d_2.INEXACT && inputSampledScale > 1.0) {
                        // Never upscale an inexact request.
                        inputSampledScale = 1.0
                    }

                    // Calculate the inDensity/inTargetDensity to scale the image.
                    val useSrcDensity = inputSampledScale == 1.0
                    // BitmapFactory scales by inTargetDensity / inDensity. Using Int.MAX_VALUE as
                    // one side keeps the rounding error small. For example, scale 0.5 gives
                    // inDensity = MAX and inTargetDensity = round(MAX * 0.5).
                    inScaled = !useSrcDensity
                    if (!useSrcDensity) {
                        if (inputSampledScale > 1.0) {
                            inDensity = (Int.MAX_VALUE / inputSampledScale).roundToInt()
                            inTargetDensity = Int.MAX_VALUE
                        } else {
                            inDensity = Int.MAX_VALUE
                            inTargetDensity = (Int.MAX_VALUE * inputSampledScale).roundToInt()
                        }
                    }
                } else {
                    inSampleSize = 1
                    inScaled = false
                }
            }

            // The full decode reads bufferedSource itself, and use closes it afterwards.
            val decodedBitmap = bufferedSource.use { source ->
                BitmapFactory.decodeStream(L9.r_2(source, 3), null, options)
            }
            // A captured read error is thrown before the null check, so it takes precedence over
            // the generic null-bitmap message.
            exceptionSource.g?.let { throw it }
            var outBmp = decodedBitmap
                ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")

            val context = requestOptions.a
            outBmp.setDensity(context.resources.displayMetrics.densityDpi)

            // Apply the EXIF flip and rotation.
            if (exifData.a || exifData.b > 0) {
                val matrix = Matrix()
                // Both the mirror and the rotation pivot on the bitmap's centre.
                val px = outBmp.width / 2f
                val py = outBmp.height / 2f
                if (exifData.a) {
                    matrix.postScale(-1f, 1f, px, py)
                }
                if (exifData.b > 0) {
                    matrix.postRotate(exifData.b.toFloat(), px, py)
                }
                val boundRect = RectF(0f, 0f, outBmp.width.toFloat(), outBmp.height.toFloat())
                // The transformed bounds can land off the origin. A 100x50 bitmap rotated 90
                // degrees about (50,25) maps to left 25 and top -25, and the translation moves it
                // to (0,0)-(50,100), matching the 50x100 target created below.
                matrix.mapRect(boundRect)
                if (boundRect.left != 0f || boundRect.top != 0f) {
                    matrix.postTranslate(-boundRect.left, -boundRect.top)
                }
                val rotatedBitmap =
                    if (exifData.b == 90 || exifData.b == 270) {
                        Bitmap.createBitmap(
                            outBmp.height,
                            outBmp.width,
                            outBmp.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            outBmp.width,
                            outBmp.height,
                            outBmp.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                Canvas(rotatedBitmap).drawBitmap(outBmp, matrix, o4.o_2.a)
                // The source bitmap is recycled only after it has been drawn into the new one.
                outBmp.recycle()
                outBmp = rotatedBitmap
            }

            val image = l4.n_2.c(BitmapDrawable(context.resources, outBmp))
            // The flag is true when the decode was sampled down or density-scaled.
            o4.i(image, options.inSampleSize > 1 || options.inScaled)
        }

        23 -> {
            val fileSystem = c as pb.e_2
            val systemFileSystem = fileSystem.e
            // Keeps only classpath roots with the file protocol, each paired with the system file
            // system.
            val filesResources = fileSystem.d.getResources("")
                .toList()
                .mapNotNull {
                    if (it.protocol == "file") Pair(
                        systemFileSystem,
                        Z3.a_2.i(File(it.toURI()))
                    ) else null
                }
            val manifestResources = fileSystem.d.getResources("META-INF/MANIFEST.MF")
                .toList().mapNotNull {
                    val url = it.toString()
                    // Only "jar:file:" URLs that contain "!" are kept; any other manifest URL is
                    // dropped.
                    if (!url.startsWith("jar:file:")) return@mapNotNull null
                    val index = url.indexOf("!")
                    if (index == -1) return@mapNotNull null

                    // Strip the "jar:" prefix and the entry part after "!".
                    val zipUri = URI.create(url.substring(4, index))
                    Pair(
                        pb.b_2.d(Z3.a_2.i(File(zipUri)), systemFileSystem, nf.e_2(3)),
                        pb.e_2.g
                    )
                }

            // Directory roots come first in the result, then archives.
            filesResources + manifestResources
        }
        24 -> { (c as Array<*>).iterator() }

        25 -> { (c as r4.h_2).let { fetcher ->
            val source = p8.n_2.y(fetcher.a, true)
            val movie: Movie? = source.use {
                // use closes the source once decoding returns. Movie.decodeStream returns null on
                // failure, which the check below turns into an exception.
                Movie.decodeStream(it.g0().k0())
            }
            check(movie != null) { "Failed to decode GIF."
            }

            // A movie with a zero width or height is rejected as well.
            check(movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF."
            }

            val requestOptions = fetcher.b
            // An opaque movie with flag g gets RGB_565. Otherwise ARGB_8888 is used when x5.e_2.z
            // holds for the requested config, and the requested config is used in every other
            // case.
            val config = if (movie.isOpaque() && l4.n_2.e(requestOptions, B4.i.g) as Boolean) {
                Bitmap.Config.RGB_565
            } else if (x5.e_2.z(B4.i.b(requestOptions))) {
                Bitmap.Config.ARGB_8888
            } else {
                l4.n_2.e(requestOptions, B4.i.b) as Bitmap.Config
            }
            val movieDrawable = r4.j_2(movie, config, requestOptions.c)

            // Set the repeat count.
            val repeatCountKey = r4.i.a
            // A value of -2 leaves the drawable's repeat count untouched. -1 and above are stored,
            // and anything below -1, such as -3, throws IllegalArgumentException.
            if ((l4.n_2.e(requestOptions, repeatCountKey) as Number).toInt() != -2) {
                val repeatCount = (l4.n_2.e(requestOptions, repeatCountKey) as Number).toInt()
                require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
                movieDrawable.r = repeatCount
            }

            // Set the start and end callbacks.
            val onStart = l4.n_2.e(requestOptions, r4.i.c) as (() -> Unit)?
            val onEnd = l4.n_2.e(requestOptions, r4.i.d) as (() -> Unit)?
            if (onStart != null || onEnd != null) {
                // The callback wrapper is added only when at least one of the two callbacks is
                // present.
                movieDrawable.f.add(s4.d_2(onStart, onEnd))
            }

            if (l4.n_2.e(requestOptions, r4.i.b) != null) {
                throw ClassCastException()
            }
            movieDrawable.s = null
            movieDrawable.t = r4.k_2.UNCHANGED
            movieDrawable.u = false
            movieDrawable.invalidateSelf()

            // The second argument is always false here, unlike the bitmap branch.
            o4.i(l4.n_2.c(movieDrawable), false)
        } }
        // Same flagState.k(null, false) call as branch 18, reached through the activity's view
        // model.
        26 -> { val activity = c as MainActivity; (activity.viewModelLazy.value as MainViewModel).flagState.k(null, false); Unit }

        27 -> {
            val item = c as AnimeInfo
            // The first label is chosen only when status is not "anons", notice is empty and the
            // mapped age rating is not "18+". Failing any one of these picks the second label.
            Z.b_2.t(if (item.status != "anons" && item.notice == "" && app.ui.screens.X_2.b(item.ageRating) != "18+") "Эпизоды"
                    else "Информация")
        }

        else -> {
            (c as l4.u_2).a.d.value as p4.i
            }
    }
}
