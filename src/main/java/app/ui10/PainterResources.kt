/*
 * Gathers unrelated helpers in one singleton: Compose screens and rows for anime episodes, related
 * titles, genres, friends, settings, list editing and video playback controls, plus resource
 * loading, text layout, text selection, database, thread and HTTP helpers. painterResource turns a
 * drawable id into a painter in one of two ways. Vector XML is parsed into an image vector that is
 * cached by id and theme; anything else is decoded as a bitmap and held in composition. Three
 * mutable static fields hold lazily built values: the back-arrow icon, and the loader thread and
 * class loader that getDynamiteClassLoader looks up under the object lock and keeps. Each screen
 * and row composable here follows one sequence: fold per-argument checks into dirty flags, either
 * skip or emit its layout nodes, then give composer.r() a lambda that re-invokes it with the same
 * arguments and incoming flags.
 */
package app.ui10

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.Layout
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.exoplayer.ExoPlayer
import org.xmlpull.v1.XmlPullParserException
import java.io.File
import java.io.Serializable
import java.lang.ref.WeakReference
import E.q0_2
import G.C_2
import Gb.A_2
import K5.k_2
import K5.m_2
import L0.v0_2
import Qa.E_2
import Qa.l0_2
import Qa.m0_2
import V0.L_2
import W.O_2
import W.V2_2
import W.Y0_2
import W.Y1_2
import W.a1_2
import W.i1_2
import Y3.w_2
import Y9.y_2
import Z.X_2
import Z.c0_2
import Z.o_2
import Z3.r_2
import Zb.f0_2
import app.ui.screens.H0_2
import app.ui.screens.P_2
import app.ui.screens.e0_2
import h6.j_2
import app.ui.compose4.u0_2
import l0.p_2
import qa.B_2
import qa.u_2
import s0.G_2
import s0.M_2
import s0.n_2
import s0.q_2
import app.viewmodel.B2_2
import app.viewmodel.F0_2
import app.viewmodel.Q1_2
import app.viewmodel.d2_2
import app.viewmodel.g0_2
import v3.z_2
import y0.F_2
import y0.J_2
import anime.models.v_2

/**
 * Assorted composables and resource, text and platform helpers.
 */
object PainterResources {
    /**
     * Result of getDynamiteClassLoader. Once it holds a non-null loader, later calls return it
     * without any thread lookup. When the lookup ends with no loader it is set back to null, so
     * the next call repeats the whole search.
     */
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    /**
     * Thread found or started by getDynamiteClassLoader under the thread group it searches. It is
     * written only while it is still null, so a thread found once is reused by every later lookup,
     * even after the class loader cache has been reset to null.
     */
    @JvmField
    var dynamiteLoaderThread: Thread? = null

    /**
     * Back-arrow icon built on the first getArrowBack call and returned by every call after that.
     * It stays null until that first call.
     */
    @JvmField
    var arrowBackIcon: y0.f_2? = null

    /**
     * Treats the int in response.b as an HTTP status and accepts the half-open range 200 to 300.
     * For example, 200 and 299 return true, while 199 and 300 return false.
     */
    @JvmStatic
    fun isSuccessStatus(response: y_2): Boolean {
        val status = response.b
        return 200 <= status && status < 300
    }

    @JvmStatic
    fun isWhitespaceOrSpaceChar(c1: Char): Boolean =
        Character.isWhitespace(c1) || Character.isSpaceChar(c1)

    /**
     * Returns the supplier unchanged when it is already an m_2 or a K5.l_2. Otherwise it wraps the
     * supplier: a Serializable one goes into K5.l_2, and any other goes into m_2. The m_2 test
     * comes first, so an m_2 that is also Serializable is never wrapped again.
     */
    @JvmStatic
    fun asSerializable(supplier: k_2): k_2 {
        if (supplier !is m_2) {
            if (supplier is K5.l_2) {
                return supplier
            }
            if (supplier is Serializable) {
                return K5.l_2(supplier)
            }
            return m_2(supplier)
        }
        return supplier
    }

    /**
     * Moves the androidx.work database and its companion files from the normal database directory
     * into noBackupFilesDir. It does nothing when the source database file is absent. Each move is
     * a File.renameTo whose outcome is only logged, so a failed rename leaves that file in place
     * and the loop goes on with the next pair.
     */
    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
        if (context.getDatabasePath("androidx.work.workdb").exists()) {
            w_2.e().a(r_2.a, "Migrating WorkDatabase to the no-backup directory")

            // The source and destination share the file name "androidx.work.workdb", so each
            // companion file is found by appending the same suffix to both paths.
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            val file = File(context.noBackupFilesDir, "androidx.work.workdb")

            // Every suffix in r_2.b yields one source-to-destination pair. The map is presized
            // from B_2.L0 of the suffix count, with a floor of 16, so a short list still gets the
            // default capacity.
            val suffixes = r_2.b
            val expectedSize = B_2.L0(suffixes.size)
            val fileMap = LinkedHashMap<File, File>(if (expectedSize < 16) 16 else expectedSize)
            for (suffix in suffixes) {
                fileMap.put(File(databasePath.path + suffix), File(file.path + suffix))
            }
            // The pair for the main database file itself. On its own it is used only when the
            // suffix list produced no entries.
            val allMigrations = pa.k_2(databasePath, file)

            // With an empty suffix list, the map holds just the database pair. Otherwise the
            // database pair is put after all the suffix pairs. Because LinkedHashMap iterates in
            // insertion order, companion files are renamed before the main file; with two suffixes
            // there are three renames and the database is last.
            val formattedPaths: Map<File, File> = if (fileMap.isEmpty()) {
                B_2.M0(allMigrations) as Map<File, File>
            } else {
                val withDatabase = LinkedHashMap(fileMap)
                withDatabase.put(databasePath, file)
                withDatabase
            }
            for ((oldFile, newFile) in formattedPaths) {
                // A source that does not exist is skipped silently. A destination that already
                // exists is only logged before renameTo runs, and renameTo's replace-or-fail
                // behaviour on such a target decides the outcome.
                if (oldFile.exists()) {
                    if (newFile.exists()) {
                        w_2.e().h(r_2.a, "Over-writing contents of $newFile")
                    }

                    // renameTo reports failure by returning false instead of throwing, so the
                    // success and failure messages below are the only record of which files moved.
                    val renamed = oldFile.renameTo(newFile)
                    val message = if (renamed) {
                        "Migrated ${oldFile}to $newFile"
                    } else {
                        "Renaming $oldFile to $newFile failed"
                    }
                    w_2.e().a(r_2.a, message)
                }
            }
        }
    }

    /**
     * Resolves the TypedValue for id through a shared cache and branches on whether its string
     * ends in ".xml". The XML branch parses a vector drawable into an image vector, caches it per
     * id and theme behind a WeakReference, and passes it to y0.b_2.c. The other branch loads the
     * drawable as a BitmapDrawable, keeps the wrapped bitmap in composition until the string,
     * theme or id check reports a change, and returns x0.a_2 with the bitmap size. Both branches
     * open with composer.T and close with composer.p(false) before returning.
     */
    @JvmStatic
    fun painterResource(id: Int, changed: Int, composer: o_2): x0.b_2 {
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        composer.k(AndroidCompositionLocals_androidKt.a)
        val resources = context.resources

        // The TypedValue cache is a shared object, so lookup and insertion run inside one
        // synchronized block on it. On a miss, getValue is called with resolveRefs true, and the
        // id and new value are written at the same slot index that map.d(id) returns.
        val typedValueCache = composer.k(AndroidCompositionLocals_androidKt.d) as Q0.d_2
        val typedValue: TypedValue = synchronized(typedValueCache) {
            (typedValueCache.a.b(id) as TypedValue?) ?: TypedValue().also { newValue ->
                resources.getValue(id, newValue, true)
                val map = typedValueCache.a
                val index = map.d(id)
                map.b[index] = id
                map.c[index] = newValue
            }
        }

        // The resolved string can be null, for example for a value that is not a file path. A null
        // string skips the XML branch and goes straight to the bitmap path.
        val string = typedValue.string

        if (string != null && Na.k_2.u0(string, ".xml")) {
            composer.T(-803043333)
            val theme = context.theme
            val changingConfigurations = typedValue.changingConfigurations
            val contentCache = composer.k(AndroidCompositionLocals_androidKt.c) as Q0.c_2
            val painterKey = Q0.b_2(id, theme)
            // The cache key combines id and theme, so one vector resource yields separate entries
            // for different themes. A missing reference or a referent already cleared by the
            // collector both lead to a full re-parse below.
            val reference = contentCache.a.get(painterKey) as WeakReference<*>?
            var imageVectorEntry = reference?.get() as Q0.a_2?
            if (imageVectorEntry == null) {
                val xml = resources.getXml(id)
                // Pull-parser event 2 is START_TAG and 1 is END_DOCUMENT. Any prolog events before
                // the root element are skipped, and a document with no element at all reaches
                // END_DOCUMENT and throws.
                var next = xml.next()
                while (next != 2 && next != 1) {
                    next = xml.next()
                }
                if (next != 2) {
                    throw XmlPullParserException("No start tag found")
                }
                // Only a root element named "vector" is accepted. Any other root tag raises
                // IllegalArgumentException with the supported-types message, before any attribute
                // is read.
                if (xml.name != "vector") {
                    throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                }
                val attrs = Xml.asAttributeSet(xml)
                val parserState = z0.a_2(xml)
                // The attribute array is read for the vector tag. Its changing-configuration bits
                // are handed to parserState.b after each read, so every attribute that contributes
                // to the result is recorded.
                val array = r1.b_2.e(resources, theme, attrs, z0.b_2.a)
                parserState.b(array.changingConfigurations)
                // autoMirrored is read from index 5 only when the attribute appears in the XML.
                // Without it the value is false, whatever the array would return.
                val autoMirrored = if (!r1.b_2.b(xml, "autoMirrored")) false else array.getBoolean(5, false)
                parserState.b(array.changingConfigurations)
                val viewportWidth = parserState.a(array, "viewportWidth", 7, 0.0f)
                val viewportHeight = parserState.a(array, "viewportHeight", 8, 0.0f)
                // Both viewport sizes must be strictly positive. A missing viewport keeps the
                // default 0.0f and so throws, with the array's position description at the front
                // of the message.
                if (viewportWidth <= 0.0f) {
                    throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                }
                if (viewportHeight <= 0.0f) {
                    throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                }
                // Width and height are read as dimensions in pixels and later divided by display
                // density. For example, 48 px on a density of 2.0 gives a default size of 24.
                val width = array.getDimension(3, 0.0f)
                parserState.b(array.changingConfigurations)
                val height = array.getDimension(2, 0.0f)
                parserState.b(array.changingConfigurations)
                val tintColor: Long
                // Tint handling has three outcomes. An unresolved theme attribute (TypedValue type
                // 2) or a missing tint gives q_2.k. A color int gives that color. A color resource
                // is inflated as a ColorStateList, and its default color is used.
                if (array.hasValue(1)) {
                    val tintValue = TypedValue()
                    array.getValue(1, tintValue)
                    if (tintValue.type == 2) {
                        tintColor = q_2.k
                    } else {
                        val list: ColorStateList?
                        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tint") != null) {
                            val resolved = TypedValue()
                            array.getValue(1, resolved)
                            val type = resolved.type
                            if (type == 2) {
                                throw UnsupportedOperationException("Failed to resolve attribute at index 1: $resolved")
                            }
                            // Types 28 to 31 are the TypedValue color-int types, which become a
                            // single-color list. Any other type is treated as a resource id and
                            // inflated from XML. Inflation errors are logged under "CSLCompat" and
                            // give a null list, which also falls back to q_2.k.
                            list = if (type >= 28 && type <= 31) {
                                ColorStateList.valueOf(resolved.data)
                            } else {
                                val arrayResources = array.resources
                                val resourceId = array.getResourceId(1, 0)
                                try {
                                    r1.c_2.a(arrayResources, arrayResources.getXml(resourceId), theme)
                                } catch (e: Exception) {
                                    Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                    null
                                }
                            }
                        } else {
                            list = null
                        }
                        parserState.b(array.changingConfigurations)
                        tintColor = if (list != null) G_2.c(list.defaultColor) else q_2.k
                    }
                } else {
                    tintColor = q_2.k
                }
                // The tint mode is read with -1 as the default when it is absent. The mapping
                // below sends -1 and every unlisted value to 5. So 3, 5 and 9 pass through
                // unchanged, 14 becomes 13, 15 becomes 14, and 16 becomes 12.
                val tintModeValue = array.getInt(6, -1)
                parserState.b(array.changingConfigurations)
                // Maps the drawable tint mode onto the vector blend mode.
                val blendMode = when (tintModeValue) {
                    -1 -> 5
                    3 -> 3
                    5 -> 5
                    9 -> 9
                    14 -> 13
                    15 -> 14
                    16 -> 12
                    else -> 5
                }
                val defaultWidth = width / resources.displayMetrics.density
                val defaultHeight = height / resources.displayMetrics.density
                // The root attribute array is recycled here. Every value it supplied has already
                // been copied into locals, and all later reads use the per-tag arrays obtained
                // inside the loop.
                array.recycle()
                // The builder takes the density-scaled default size, the viewport, the tint color
                // and blend mode, and the mirroring flag. Groups and paths found while walking the
                // rest of the document are pushed into builder.i or appended to the j lists of
                // nodes held there.
                val builder = y0.e_2(null, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, blendMode, autoMirrored, 1)
                // Groups opened for clip paths, closed together with the enclosing group.
                var openClipGroups = 0
                // The walk continues until END_DOCUMENT, or until an END_TAG (event 3) arrives at
                // a depth below 1. The closing root tag is therefore never treated as a group end.
                while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                    val parser = parserState.a
                    val eventType = parser.eventType
                    if (eventType != 2) {
                        // When a group closes, the counter is raised by one and that many nodes
                        // are popped from builder.i. Each popped node is copied into an F_2 and
                        // added to the j list of j_2.d(1, builder.i). For a group holding one
                        // clip-path, two nodes are popped: the clip node, then the group. A group
                        // without a clip-path pops only itself. The counter then resets to 0.
                        if (eventType == 3 && "group" == parser.name) {
                            openClipGroups++
                            for (n in 0 until openClipGroups) {
                                // The same guard appears before every change to the builder. When
                                // builder.k is set, H0.a_2.b is called with the single-use message
                                // before the node list is touched.
                                if (builder.k) {
                                    H0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                val nodes = builder.i
                                val popped = nodes.removeAt(nodes.size - 1) as y0.d_2
                                (j_2.d(1, nodes) as y0.d_2).j
                                    .add(F_2(popped.a, popped.b, popped.c, popped.d, popped.e, popped.f, popped.g, popped.h, popped.i, popped.j))
                            }
                            openClipGroups = 0
                        }
                    } else {
                        val name = parser.name
                        if (name != null) {
                            // pathData starts as u_2.b for each start tag. It is replaced only
                            // when a path or clip-path string is present, so a tag without one
                            // keeps that initial value.
                            var pathData = u_2.b
                            val pathParser = parserState.c
                            when (name) {
                                "group" -> {
                                    // Group attributes default to rotation 0, pivot 0, scale 1 and
                                    // translation 0, and a missing name becomes the empty string.
                                    // The new y0.d_2 is pushed onto builder.i, so paths that
                                    // follow are appended to j lists reached through that list
                                    // until the group closes.
                                    val groupArray = r1.b_2.e(resources, theme, attrs, z0.b_2.b)
                                    parserState.b(groupArray.changingConfigurations)
                                    val rotate = parserState.a(groupArray, "rotation", 5, 0.0f)
                                    val pivotX = groupArray.getFloat(1, 0.0f)
                                    parserState.b(groupArray.changingConfigurations)
                                    val pivotY = groupArray.getFloat(2, 0.0f)
                                    parserState.b(groupArray.changingConfigurations)
                                    val scaleX = parserState.a(groupArray, "scaleX", 3, 1.0f)
                                    val scaleY = parserState.a(groupArray, "scaleY", 4, 1.0f)
                                    val translateX = parserState.a(groupArray, "translateX", 6, 0.0f)
                                    val translateY = parserState.a(groupArray, "translateY", 7, 0.0f)
                                    val groupName = groupArray.getString(0)
                                    parserState.b(groupArray.changingConfigurations)
                                    val groupNameOrEmpty = groupName ?: ""
                                    groupArray.recycle()
                                    if (builder.k) {
                                        H0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    builder.i.add(y0.d_2(groupNameOrEmpty, rotate, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathData, 512))
                                }
                                "path" -> {
                                    val pathArray = r1.b_2.e(resources, theme, attrs, z0.b_2.c)
                                    parserState.b(pathArray.changingConfigurations)
                                    // A path tag must carry android:pathData. The check reads the
                                    // raw parser attribute, so a path without it throws even
                                    // though the styled array would simply return null.
                                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                        throw IllegalArgumentException("No path data available")
                                    }
                                    val pathName = pathArray.getString(0)
                                    parserState.b(pathArray.changingConfigurations)
                                    val pathNameOrEmpty = pathName ?: ""
                                    val pathString = pathArray.getString(2)
                                    parserState.b(pathArray.changingConfigurations)
                                    if (pathString != null) {
                                        pathData = u2.c_2.l(pathParser, pathString)
                                    }
                                    // Fill and stroke colors are complex values. Later each
                                    // becomes a brush from its d field (a Shader) or its c field
                                    // (a color int).
                                    val fillColor = r1.b_2.a(pathArray, parserState.a, theme, "fillColor", 1)
                                    parserState.b(pathArray.changingConfigurations)
                                    val fillAlpha = parserState.a(pathArray, "fillAlpha", 12, 1.0f)
                                    // strokeLineCap is read only when the attribute is present.
                                    // Values 1 and 2 are kept, and everything else, including the
                                    // absent value -1, becomes 0.
                                    val lineCapValue = if (!r1.b_2.b(parserState.a, "strokeLineCap")) -1 else pathArray.getInt(8, -1)
                                    parserState.b(pathArray.changingConfigurations)
                                    val strokeLineCap = when (lineCapValue) {
                                        1 -> 1
                                        2 -> 2
                                        else -> 0
                                    }
                                    // strokeLineJoin keeps 0 and 1 and maps every other value to
                                    // 2. So a path with no strokeLineJoin attribute, which reads
                                    // as -1, ends up with join 2.
                                    val lineJoinValue = if (!r1.b_2.b(parserState.a, "strokeLineJoin")) -1 else pathArray.getInt(9, -1)
                                    parserState.b(pathArray.changingConfigurations)
                                    val strokeLineJoin = when (lineJoinValue) {
                                        0 -> 0
                                        1 -> 1
                                        else -> 2
                                    }
                                    // The stroke and trim values use defaults when absent: miter
                                    // limit 1, stroke alpha 1, stroke width 1, trim end 1, and
                                    // trim start and offset 0. A path with no trim attributes is
                                    // therefore drawn in full.
                                    val strokeMiterLimit = parserState.a(pathArray, "strokeMiterLimit", 10, 1.0f)
                                    val strokeColor = r1.b_2.a(pathArray, parserState.a, theme, "strokeColor", 3)
                                    parserState.b(pathArray.changingConfigurations)
                                    val strokeAlpha = parserState.a(pathArray, "strokeAlpha", 11, 1.0f)
                                    val strokeWidth = parserState.a(pathArray, "strokeWidth", 4, 1.0f)
                                    val trimPathEnd = parserState.a(pathArray, "trimPathEnd", 6, 1.0f)
                                    val trimPathOffset = parserState.a(pathArray, "trimPathOffset", 7, 0.0f)
                                    val trimPathStart = parserState.a(pathArray, "trimPathStart", 5, 0.0f)
                                    // fillType is read only when the attribute is present and
                                    // otherwise stays 0. Below, 0 maps to fill type 0 and any
                                    // non-zero value maps to 1.
                                    val fillTypeValue = if (!r1.b_2.b(parserState.a, "fillType")) 0 else pathArray.getInt(13, 0)
                                    parserState.b(pathArray.changingConfigurations)
                                    pathArray.recycle()
                                    // A shader takes priority over a color. With no shader and
                                    // color int 0, the brush is null, so a fully transparent black
                                    // color int gives no fill brush at all rather than a
                                    // transparent one. The stroke brush below follows the same
                                    // rule.
                                    val fillShader = fillColor.d as Shader?
                                    val fillBrush: s0.m_2? = if (fillShader != null || fillColor.c != 0) {
                                        if (fillShader != null) n_2(fillShader) else M_2(G_2.c(fillColor.c))
                                    } else {
                                        null
                                    }
                                    val strokeShader = strokeColor.d as Shader?
                                    val strokeBrush: s0.m_2? = if (strokeShader != null || strokeColor.c != 0) {
                                        if (strokeShader != null) n_2(strokeShader) else M_2(G_2.c(strokeColor.c))
                                    } else {
                                        null
                                    }
                                    val pathFillType = if (fillTypeValue == 0) 0 else 1
                                    if (builder.k) {
                                        H0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    (j_2.d(1, builder.i) as y0.d_2).j
                                        .add(J_2(pathNameOrEmpty, pathData, pathFillType, fillBrush, fillAlpha, strokeBrush, strokeAlpha, strokeWidth, strokeLineCap, strokeLineJoin, strokeMiterLimit, trimPathStart, trimPathEnd, trimPathOffset))
                                }
                                "clip-path" -> {
                                    // A clip-path pushes its own y0.d_2 with identity transform
                                    // values (rotation 0, scale 1, translation 0) that carries the
                                    // clip data. The counter increments so that the enclosing
                                    // group's end tag also pops this node.
                                    val clipArray = r1.b_2.e(resources, theme, attrs, z0.b_2.d)
                                    parserState.b(clipArray.changingConfigurations)
                                    val clipName = clipArray.getString(0)
                                    parserState.b(clipArray.changingConfigurations)
                                    val clipNameOrEmpty = clipName ?: ""
                                    val clipString = clipArray.getString(1)
                                    parserState.b(clipArray.changingConfigurations)
                                    if (clipString != null) {
                                        pathData = u2.c_2.l(pathParser, clipString)
                                    }
                                    clipArray.recycle()
                                    if (builder.k) {
                                        H0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    builder.i.add(y0.d_2(clipNameOrEmpty, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathData, 512))
                                    openClipGroups++
                                }
                            }
                        }
                    }
                    // The parser advances at the end of every iteration, whichever tag was
                    // handled. The loop condition then checks the new event and depth.
                    xml.next()
                }
                // The finished vector is stored with the changing-configuration mask of the
                // resource's TypedValue and cached through a WeakReference. Another call with the
                // same id and theme reuses it for as long as it has not been collected.
                imageVectorEntry = Q0.a_2(builder.b(), changingConfigurations)
                contentCache.a.put(painterKey, WeakReference(imageVectorEntry))
            }
            val vectorPainter = y0.b_2.c(imageVectorEntry.a, composer)
            composer.p(false)
            return vectorPainter
        }
        // Raster path. The bitmap is reloaded only when the invalidation check reports a change or
        // nothing is stored yet, that is, when composer.H() returns the marker Z.k_2.a.
        composer.T(-802887899)
        val theme = context.theme
        // The reload condition combines composer.g on the string and theme with a check on id. The
        // id check reads the two low bits of changed (mask 0xe, value 4) and asks composer.e(id)
        // only when those bits do not settle the question.
        val keyChanged = composer.g(string) or (((changed and 0xe) xor 6) > 4 && composer.e(id) || (changed and 6) == 4)
        val invalid = composer.g(theme) or keyChanged
        var cachedImage = composer.H()
        if (invalid || cachedImage === Z.k_2.a) {
            try {
                // The drawable must be a BitmapDrawable. Any other drawable type fails the cast,
                // and that failure, like a missing resource, is rethrown as O9.e_2 with the
                // resource string in the message.
                val drawable = resources.getDrawable(id, null)
                val bitmap = (drawable as BitmapDrawable).bitmap
                cachedImage = s0.e_2(bitmap)
            } catch (e: Exception) {
                throw O9.e_2("Error attempting to load resource: " + string, e)
            }
            composer.e0(cachedImage)
        }
        // Width is shifted into the high 32 bits and height masked into the low 32. For a 100 by
        // 50 bitmap the packed value is 100 × 2^32 + 50 = 429496729650.
        val imageBitmap = cachedImage as s0.e_2
        // Packs width and height into a single size value.
        val bitmapPainter = x0.a_2(imageBitmap, (imageBitmap.a.width.toLong() shl 32) or (imageBitmap.a.height.toLong() and 0xffffffffL))
        composer.p(false)
        return bitmapPainter
    }

    /**
     * Builds a new M1.b_2 on every call, with the given name, a null second argument, M1.a_2.g,
     * and a scope obtained from Qa.G_2.b. Two calls with the same name give two separate
     * instances.
     */
    @JvmStatic
    fun createLogger(name: String): M1.b_2 {
        val migrations = M1.a_2.g
        val scope = Qa.G_2.b(Xa.d_2.c.plus(Qa.G_2.e()))
        return M1.b_2(name, null, migrations, scope)
    }

    /**
     * Synchronized on the object, so only one caller at a time runs the lookup and writes the two
     * static fields. Under the main looper thread's group it finds or creates a group named
     * "dynamiteLoader", then finds or starts a thread named "GmsDynamite" inside it. Finally it
     * reads that thread's context class loader, and that loader (or null) becomes the cached
     * result.
     */
    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (dynamiteClassLoader == null) {
            var thread = dynamiteLoaderThread
            var loader: ClassLoader? = null
            if (thread == null) {
                // Looper.getMainLooper().thread is the main thread, so the search always begins in
                // the main thread's group. If that group is null, no thread is found and the
                // loader ends up null.
                val threadGroup = Looper.getMainLooper().thread.threadGroup
                if (threadGroup != null) {
                    // Enumeration and creation happen while holding the Void class monitor. Any
                    // other code that locks the same class monitor waits while this runs.
                    synchronized(Void::class.java) {
                        try {
                            // The group array is sized from activeGroupCount() and scanned by
                            // name. The first group named "dynamiteLoader" wins, and a new group
                            // is created under the main group only when none matches.
                            val activeGroupCount = threadGroup.activeGroupCount()
                            val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                            threadGroup.enumerate(groups)
                            var loaderGroup: ThreadGroup? = null
                            for (i in 0 until activeGroupCount) {
                                val group = groups[i]!!
                                if ("dynamiteLoader" == group.name) {
                                    loaderGroup = group
                                    break
                                }
                            }
                            if (loaderGroup == null) {
                                loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                            }
                            // Threads in the chosen group are scanned the same way. The first
                            // thread named "GmsDynamite" is reused. Otherwise an ob.d_2 thread is
                            // created in the group, has its context class loader set to null, and
                            // is then started.
                            val activeCount = loaderGroup.activeCount()
                            val threads = arrayOfNulls<Thread>(activeCount)
                            loaderGroup.enumerate(threads)
                            for (i in 0 until activeCount) {
                                val candidate = threads[i]!!
                                if ("GmsDynamite" == candidate.name) {
                                    thread = candidate
                                    break
                                }
                            }
                            if (thread == null) {
                                val created = ob.d_2(loaderGroup, "GmsDynamite")
                                thread = created
                                created.contextClassLoader = null
                                created.start()
                            }
                        } catch (se: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + se.message)
                        }
                    }
                }
                // The found thread, or null, is stored. A stored non-null thread stops later calls
                // from searching again, but a stored null lets them search afresh.
                dynamiteLoaderThread = thread
            }
            val loaderThread = thread
            if (loaderThread != null) {
                // The context class loader is read while holding the thread's monitor. The value
                // comes from the dynamiteLoaderThread field, which was assigned from this same
                // local just above when a search ran.
                synchronized(loaderThread) {
                    try {
                        loader = dynamiteLoaderThread!!.contextClassLoader
                    } catch (se: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + se.message)
                    }
                }
            }
            // The cache is overwritten even with null, so a failed read of the context class
            // loader is retried on the next call.
            dynamiteClassLoader = loader
        }
        return dynamiteClassLoader
    }

    /**
     * Shows the episode list of one title. It keeps three remembered states (selected episode
     * text, loading flag, page counter) and collects four view-model state holders. If any of the
     * first three holds an error, it shows the errors. If all three hold data, it shows season
     * chips, the selected episode card and the page of episodes. Otherwise it shows a centred
     * progress indicator. A second indicator below is driven by the loading flag, and a restart
     * lambda with all original arguments is registered at the end.
     */
    @JvmStatic
    fun AnimeEpisodesScreen(
        navController: z_2,
        mainGraphsNavController: z_2,
        animeInfo: yb.j_2,
        state: C_2,
        selectSort: String,
        animePageViewModel: sf.J_2,
        offlinePageViewModel: d2_2,
        settingsPageViewModel: B2_2,
        authUserViewModel: g0_2,
        color: Long,
        composer: o_2,
        changed: Int,
        changed1: Int,
    ) {
        val modifier = p_2.b
        composer.V(1753508195)
        // Each parameter contributes a pair of bits: the higher value when the composer check
        // reports a change, the lower value when it does not. Some parameters are checked only
        // when their bits in changed are still zero.
        val baseFlags = (if (composer.i(navController)) 4 else 2) or changed or (if (composer.i(mainGraphsNavController)) 32 else 16)
        var flags = (if ((changed and 0xc00) == 0) baseFlags or (if (composer.g(modifier)) 2048 else 1024) else baseFlags) or
                (if (composer.g(state)) 16384 else 8192) or (if (composer.g(selectSort)) 131072 else 65536)
        if ((changed and 0x180000) == 0) {
            flags = flags or (if (composer.i(animePageViewModel)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            flags = flags or (if (composer.i(offlinePageViewModel)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            flags = flags or (if (composer.i(settingsPageViewModel)) 67108864 else 33554432)
        }
        val dirty = if ((0x30000000 and changed) == 0) flags or (if (composer.i(authUserViewModel)) 536870912 else 268435456) else flags
        val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.f(color)) 4 else 2) else changed1
        // The body is skipped only when the masked dirty and dirty1 bits match the fixed patterns
        // and composer.x() returns true. Otherwise everything below runs, including the remember
        // blocks.
        if ((dirty and 0x12492413) == 306783250 && (dirty1 and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            composer.T(1849434622)
            // Each remembered value follows the same pattern: if composer.H() returns Z.k_2.a, a
            // new value is built and passed to composer.e0. So the selected episode text starts as
            // "" and keeps later changes across recompositions.
            var remembered = composer.H()
            val empty = Z.k_2.a
            if (remembered === empty) {
                remembered = Z.b_2.t("")
                composer.e0(remembered)
            }
            val selectedEpisode = remembered as X_2
            composer.p(false)
            // The four holders come from the view model fields A, y, s and q. Their values are
            // checked below as wb.d_2 (data) or wb.b_2 (error).
            val additionalState = Z.b_2.l(animePageViewModel.A, composer)
            val episodesState = Z.b_2.l(animePageViewModel.y, composer)
            val savesState = Z.b_2.l(animePageViewModel.s, composer)
            val videosState = Z.b_2.l(animePageViewModel.q, composer)
            composer.T(1849434622)
            var rememberedLoading = composer.H()
            if (rememberedLoading === empty) {
                rememberedLoading = Z.b_2.t(false)
                composer.e0(rememberedLoading)
            }
            val isLoading = rememberedLoading as X_2
            var rememberedPage = ub.d_2.i(composer, false, 1849434622)
            if (rememberedPage === empty) {
                rememberedPage = c0_2(1)
                composer.e0(rememberedPage)
            }
            val page = rememberedPage as c0_2
            composer.p(false)
            // responses holds the episodes value and the additional value, but not the saves
            // value. So an error held only in savesState never reaches the error view; it only
            // stops the data branch.
            val responses = qa.n_2.K(episodesState.value, additionalState.value)
            val expanded = state.d()
            composer.T(-1224400529)
            // The effect object is rebuilt when the state argument's dirty bits equal 16384 or
            // when any of the three collected holders changes. Z.b_2.f is then given the value of
            // state.d() as its key.
            val invalid = ((dirty and 0xe000) == 16384) or composer.g(episodesState) or composer.g(savesState) or composer.g(additionalState)
            var effect = composer.H()
            if (invalid || effect === empty) {
                effect = Gc.f_2(state, episodesState, savesState, additionalState, isLoading, page, null)
                composer.e0(effect)
            }
            composer.p(false)
            Z.b_2.f(effect as Ea.e_2, composer, expanded)
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val columnPolicy = E.w_2.a(E.j_2.c, l0.c_2.o, composer, 48)
            val compositeKey = composer.P
            val localMap = composer.m()
            val materialized = l0.a_2.c(composer, fillMaxSize)
            val constructor = K0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            Z.b_2.x(K0.j_2.g, composer, columnPolicy)
            Z.b_2.x(K0.j_2.f, composer, localMap)
            val setCompositeKey = K0.j_2.j
            if (composer.O || composer.H() != compositeKey) {
                ub.d_2.n(compositeKey, composer, compositeKey, setCompositeKey)
            }
            Z.b_2.x(K0.j_2.d, composer, materialized)
            // An error view is shown if any entry of responses is a wb.b_2. Titles and messages
            // are gathered in two separate passes over the same filtered entries, so the two lists
            // line up index for index.
            val errors = ArrayList<Any?>()
            for (item in responses as Iterable<*>) {
                if (item is wb.b_2) {
                    errors.add(item)
                }
            }
            if (!errors.isEmpty()) {
                composer.T(1885462199)
                val titleSource = ArrayList<Any?>()
                for (item in responses) {
                    if (item is wb.b_2) {
                        titleSource.add(item)
                    }
                }
                val titles = ArrayList<Any?>(qa.o_2.Q(titleSource, 10))
                for (item in titleSource) {
                    titles.add((item as wb.b_2).a)
                }
                val messageSource = ArrayList<Any?>()
                for (item in responses) {
                    if (item is wb.b_2) {
                        messageSource.add(item)
                    }
                }
                val messages = ArrayList<Any?>(qa.o_2.Q(messageSource, 10))
                for (item in messageSource) {
                    messages.add((item as wb.b_2).a())
                }
                // The modifier's dirty bits sit at bits 9 to 11 of dirty. Shifting right by 9 and
                // masking with 0xe moves them into the low position that P_2.d reads.
                P_2.d(modifier, titles, messages, composer, (dirty shr 9) and 0xe)
                composer.p(false)
            } else if (episodesState.value is wb.d_2 && savesState.value is wb.d_2 && additionalState.value is wb.d_2) {
                composer.T(1886176749)
                // An empty episode list shows the fixed text and nothing else: no season row, no
                // selected card and no paged list.
                if (((episodesState.value as wb.d_2).a as List<*>).isEmpty()) {
                    composer.T(1886080680)
                    V2_2.b(
                        "\u041d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e",
                        androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 35f, 0.0f, 0.0f, 13),
                        (composer.k(O_2.a) as W.M_2).q, p8.n_2.x(16), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078,
                        0, 131056
                    )
                    composer.p(false)
                } else {
                    composer.T(1886558793)
                    val episodes = (episodesState.value as wb.d_2).a as List<*>
                    val modifierFlags = (dirty shr 9) and 0xe
                    u0_2.a(
                        navController, selectedEpisode, episodes, animePageViewModel, color, composer,
                        modifierFlags or 0x180 or ((dirty shl 3) and 0x70) or ((dirty shr 6) and 0xe000) or ((dirty1 shl 15) and 0x70000)
                    )
                    composer.T(2000529166)
                    val allEpisodes = (episodesState.value as wb.d_2).a as Iterable<*>
                    // The season row is shown only when qa.m_2.P0 applied to the season numbers
                    // (field f) yields more than one element.
                    val seasonNumbers = ArrayList<Any?>(qa.o_2.Q(allEpisodes, 10))
                    for (item in allEpisodes) {
                        seasonNumbers.add((item as Gb.c_2).f)
                    }
                    if (qa.m_2.P0(seasonNumbers).size > 1) {
                        val seasonSource = (episodesState.value as wb.d_2).a as Iterable<*>
                        // Episodes are first made unique by field g, keeping the first occurrence.
                        // Each survivor then becomes one Ic.a_2 carrying its title, g and season.
                        val seenIds = HashSet<Any?>()
                        val distinctById = ArrayList<Any?>()
                        for (item in seasonSource) {
                            if (seenIds.add((item as Gb.c_2).g)) {
                                distinctById.add(item)
                            }
                        }
                        val seasons = ArrayList<Any?>(qa.o_2.Q(distinctById, 10))
                        for (item in distinctById) {
                            val episode = item as Gb.c_2
                            val emptyKind = episode.n == ""
                            val season = episode.f
                            val kind = episode.n
                            val seasonTitle: String
                            // An empty kind or "tv" gives the season number followed by a fixed
                            // suffix, for example season 2 gives "2" plus that suffix. The other
                            // kinds listed get fixed labels, and any unknown kind gets the
                            // fallback label.
                            if (!emptyKind && kind != "tv") {
                                seasonTitle = when (kind) {
                                    "special" -> "\u0414\u043e\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435"
                                    "tv" -> "\u0421\u0435\u0440\u0438\u0430\u043b"
                                    "ona" -> "\u0414\u043e\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 (ONA)"
                                    "ova" -> "\u0414\u043e\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u0435 (OVA)"
                                    "movie" -> "\u0424\u0438\u043b\u044c\u043c"
                                    else -> "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e"
                                }
                            } else {
                                seasonTitle = "$season \u0441\u0435\u0437\u043e\u043d"
                            }
                            seasons.add(Ic.a_2(seasonTitle, episode.g, season))
                        }
                        // A second pass keeps only the first entry for each title. So two seasons
                        // of kind "movie" collapse into one chip, while two "tv" seasons with
                        // different numbers stay apart.
                        val seenTitles = HashSet<Any?>()
                        val uniqueSeasons = ArrayList<Any?>()
                        for (item in seasons) {
                            if (seenTitles.add((item as Ic.a_2).a)) {
                                uniqueSeasons.add(item)
                            }
                        }
                        EpisodeCardList(uniqueSeasons, animePageViewModel, color, composer, ((dirty shr 12) and 0x380) or modifierFlags or ((dirty1 shl 9) and 0x1c00))
                    }
                    composer.p(false)
                    val episodeSource = (episodesState.value as wb.d_2).a as Iterable<*>
                    val matching = ArrayList<Any?>()
                    // An episode is kept when, scanning its translations, the first one whose
                    // voice field e equals animePageViewModel.n() also belongs to an episode whose
                    // season f equals animePageViewModel.m(). The scan stops at that first voice
                    // match even if the season differs. Null or empty translation lists are
                    // skipped.
                    for (item in episodeSource) {
                        val episode = item as Gb.c_2
                        val translations = episode.p
                        if (translations != null) {
                            val iterable = translations as Iterable<*>
                            if (iterable is Collection<*> && iterable.isEmpty()) {
                                continue
                            }
                            for (translation in iterable) {
                                val voice = (translation as A_2).b
                                if (voice?.e == animePageViewModel.n()) {
                                    val season = animePageViewModel.m()
                                    if (episode.f == season) {
                                        matching.add(item)
                                    }
                                    break
                                }
                            }
                        }
                    }
                    // Matching episodes are made unique by number e, keeping the first one seen,
                    // so two translations of episode 5 yield one entry.
                    val seenNumbers = HashSet<Any?>()
                    val uniqueEpisodes = ArrayList<Any?>()
                    for (item in matching) {
                        if (seenNumbers.add((item as Gb.c_2).e)) {
                            uniqueEpisodes.add(item)
                        }
                    }
                    System.out.println(uniqueEpisodes)
                    composer.T(2000576777)
                    // The selected card appears only when Na.r_2.c0 gives a non-null result for
                    // the stored text. Before any selection, the text is still "". The stored text
                    // is then parsed with Integer.parseInt in each lookup below.
                    val selectedNumber = Na.r_2.c0(selectedEpisode.value as String)
                    val animeInfoState = animePageViewModel.o
                    if (selectedNumber != null) {
                        var selected: Any? = null
                        for (item in uniqueEpisodes) {
                            if ((item as Gb.c_2).e == Integer.parseInt(selectedEpisode.value as String)) {
                                selected = item
                                break
                            }
                        }
                        if (selected != null) {
                            // Comparator Gc.g_2(0) or Gc.g_2(2) is chosen by matching selectSort
                            // against two fixed strings. Any other value keeps the filtered order.
                            // The paged list below uses comparators 1 and 3 for the same two
                            // strings.
                            val sorted: List<*> = if (selectSort == "\u041f\u043e \u0432\u043e\u0437\u0440\u0430\u0441\u0442\u0430\u043d\u0438\u044e") {
                                qa.m_2.F0(Gc.g_2(0), uniqueEpisodes)
                            } else if (selectSort == "\u041f\u043e \u0443\u0431\u044b\u0432\u0430\u043d\u0438\u044e") {
                                qa.m_2.F0(Gc.g_2(2), uniqueEpisodes)
                            } else {
                                uniqueEpisodes
                            }
                            val sortedIterable = sorted as Iterable<*>
                            var current: Any? = null
                            for (item in sortedIterable) {
                                if ((item as Gb.c_2).e == Integer.parseInt(selectedEpisode.value as String)) {
                                    current = item
                                    break
                                }
                            }
                            // A 1-based position of the selected episode in the sorted list. If it
                            // is third, episodeIndex is 3.
                            val episodeIndex = sorted.indexOf(current) + 1
                            val videoFlag: Boolean
                            // The video flag needs a wb.d_2 videos value. It takes the e field of
                            // the first video whose number a and season b both match the selected
                            // episode, and it is false when no video matches.
                            if (videosState.value is wb.d_2) {
                                val videos = (videosState.value as wb.d_2).a as Iterable<*>
                                var video: Any? = null
                                for (item in videos) {
                                    val candidate = item as Vb.c_2
                                    val videoNumber = candidate.a
                                    var numberMatch: Any? = null
                                    for (entry in sortedIterable) {
                                        if ((entry as Gb.c_2).e == Integer.parseInt(selectedEpisode.value as String)) {
                                            numberMatch = entry
                                            break
                                        }
                                    }
                                    val numberEpisode = numberMatch as Gb.c_2?
                                    if (videoNumber == numberEpisode?.e) {
                                        var seasonMatch: Any? = null
                                        for (entry in sortedIterable) {
                                            if ((entry as Gb.c_2).e == Integer.parseInt(selectedEpisode.value as String)) {
                                                seasonMatch = entry
                                                break
                                            }
                                        }
                                        val seasonEpisode = seasonMatch as Gb.c_2?
                                        if (candidate.b == seasonEpisode?.f) {
                                            video = item
                                            break
                                        }
                                    }
                                }
                                videoFlag = (video as Vb.c_2?)?.e ?: false
                            } else {
                                videoFlag = false
                            }
                            val animeInfoValue = (animeInfoState.value as wb.d_2).a as yb.j_2
                            var target: Any? = null
                            for (item in sortedIterable) {
                                if ((item as Gb.c_2).e == Integer.parseInt(selectedEpisode.value as String)) {
                                    target = item
                                    break
                                }
                            }
                            val targetEpisode = target as Gb.c_2
                            // Among saves with a non-null f, the chosen one has a season equal to
                            // that of the first sorted episode in season animePageViewModel.m(),
                            // and a number equal to the selected number.
                            val saves = (savesState.value as wb.d_2).a as Iterable<*>
                            var save: Any? = null
                            for (item in saves) {
                                val candidate = item as Gb.i
                                val savedEpisode = candidate.f
                                if (savedEpisode != null) {
                                    var seasonMatch: Any? = null
                                    for (entry in sortedIterable) {
                                        if ((entry as Gb.c_2).f == animePageViewModel.m()) {
                                            seasonMatch = entry
                                            break
                                        }
                                    }
                                    val seasonEpisode = seasonMatch as Gb.c_2
                                    if (savedEpisode.f == seasonEpisode.f && savedEpisode.e == Integer.parseInt(selectedEpisode.value as String)) {
                                        save = item
                                        break
                                    }
                                }
                            }
                            val episodeSave = save as Gb.i?
                            val shifted = dirty shr 18
                            // The selected card is drawn with the sixth argument true; the paged
                            // cards below pass false. The last two ints are dirty bits rearranged
                            // into the positions this callee reads.
                            x4.g_2.b(
                                navController, mainGraphsNavController, episodeIndex, targetEpisode, episodeSave, true, videoFlag, animeInfoValue,
                                offlinePageViewModel, animePageViewModel, authUserViewModel, settingsPageViewModel, color, composer,
                                (dirty and 0xe) or 0x180000 or (dirty and 0x70) or ((dirty shr 3) and 0x380) or ((dirty shl 6) and 0x70000000),
                                (shifted and 0x380) or ((shifted and 0xe) or ((dirty shr 24) and 0x70)) or ((dirty1 shl 9) and 0x1c00), 0
                            )
                        }
                    }
                    composer.p(false)
                    val listSorted: List<*> = if (selectSort == "\u041f\u043e \u0432\u043e\u0437\u0440\u0430\u0441\u0442\u0430\u043d\u0438\u044e") {
                        qa.m_2.F0(Gc.g_2(1), uniqueEpisodes)
                    } else if (selectSort == "\u041f\u043e \u0443\u0431\u044b\u0432\u0430\u043d\u0438\u044e") {
                        qa.m_2.F0(Gc.g_2(3), uniqueEpisodes)
                    } else {
                        uniqueEpisodes
                    }
                    composer.T(2000661759)
                    var index = 0
                    // qa.m_2.G0 is given the page counter times 5. The counter starts at 1, so the
                    // first composition passes 5. position counts from 1 for each item drawn.
                    for (item in qa.m_2.G0(listSorted as Iterable<*>, page.g() * 5)) {
                        val position = index + 1
                        // index starts at 0 and only grows by one per item, so this branch is
                        // reached only if the count has wrapped past Int.MAX_VALUE.
                        if (index < 0) {
                            qa.n_2.P()
                            throw NullPointerException()
                        }
                        val episode = item as Gb.c_2
                        // For each listed episode, the save is the first one whose non-null f
                        // matches both the episode's season and its number. Saves whose f is null
                        // are skipped.
                        val saves = (savesState.value as wb.d_2).a as Iterable<*>
                        var save: Any? = null
                        for (entry in saves) {
                            val savedEpisode = (entry as Gb.i).f ?: continue
                            val season = episode.f
                            if (savedEpisode.f == season && savedEpisode.e == episode.e) {
                                save = entry
                                break
                            }
                        }
                        val episodeSave = save as Gb.i?
                        val animeInfoValue = (animeInfoState.value as wb.d_2).a as yb.j_2
                        val videoFlag: Boolean
                        if (videosState.value is wb.d_2) {
                            val videos = (videosState.value as wb.d_2).a as Iterable<*>
                            var video: Any? = null
                            // A video counts only if its number a equals the episode number, its
                            // season b equals the episode season (neither may be null), and its
                            // voice field a equals animePageViewModel.n().
                            for (entry in videos) {
                                val candidate = entry as Vb.c_2
                                val videoNumber = candidate.a
                                val episodeNumber = episode.e
                                if (videoNumber == null || videoNumber != episodeNumber) {
                                    continue
                                }
                                val videoSeason = candidate.b
                                if (videoSeason == null || videoSeason != episode.f) {
                                    continue
                                }
                                val voice = candidate.c
                                if (voice?.a == animePageViewModel.n()) {
                                    video = entry
                                    break
                                }
                            }
                            videoFlag = (video as Vb.c_2?)?.e ?: false
                        } else {
                            videoFlag = false
                        }
                        val shifted = dirty shr 18
                        // The list cards pass false as the sixth argument and 64 as the last
                        // argument, where the selected card passes true and 0.
                        x4.g_2.b(
                            navController, mainGraphsNavController, position, episode, episodeSave, false, videoFlag, animeInfoValue,
                            offlinePageViewModel, animePageViewModel, authUserViewModel, settingsPageViewModel, color, composer,
                            (dirty and 0x7e) or ((dirty shr 3) and 0x380) or ((dirty shl 6) and 0x70000000),
                            (shifted and 0x380) or ((shifted and 0xe) or ((dirty shr 24) and 0x70)) or ((dirty1 shl 9) and 0x1c00), 64
                        )
                        index = position
                    }
                    composer.p(false)
                    composer.p(false)
                }
                composer.p(false)
            } else {
                // Shown while any of the three holders is neither an error nor all data, for
                // example while episodes are still loading. It draws a single progress indicator
                // centred in a filling box.
                composer.T(1892641365)
                val boxFill = androidx.compose.foundation.layout.c_2.c
                val boxPolicy = E.q_2.d(l0.c_2.b, false)
                val boxKey = composer.P
                val boxLocalMap = composer.m()
                val boxMaterialized = l0.a_2.c(composer, boxFill)
                val boxConstructor = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(boxConstructor)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, boxPolicy)
                Z.b_2.x(K0.j_2.f, composer, boxLocalMap)
                val setBoxKey = K0.j_2.j
                if (composer.O || composer.H() != boxKey) {
                    ub.d_2.n(boxKey, composer, boxKey, setBoxKey)
                }
                Z.b_2.x(K0.j_2.d, composer, boxMaterialized)
                val indicatorModifier = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.layout.b_2.a.a(
                        androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 50f, 0.0f, 0.0f, 13), l0.c_2.f
                    ), 30f
                )
                val colorScheme = O_2.a
                Y0_2.a(indicatorModifier, (composer.k(colorScheme) as W.M_2).a, 3f, (composer.k(colorScheme) as W.M_2).r, 1, composer, 384, 0)
                composer.p(true)
                composer.p(false)
            }
            // Always emitted after whichever branch ran, with the remembered loading flag as its
            // boolean argument.
            V8.b_2.g(
                androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 15f, 1), isLoading.value as Boolean,
                (composer.k(O_2.a) as W.M_2).a, composer, 24960
            )
            composer.p(true)
        }
        // composer.r() may return null. When it returns a scope, its d field is set to a lambda
        // that re-invokes this function with the original arguments and the incoming changed and
        // changed1, not the computed dirty values.
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = Gc.e_2(
                navController, mainGraphsNavController, animeInfo, state, selectSort, animePageViewModel, offlinePageViewModel,
                settingsPageViewModel, authUserViewModel, color, changed, changed1
            )
        }
    }

    /**
     * Shows titles related to the current anime, read from animePageViewModel.w. An effect built
     * from a remembered scope loads or updates them. The screen shows fixed text when the current
     * title's related list (info.B) exists but is empty, a column of cards when the related value
     * is data, a progress indicator while it is wb.c_2, and an error view for wb.b_2.
     */
    @JvmStatic
    fun AnimeInfoScreen(navController: z_2, animePageViewModel: sf.J_2, composer: o_2, changed: Int) {
        val modifier = p_2.b
        composer.V(1761279105)
        var flags = (if (composer.i(navController)) 4 else 2) or changed
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.g(modifier)) 32 else 16)
        }
        val dirty = if ((changed and 0x180) == 0) flags or (if (composer.i(animePageViewModel)) 256 else 128) else flags
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.N()
        } else {
            val animeInfoState = Z.b_2.l(animePageViewModel.o, composer)
            val animeInfo = animeInfoState.value as wb.e_2
            val relatedState = Z.b_2.l(animePageViewModel.w, composer)
            var remembered = composer.H()
            val empty = Z.k_2.a
            if (remembered === empty) {
                // The remembered scope is created once, on the first composition, and reused
                // afterwards, so the effect keeps the same scope unless it is forgotten.
                remembered = Z.b_2.m(composer)
                composer.e0(remembered)
            }
            val scope = remembered as E_2
            val unit = pa.A_2.a
            composer.T(-1224400529)
            // The effect object is rebuilt when the scope, either collected holder, or the view
            // model changes. It is passed to Z.b_2.f with the constant unit as key.
            val invalid = composer.i(scope) or composer.g(relatedState) or composer.g(animeInfo) or composer.i(animePageViewModel)
            var effect = composer.H()
            if (invalid || effect === empty) {
                effect = Jc.c_2(scope, animeInfo, animePageViewModel, relatedState, null)
                composer.e0(effect)
            }
            composer.p(false)
            Z.b_2.f(effect as Ea.e_2, composer, unit)
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val topStart = l0.c_2.c
            val boxPolicy = E.q_2.d(topStart, false)
            val compositeKey = composer.P
            val localMap = composer.m()
            val materialized = l0.a_2.c(composer, fillMaxSize)
            val constructor = K0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = K0.j_2.g
            Z.b_2.x(setMeasurePolicy, composer, boxPolicy)
            val setLocalMap = K0.j_2.f
            Z.b_2.x(setLocalMap, composer, localMap)
            val setCompositeKey = K0.j_2.j
            if (composer.O || composer.H() != compositeKey) {
                ub.d_2.n(compositeKey, composer, compositeKey, setCompositeKey)
            }
            val setModifier = K0.j_2.d
            Z.b_2.x(setModifier, composer, materialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The info value is cast directly to wb.d_2, so this body expects the view model to
            // already hold data for the current title.
            val info = (animeInfoState.value as wb.d_2).a as yb.j_2
            val relatedList = info.B
            val center = l0.c_2.f
            // The empty-text branch requires a non-null list that has no items. A null list goes
            // to the branch that checks relatedState.
            if (relatedList != null && relatedList.isEmpty()) {
                composer.T(936786576)
                V2_2.b(
                    "\u041d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e",
                    boxScope.a(androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 50f, 0.0f, 0.0f, 13), center),
                    (composer.k(O_2.a) as W.M_2).q, p8.n_2.x(16), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0,
                    131056
                )
                composer.p(false)
            } else {
                composer.T(937150268)
                val relatedValue = relatedState.value as wb.e_2
                if (relatedValue is wb.d_2) {
                    composer.T(937217197)
                    val columnModifier = boxScope.a(modifier, topStart)
                    val columnPolicy = E.w_2.a(E.j_2.g(2f), l0.c_2.n, composer, 6)
                    val columnKey = composer.P
                    val columnLocalMap = composer.m()
                    val columnMaterialized = l0.a_2.c(composer, columnModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(setMeasurePolicy, composer, columnPolicy)
                    Z.b_2.x(setLocalMap, composer, columnLocalMap)
                    if (composer.O || composer.H() != columnKey) {
                        ub.d_2.n(columnKey, composer, columnKey, setCompositeKey)
                    }
                    Z.b_2.x(setModifier, composer, columnMaterialized)
                    composer.T(156692213)
                    val items = relatedValue.a as Iterable<*>
                    val results = ArrayList<Any?>(qa.o_2.Q(items, 10))
                    for (item in items) {
                        val anime = item as yb.j_2
                        val animeId = anime.a
                        var genres: String? = null
                        val posterUrl = anime.b?.c!!
                        composer.T(156706109)
                        val tags = anime.p
                        if (tags != null) {
                            composer.T(1849434622)
                            // The tag formatter is remembered the first time it is reached and
                            // then reused. The genre string comes from qa.m_2.s0 over the tags
                            // using this formatter, and stays null when the anime has no tags.
                            var formatter = composer.H()
                            if (formatter === empty) {
                                formatter = Dc.u_2(9)
                                composer.e0(formatter)
                            }
                            val tagFormatter = formatter as Ea.c_2
                            composer.p(false)
                            genres = qa.m_2.s0(tags as Iterable<*>, null, null, null, tagFormatter, 31)
                        }
                        var onClick = ub.d_2.i(composer, false, 1849434622)
                        if (onClick === empty) {
                            onClick = Dc.u_2(10)
                            composer.e0(onClick)
                        }
                        // Every card gets a remembered Dc.u_2(10) handler. Only navController and
                        // the modifier's dirty bits (mask 0x7e) are passed along as flags.
                        val clickHandler = onClick as Ea.c_2
                        composer.p(false)
                        R5.b_2.h(
                            navController, animeId, anime.o, posterUrl, anime.c, genres, anime.j, anime.i_2, anime.e, anime.w, anime.d, anime.f,
                            clickHandler, composer, dirty and 0x7e
                        )
                        results.add(unit)
                    }
                    j_2.w(composer, false, true, false)
                } else if (relatedValue is wb.c_2) {
                    composer.T(938522452)
                    val indicatorModifier = androidx.compose.foundation.layout.c_2.k(
                        boxScope.a(androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 50f, 0.0f, 0.0f, 13), center), 30f
                    )
                    val colorScheme = O_2.a
                    Y0_2.a(indicatorModifier, (composer.k(colorScheme) as W.M_2).a, 2f, (composer.k(colorScheme) as W.M_2).r, 1, composer, 384, 0)
                    composer.p(false)
                } else {
                    // Any related value that is not data, loading or error throws O9.e_2, after
                    // closing the group it just opened.
                    if (relatedValue !is wb.b_2) {
                        composer.T(307325742)
                        composer.p(false)
                        throw O9.e_2()
                    }
                    composer.T(939072485)
                    P_2.d(modifier, ff.p_2.z(relatedValue.a), ff.p_2.z(relatedValue.b), composer, (dirty shr 3) and 0xe)
                    composer.p(false)
                }
                composer.p(false)
            }
            composer.p(true)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = Jc.a_2(navController, animePageViewModel, changed, 0)
        }
    }

    /**
     * Shows the genres of the current anime as a horizontal row, or fixed text when there are
     * none. It keeps two remembered states, a dialog flag starting false and a selected name
     * starting "". The row content receives both, and r.a_2.n is drawn only while the flag is
     * true.
     */
    @JvmStatic
    fun AnimeGenresRow(animePageViewModel: sf.J_2, composer: o_2, changed: Int) {
        val modifier = p_2.b
        composer.V(708768782)
        var dirty = if ((changed and 6) == 0) changed or (if (composer.g(modifier)) 4 else 2) else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(animePageViewModel)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val animeInfoState = Z.b_2.l(animePageViewModel.o, composer)
            composer.T(1849434622)
            var rememberedDialog = composer.H()
            val empty = Z.k_2.a
            if (rememberedDialog === empty) {
                rememberedDialog = Z.b_2.t(false)
                composer.e0(rememberedDialog)
            }
            val showDialog = rememberedDialog as X_2
            var rememberedName = ub.d_2.i(composer, false, 1849434622)
            if (rememberedName === empty) {
                rememberedName = Z.b_2.t("")
                composer.e0(rememberedName)
            }
            val selectedName = rememberedName as X_2
            composer.p(false)
            val info = (animeInfoState.value as wb.d_2).a as yb.j_2
            // names is the list of the c fields of info.z, or null when info.z is null. It drives
            // both the dialog and the choice between the row and the fixed text.
            val genres = info.z
            val names: ArrayList<Any?>?
            if (genres != null) {
                val iterable = genres as Iterable<*>
                names = ArrayList(qa.o_2.Q(iterable, 10))
                for (genre in iterable) {
                    names.add((genre as v_2).c)
                }
            } else {
                names = null
            }
            composer.T(-1772986602)
            // The dialog branch needs both the flag set and a non-null names list. Its dismiss
            // handler, Ae.f_2 around showDialog, is built once and remembered.
            if (showDialog.value as Boolean && names != null) {
                val currentName = selectedName.value as String
                composer.T(5004770)
                var onDismiss = composer.H()
                if (onDismiss === empty) {
                    onDismiss = Ae.f_2(showDialog, 24)
                    composer.e0(onDismiss)
                }
                val dismissHandler = onDismiss as Ea.c_2
                composer.p(false)
                r.a_2.n(names, currentName, dismissHandler, composer, (dirty and 0xe) or 0xc00)
            }
            composer.p(false)
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val boxPolicy = E.q_2.d(l0.c_2.c, false)
            val compositeKey = composer.P
            val localMap = composer.m()
            val materialized = l0.a_2.c(composer, fillMaxSize)
            val constructor = K0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            Z.b_2.x(K0.j_2.g, composer, boxPolicy)
            Z.b_2.x(K0.j_2.f, composer, localMap)
            val setCompositeKey = K0.j_2.j
            if (composer.O || composer.H() != compositeKey) {
                ub.d_2.n(compositeKey, composer, compositeKey, setCompositeKey)
            }
            Z.b_2.x(K0.j_2.d, composer, materialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The condition reduces to names being null or empty. Either case shows the fixed text
            // instead of the row.
            if (names != null && names.isEmpty() || names == null) {
                composer.T(-770642146)
                V2_2.b(
                    "\u041d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e",
                    boxScope.a(androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 50f, 1), l0.c_2.f),
                    (composer.k(O_2.a) as W.M_2).q, p8.n_2.x(16), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0,
                    131056
                )
                composer.p(false)
            } else {
                composer.T(-770307687)
                val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val spacing = 10f
                val contentPadding = androidx.compose.foundation.layout.a_2.a(spacing, 0.0f, 2)
                val arrangement = E.j_2.g(spacing)
                composer.T(-1746271574)
                val invalid = composer.i(names)
                var content = composer.H()
                if (invalid || content === empty) {
                    // Row content is rebuilt only when composer.i(names) reports a change. It
                    // captures the names list and both remembered states, so the dialog flag and
                    // selected name are set from inside the row items.
                    content = Hc.b_2(names, selectedName, showDialog, 1)
                    composer.e0(content)
                }
                val rowContent = content as Ea.c_2
                composer.p(false)
                Y3.C_2.g(rowModifier, null, contentPadding, arrangement, null, null, false, null, rowContent, composer, 24960, 490)
                composer.p(false)
            }
            composer.p(true)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = Fc.a_2(animePageViewModel, changed, 1)
        }
    }

    /**
     * Draws the player overlay. Under a top box it places a play button, the time text and a row
     * of seek and resize buttons. Below that comes the segment slider C0.c_2.c, and in landscape a
     * bottom row with two more composables. Duration and position are read by invoking the
     * supplied lambdas during composition. The three local flags that label the time text all
     * start false, and nothing in this function sets them.
     */
    @JvmStatic
    fun VideoPlayerControls(
        modifier: l0.s_2,
        mainGraphsNavController: z_2,
        playbackInfo: if_.l_2?,
        player: ExoPlayer,
        totalDuration: Ea.a_2,
        isBuffering: Boolean,
        selectResizeMode: String,
        changeResizeMode: Ea.c_2,
        firstSegmentStart: Float?,
        firstSegmentEnd: Float?,
        secondSegmentStart: Float?,
        secondSegmentEnd: Float?,
        thirdSegmentStart: Float?,
        thirdSegmentEnd: Float?,
        isPlaying: Boolean,
        isSliderSetActive: Ea.c_2,
        currentTime: Ea.a_2,
        bufferedPercentage: Ea.a_2,
        playerViewModel: Q1_2,
        onSeekChanged: Ea.c_2,
        composer: o_2,
        changed: Int,
    ) {
        composer.V(-1052742381)
        val flags1 = changed or (if (composer.g(modifier)) 4 else 2)
        val flags2 = flags1 or (if (composer.i(mainGraphsNavController)) 32 else 16)
        val flags3 = flags2 or (if (composer.g(playbackInfo)) 256 else 128)
        val flags4 = flags3 or (if (composer.i(player)) 2048 else 1024)
        val flags5 = flags4 or (if (composer.i(totalDuration)) 16384 else 8192) or (if (composer.h(isBuffering)) 131072 else 65536) or
                (if (composer.g(selectResizeMode)) 1048576 else 524288)
        val flags6 = flags5 or (if (composer.i(changeResizeMode)) 8388608 else 4194304)
        val flags7 = flags6 or (if (composer.g(firstSegmentStart)) 67108864 else 33554432)
        val dirty = flags7 or (if (composer.g(firstSegmentEnd)) 536870912 else 268435456)
        // Unlike the other composables here, every parameter is checked with no test of changed.
        // dirty1 also has the fixed bits 0x30000 set, so the slot at those bits always reads as
        // unchanged.
        val dirty1 = 0x30000 or (if (!composer.g(secondSegmentStart)) 2 else 4) or (if (composer.g(secondSegmentEnd)) 32 else 16) or
                (if (composer.g(thirdSegmentStart)) 256 else 128) or (if (composer.g(thirdSegmentEnd)) 2048 else 1024) or
                (if (composer.h(isPlaying)) 16384 else 8192) or (if (composer.i(currentTime)) 1048576 else 524288) or
                (if (composer.i(bufferedPercentage)) 8388608 else 4194304) or (if (composer.i(playerViewModel)) 67108864 else 33554432) or
                (if (composer.i(onSeekChanged)) 536870912 else 268435456)
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 && composer.x()) {
            composer.N()
        } else {
            // The composition-local context is cast straight to Activity, so this composable must
            // run inside an Activity context.
            val activity = composer.k(AndroidCompositionLocals_androidKt.b) as Activity
            val noInputs = arrayOfNulls<Any>(0)
            composer.T(1849434622)
            var rememberedInit = composer.H()
            val empty = Z.k_2.a
            if (rememberedInit === empty) {
                rememberedInit = Rb.a_2(20)
                composer.e0(rememberedInit)
            }
            val savedInit = rememberedInit as Ea.a_2
            composer.p(false)
            val savedFlagState = H0_2.y(noInputs, null, savedInit, composer, 3072, 6) as X_2
            composer.T(1849434622)
            var rememberedPlay = composer.H()
            if (rememberedPlay === empty) {
                // The starting value of the play-state holder is read once, on the first
                // composition: player is cast to r2.C_2, D0() is called on it, and its a0 field is
                // taken. Later composition passes do not refresh it from the player.
                val exoPlayer = player as r2.C_2
                exoPlayer.D0()
                rememberedPlay = Z.b_2.t(exoPlayer.a0)
                composer.e0(rememberedPlay)
            }
            val playWhenReady = rememberedPlay as X_2
            composer.p(false)
            // totalDuration is invoked once for the change check and again when that check reports
            // a change, so the lambda can run twice per composition. The current position below is
            // read the same way.
            val totalDurationValue = (totalDuration.invoke() as Number).toLong()
            composer.T(5004770)
            val durationChanged = composer.f(totalDurationValue)
            var cachedDuration = composer.H()
            if (durationChanged || cachedDuration === empty) {
                cachedDuration = (totalDuration.invoke() as Number).toLong()
                composer.e0(cachedDuration)
            }
            val duration = (cachedDuration as Number).toLong()
            composer.p(false)
            val currentTimeValue = (currentTime.invoke() as Number).toLong()
            composer.T(5004770)
            val positionChanged = composer.f(currentTimeValue)
            var cachedPosition = composer.H()
            if (positionChanged || cachedPosition === empty) {
                cachedPosition = (currentTime.invoke() as Number).toLong()
                composer.e0(cachedPosition)
            }
            val position = (cachedPosition as Number).toLong()
            composer.p(false)
            // Configuration orientation 1 is ORIENTATION_PORTRAIT. Any other value, including
            // undefined, counts as landscape and shows the bottom row.
            val isPortrait = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).orientation == 1
            composer.T(1849434622)
            var rememberedOpening = composer.H()
            if (rememberedOpening === empty) {
                rememberedOpening = Z.b_2.t(false)
                composer.e0(rememberedOpening)
            }
            val openingState = rememberedOpening as X_2
            var rememberedEnding = ub.d_2.i(composer, false, 1849434622)
            if (rememberedEnding === empty) {
                rememberedEnding = Z.b_2.t(false)
                composer.e0(rememberedEnding)
            }
            val endingState = rememberedEnding as X_2
            var rememberedSpoiler = ub.d_2.i(composer, false, 1849434622)
            if (rememberedSpoiler === empty) {
                rememberedSpoiler = Z.b_2.t(false)
                composer.e0(rememberedSpoiler)
            }
            val spoilerState = rememberedSpoiler as X_2
            composer.p(false)
            val viewModelState = Z.b_2.l(playerViewModel.i, composer)
            val zero = 0f
            val ten = 10f
            val columnModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.i(modifier, zero, ten), 1.0f)
            val columnPolicy = E.w_2.a(E.j_2.c, l0.c_2.n, composer, 0)
            val columnKey = composer.P
            val columnLocalMap = composer.m()
            val columnMaterialized = l0.a_2.c(composer, columnModifier)
            val constructor = K0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = K0.j_2.g
            Z.b_2.x(setMeasurePolicy, composer, columnPolicy)
            val setLocalMap = K0.j_2.f
            Z.b_2.x(setLocalMap, composer, columnLocalMap)
            val setCompositeKey = K0.j_2.j
            if (composer.O || composer.H() != columnKey) {
                ub.d_2.n(columnKey, composer, columnKey, setCompositeKey)
            }
            val setModifier = K0.j_2.d
            Z.b_2.x(setModifier, composer, columnMaterialized)
            val base = p_2.b
            val boxModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.i(base, zero, ten), 1.0f)
            val boxPolicy = E.q_2.d(l0.c_2.b, false)
            val boxKey = composer.P
            val boxLocalMap = composer.m()
            val boxMaterialized = l0.a_2.c(composer, boxModifier)
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            Z.b_2.x(setMeasurePolicy, composer, boxPolicy)
            Z.b_2.x(setLocalMap, composer, boxLocalMap)
            if (composer.O || composer.H() != boxKey) {
                ub.d_2.n(boxKey, composer, boxKey, setCompositeKey)
            }
            Z.b_2.x(setModifier, composer, boxMaterialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val playButtonModifier = androidx.compose.foundation.layout.a_2.i(boxScope.a(base, l0.c_2.e), -8f, zero)
            composer.T(-1746271574)
            // The play handler is rebuilt when the saved-flag state or the player changes. It
            // captures the player, the saved flag and the play-state holder.
            val playInvalid = composer.g(savedFlagState) or composer.i(player)
            var onPlayClick = composer.H()
            if (playInvalid || onPlayClick === empty) {
                onPlayClick = Nd.d_2(player, savedFlagState, playWhenReady, 4)
                composer.e0(onPlayClick)
            }
            val playHandler = onPlayClick as Ea.a_2
            composer.p(false)
            a1_2.f(playHandler, playButtonModifier, false, null, h0.d_2.e(-787003750, Cc.f_2(playWhenReady, 2), composer), composer, 196608, 28)
            val timeModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.a_2.b(boxScope.a(base, l0.c_2.f), A.i.e(64, 64, 64, 0.3f), L.g_2.a(50)), ten, 5f
            )
            // Label precedence: opening, then spoiler, then ending, then buffering while not
            // playing, then plain time. Buffering while still playing shows the plain "position /
            // duration" text.
            val timeText = if (openingState.value as Boolean) {
                p8.m_2.t(position) + " / " + p8.m_2.t(duration) + "(\u041e\u043f\u0435\u043d\u0438\u043d\u0433)"
            } else if (spoilerState.value as Boolean) {
                p8.m_2.t(position) + " / " + p8.m_2.t(duration) + "(\u0421\u043f\u043e\u0439\u043b\u0435\u0440)"
            } else if (endingState.value as Boolean) {
                p8.m_2.t(position) + " / " + p8.m_2.t(duration) + "(\u042d\u043d\u0434\u0438\u043d\u0433)"
            } else if (isBuffering && !isPlaying) {
                "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430..."
            } else {
                j_2.i(p8.m_2.t(position), " / ", p8.m_2.t(duration))
            }
            val lineHeight = p8.n_2.x(12)
            val fontSize = p8.n_2.x(12)
            V2_2.b(timeText, timeModifier, q_2.f, fontSize, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 3456, 6, 130032)
            val rowModifier = boxScope.a(base, l0.c_2.g)
            val centerVertically = l0.c_2.l
            val rowPolicy = E.u0_2.a(E.j_2.g(ten), centerVertically, composer, 54)
            val rowKey = composer.P
            val rowLocalMap = composer.m()
            val rowMaterialized = l0.a_2.c(composer, rowModifier)
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            Z.b_2.x(setMeasurePolicy, composer, rowPolicy)
            Z.b_2.x(setLocalMap, composer, rowLocalMap)
            if (composer.O || composer.H() != rowKey) {
                ub.d_2.n(rowKey, composer, rowKey, setCompositeKey)
            }
            Z.b_2.x(setModifier, composer, rowMaterialized)
            val eight = 8f
            val seekButtonModifier = androidx.compose.foundation.layout.a_2.i(base, eight, zero)
            composer.T(-1746271574)
            // The seek handler captures the current position, so it is rebuilt whenever the
            // position changes, as well as on a change of player or view-model state.
            val seekInvalid = composer.i(player) or composer.f(position) or composer.g(viewModelState)
            var onSeekClick = composer.H()
            if (seekInvalid || onSeekClick === empty) {
                onSeekClick = Vd.a_2(0, position, player, viewModelState)
                composer.e0(onSeekClick)
            }
            val seekHandler = onSeekClick as Ea.a_2
            composer.p(false)
            a1_2.f(seekHandler, seekButtonModifier, false, null, Vd.f_2.a, composer, 196656, 28)
            val resizeButtonModifier = androidx.compose.foundation.layout.a_2.i(base, eight, zero)
            composer.T(-1224400529)
            // The resize handler is rebuilt when the orientation, the selectResizeMode bits
            // (0x380000 equal to 1048576), the changeResizeMode bits (0x1c00000 equal to 8388608)
            // or the activity change.
            val resizeInvalid = composer.h(isPortrait) or ((dirty and 0x380000) == 1048576) or ((dirty and 0x1c00000) == 8388608) or composer.i(activity)
            var onResizeClick = composer.H()
            if (resizeInvalid || onResizeClick === empty) {
                onResizeClick = Vd.b_2(isPortrait, selectResizeMode, changeResizeMode, activity, 0)
                composer.e0(onResizeClick)
            }
            val resizeHandler = onResizeClick as Ea.a_2
            composer.p(false)
            a1_2.f(resizeHandler, resizeButtonModifier, false, null, h0.d_2.e(-1475930657, Vd.d_2(isPortrait, selectResizeMode), composer), composer, 196656, 28)
            composer.p(true)
            composer.p(true)
            val modifierFlags = dirty and 0xe
            val dirtyHigh = dirty shr 21
            val dirty1Shifted = dirty1 shl 9
            val dirty1High = dirty1 shr 21
            // The slider's two flag ints are built by shifting each parameter's dirty pair from
            // its position in dirty or dirty1 to the position the slider expects. Changing the
            // parameter order here or in the callee requires matching shifts.
            C0.c_2.c(
                modifier, firstSegmentStart, firstSegmentEnd, secondSegmentStart, secondSegmentEnd, thirdSegmentStart, thirdSegmentEnd,
                playerViewModel, currentTime, totalDuration, bufferedPercentage, isSliderSetActive, onSeekChanged, composer,
                (dirtyHigh and 0x380) or (modifierFlags or (dirtyHigh and 0x70)) or (dirty1Shifted and 0x1c00) or (0xe000 and dirty1Shifted) or
                        (0x70000 and dirty1Shifted) or (dirty1Shifted and 0x380000) or ((dirty1 shr 3) and 0x1c00000) or
                        ((dirty1 shl 6) and 0xe000000) or ((dirty shl 15) and 0x70000000),
                (dirty1High and 0x380) or ((dirty1High and 0xe) or 0x30)
            )
            composer.T(-144827741)
            // The bottom row appears only in landscape. Both of its children receive modifier,
            // playbackInfo and playerViewModel, and R5.b_2.k also receives
            // mainGraphsNavController.
            if (!isPortrait) {
                val bottomRowModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), zero, -10f
                )
                val bottomRowPolicy = E.u0_2.a(E.j_2.f, centerVertically, composer, 54)
                val bottomRowKey = composer.P
                val bottomRowLocalMap = composer.m()
                val bottomRowMaterialized = l0.a_2.c(composer, bottomRowModifier)
                composer.X()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                Z.b_2.x(setMeasurePolicy, composer, bottomRowPolicy)
                Z.b_2.x(setLocalMap, composer, bottomRowLocalMap)
                if (composer.O || composer.H() != bottomRowKey) {
                    ub.d_2.n(bottomRowKey, composer, bottomRowKey, setCompositeKey)
                }
                Z.b_2.x(setModifier, composer, bottomRowMaterialized)
                Ga.a_2.e(modifier, playbackInfo, playerViewModel, composer, modifierFlags or ((dirty shr 3) and 0x70) or ((dirty1 shr 18) and 0x380))
                R5.b_2.k(modifier, mainGraphsNavController, playbackInfo, playerViewModel, composer, (dirty and 0x3fe) or ((dirty1 shr 15) and 0x1c00))
                composer.p(true)
            }
            composer.p(false)
            composer.p(true)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = Vd.c_2(
                modifier, mainGraphsNavController, playbackInfo, player, totalDuration, isBuffering, selectResizeMode,
                changeResizeMode, firstSegmentStart, firstSegmentEnd, secondSegmentStart, secondSegmentEnd, thirdSegmentStart,
                thirdSegmentEnd, isPlaying, isSliderSetActive, currentTime, bufferedPercentage, playerViewModel, onSeekChanged, changed
            )
        }
    }

    /**
     * One settings row. The row is clickable across its full width and holds a checkbox, the
     * title, and the description text after it. Both the row click and the checkbox handler wrap
     * onClick, through Ee.a_2(3, …) and Ee.a_2(4, …).
     */
    @JvmStatic
    fun SettingsItem(
        modifier: l0.s_2,
        checked: Boolean,
        color: Long,
        title: String,
        description: String?,
        onClick: Ea.a_2,
        composer: o_2,
        changed: Int,
    ) {
        composer.V(842481318)
        val dirty = changed or (if (composer.h(checked)) 32 else 16) or (if (composer.f(color)) 256 else 128) or
                (if (composer.g(title)) 2048 else 1024) or (if (composer.g(description)) 16384 else 8192) or
                (if (composer.i(onClick)) 131072 else 65536)
        // The skip test masks dirty with 0x12493 and compares it to 74898. The modifier's bits
        // come only from changed, because this composable never checks modifier itself.
        if ((dirty and 0x12493) == 74898 && composer.x()) {
            composer.N()
        } else {
            val fillWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            composer.T(5004770)
            // Both remembered handlers are rebuilt only when the onClick slot (mask 0x70000) reads
            // 131072, that is, when onClick was reported as changed.
            val onClickFlags = dirty and 0x70000
            val clickChanged = onClickFlags == 131072
            var rowClick = composer.H()
            val empty = Z.k_2.a
            if (clickChanged || rowClick === empty) {
                rowClick = Ee.a_2(3, onClick)
                composer.e0(rowClick)
            }
            val rowClickHandler = rowClick as Ea.a_2
            composer.p(false)
            val clickable = androidx.compose.foundation.a_2.e(fillWidth, null, rowClickHandler, 7)
            val horizontalPadding = 15f
            val padded = androidx.compose.foundation.layout.a_2.m(clickable, horizontalPadding, 10f)
            val centerVertically = l0.c_2.l
            val rowPolicy = E.u0_2.a(E.j_2.f, centerVertically, composer, 54)
            val rowKey = composer.P
            val rowLocalMap = composer.m()
            val rowMaterialized = l0.a_2.c(composer, padded)
            val constructor = K0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = K0.j_2.g
            Z.b_2.x(setMeasurePolicy, composer, rowPolicy)
            val setLocalMap = K0.j_2.f
            Z.b_2.x(setLocalMap, composer, rowLocalMap)
            val setCompositeKey = K0.j_2.j
            if (composer.O || composer.H() != rowKey) {
                ub.d_2.n(rowKey, composer, rowKey, setCompositeKey)
            }
            val setModifier = K0.j_2.d
            Z.b_2.x(setModifier, composer, rowMaterialized)
            val spacing = E.j_2.g(horizontalPadding)
            val base = p_2.b
            val innerPolicy = E.u0_2.a(spacing, centerVertically, composer, 54)
            val innerKey = composer.P
            val innerLocalMap = composer.m()
            val innerMaterialized = l0.a_2.c(composer, base)
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            Z.b_2.x(setMeasurePolicy, composer, innerPolicy)
            Z.b_2.x(setLocalMap, composer, innerLocalMap)
            if (composer.O || composer.H() != innerKey) {
                ub.d_2.n(innerKey, composer, innerKey, setCompositeKey)
            }
            Z.b_2.x(setModifier, composer, innerMaterialized)
            composer.T(5004770)
            val checkClickChanged = onClickFlags == 131072
            var checkClick = composer.H()
            if (checkClickChanged || checkClick === empty) {
                checkClick = Ee.a_2(4, onClick)
                composer.e0(checkClick)
            }
            val checkClickHandler = checkClick as Ea.a_2
            composer.p(false)
            // The checkbox colors come from v5.b_2.z using the color argument, with the color's
            // dirty bits moved down to the low slot by shifting dirty right by 6.
            R.n0_2.a(checked, checkClickHandler, null, false, v5.b_2.z(color, 0L, 0L, composer, (dirty shr 6) and 0xe, 6), composer, (dirty shr 3) and 0xe)
            val colorScheme = O_2.a
            val textColor = (composer.k(colorScheme) as W.M_2).q
            val fontSize = p8.n_2.x(16)
            val fontWeight = Z0.k_2.e
            // Title and description use the same font weight, Z0.k_2.e. They differ in color
            // (scheme fields q and s) and size (16 versus 14).
            V2_2.b(title, null, textColor, fontSize, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, ((dirty shr 9) and 0xe) or 0x30c00, 0, 131026)
            composer.p(true)
            V2_2.b(
                description, null, (composer.k(colorScheme) as W.M_2).s, p8.n_2.x(14), fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composer,
                ((dirty shr 12) and 0xe) or 0x30c00, 0, 131026
            )
            composer.p(true)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = He.b_2(modifier, checked, color, title, description, onClick, changed)
        }
    }

    /**
     * Zero and every negative value throw IllegalArgumentException. 1 is the smallest value
     * accepted.
     */
    @JvmStatic
    fun requirePositive(px: Int) {
        if (px <= 0) {
            throw IllegalArgumentException("px must be > 0.")
        }
    }

    /**
     * Bottom-sheet style editor for one list entry. The selected value is remembered from
     * listEntry.d on the first composition, and later changes to listEntry do not reset it. Three
     * content lambdas are passed to i2.c_2.i: a header built from style, deleteMode, colors and
     * onDelete; a body built from listEntry, anime, the selected state and deleteMode; and a
     * footer built from deleteMode, onSave and the selected state.
     */
    @JvmStatic
    fun ListEditorSheet(
        modifier: p_2,
        deleteMode: Boolean,
        style: lc.a_2?,
        colors: lc.b_2,
        listEntry: Tb.G_2,
        anime: wb.e_2,
        onDelete: Ea.a_2,
        onSave: Ea.c_2,
        composer: o_2,
        changed: Int,
    ) {
        composer.V(1224431856)
        // The modifier slot is always marked as 6, so it is never checked through the composer and
        // never decides whether the body is skipped.
        var flags = changed or 6
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.h(deleteMode)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            flags = flags or (if (composer.g(style)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            flags = flags or (if (composer.g(colors)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            flags = flags or (if (composer.g(listEntry)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            flags = flags or (if (composer.g(anime)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            flags = flags or (if (composer.i(onDelete)) 1048576 else 524288)
        }
        val dirty = if ((0xc00000 and changed) == 0) flags or (if (composer.i(onSave)) 8388608 else 4194304) else flags
        val resolvedModifier: p_2
        if ((0x492493 and dirty) == 4793490 && composer.x()) {
            composer.N()
            resolvedModifier = modifier
        } else {
            // When the body runs, the modifier used is p_2.b, not the modifier argument. The
            // argument survives only on the skip path, and the restart lambda receives whichever
            // value was chosen.
            resolvedModifier = p_2.b
            composer.T(1849434622)
            var remembered = composer.H()
            if (remembered === Z.k_2.a) {
                remembered = Z.b_2.t(listEntry.d)
                composer.e0(remembered)
            }
            val selectedState = remembered as X_2
            composer.p(false)
            i2.c_2.i(
                resolvedModifier, colors, null,
                h0.d_2.e(166450619, Re.d_2(style, deleteMode, colors, onDelete, 1), composer),
                h0.d_2.e(-834605252, Ue.e_2(0, listEntry, anime, selectedState, deleteMode), composer),
                h0.d_2.e(-1835661123, Ue.f_2(deleteMode, onSave, selectedState, 0), composer),
                composer, (dirty and 0xe) or 0x36c00 or ((dirty shr 6) and 0x70)
            )
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = Ue.d_2(resolvedModifier, deleteMode, style, colors, listEntry, anime, onDelete, onSave, changed)
        }
    }

    /**
     * Builds the client in a fixed order. The block first configures a fresh F9.g_2. The engine
     * builder gets Dc.u_2(7) in field a and then the engine block stored in config.d. The engine
     * and client are then created.
     */
    @JvmStatic
    fun createHttpClient(engineFactory: J9.a_2, block: Ea.c_2): F9.e_2 {
        val config = F9.g_2()
        // The block must run first, because config.d, which configures the engine, is read only
        // after the block has filled the config.
        block.invoke(config)
        val engineConfig = config.d
        val engineBuilder = J9.b_2()
        engineBuilder.a = Dc.u_2(7)
        engineConfig.invoke(engineBuilder)
        val engine = J9.f_2(engineBuilder)
        val client = F9.e_2(engine, config)

        // The client's context must contain an element under l0_2.b, or the non-null assertion
        // throws. When that job completes, E3.a_2(engine, 4) runs, which ties the engine's cleanup
        // to the client's lifecycle.
        val job = client.e.get(l0_2.b)!!
        (job as m0_2).invokeOnCompletion(E3.a_2(engine, 4))

        return client
    }

    /**
     * Shows the friends list once the view model's k holder holds data. While fewer friends are
     * loaded than the total in data.a, it runs two effects: one keyed on lazyListState that
     * watches scrolling, and one keyed on the page value that loads more. For any non-data value,
     * this composable emits nothing except the restart registration.
     */
    @JvmStatic
    fun FriendsPageContent(
        navController: z_2,
        lazyListState: C_2,
        friendsPageViewModel: F0_2,
        composer: o_2,
        changed: Int,
    ) {
        val modifier = p_2.b
        composer.V(1858326401)
        val dirty = changed or (if (composer.i(navController)) 4 else 2) or (if (composer.g(modifier)) 32 else 16) or
                (if (composer.g(lazyListState)) 256 else 128) or (if (composer.i(friendsPageViewModel)) 2048 else 1024)
        if ((dirty and 0x493) == 1170 && composer.x()) {
            composer.N()
        } else {
            val friendsState = Z.b_2.l(friendsPageViewModel.k, composer)
            val contextWrapper = f0_2(composer.k(AndroidCompositionLocals_androidKt.b) as Context)
            composer.T(1849434622)
            var rememberedLoading = composer.H()
            val empty = Z.k_2.a
            if (rememberedLoading === empty) {
                rememberedLoading = Z.b_2.t(false)
                composer.e0(rememberedLoading)
            }
            val isLoading = rememberedLoading as X_2
            var rememberedPage = ub.d_2.i(composer, false, 1849434622)
            if (rememberedPage === empty) {
                rememberedPage = c0_2(1)
                composer.e0(rememberedPage)
            }
            val page = rememberedPage as c0_2
            composer.p(false)
            val userState = Z.b_2.l(friendsPageViewModel.l, composer)
            val friends = friendsState.value as wb.e_2
            if (friends is wb.d_2) {
                composer.T(-854701809)
                val data = friends.a as Tb.r_2
                val items = data.b
                val loadedCount = items?.size ?: 0
                // loadedCount is 0 when data.b is null, so a total above 0 with no list yet still
                // starts both effects.
                if (loadedCount < data.a) {
                    composer.T(-1224400529)
                    // The scroll effect is rebuilt when the friends value changes or when the
                    // lazyListState slot (mask 0x380) reads 256. The load effect is rebuilt only
                    // when the view model or the context wrapper changes.
                    val stateChanged = (dirty and 0x380) == 256
                    val invalid = composer.g(friends) or stateChanged
                    var scrollEffect = composer.H()
                    if (invalid || scrollEffect === empty) {
                        scrollEffect = Ad.f_2(lazyListState, friends, isLoading, page, null)
                        composer.e0(scrollEffect)
                    }
                    composer.p(false)
                    Z.b_2.f(scrollEffect as Ea.e_2, composer, lazyListState)
                    val pageValue: Int = page.g()
                    composer.T(-1224400529)
                    val loadInvalid = composer.i(friendsPageViewModel) or composer.i(contextWrapper)
                    var loadEffect = composer.H()
                    if (loadInvalid || loadEffect === empty) {
                        loadEffect = Ad.h_2(isLoading, friendsPageViewModel, contextWrapper, page, null)
                        composer.e0(loadEffect)
                    }
                    composer.p(false)
                    Z.b_2.f(loadEffect as Ea.e_2, composer, pageValue)
                }
                composer.p(false)
                composer.T(-854665636)
                val friendList = data.b as Collection<*>?
                if (friendList != null && !friendList.isEmpty()) {
                    val source = data.b as Iterable<*>
                    val results = ArrayList<Any?>(qa.o_2.Q(source, 10))
                    for (item in source) {
                        val friend = item as Tb.u_2
                        val user = friend.c
                        val name = user?.f ?: ""
                        val avatar = user?.a!!
                        val userId = friend.c!!.c!!
                        x4.g_2.g(navController, userId, name, avatar, userState.value as String, friendsPageViewModel.c, composer, dirty and 0x7e)
                        results.add(pa.A_2.a)
                    }
                }
                composer.p(false)
                // The loading indicator is drawn after the cards whenever the value is data,
                // including when the list is empty.
                V8.b_2.g(modifier, isLoading.value as Boolean, (composer.k(O_2.a) as W.M_2).a, composer, ((dirty shr 3) and 0xe) or 0x6180)
            }
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = Ad.c_2(navController, lazyListState, friendsPageViewModel, changed, 0)
        }
    }

    /**
     * Horizontal row of season chips. The chip content comes from Ic.b_2, which captures the
     * seasons, a fixed item width of 80, the view model, the color, a remembered scope and a
     * context wrapper. The configuration width and season count are read but do not feed the row.
     */
    @JvmStatic
    fun EpisodeCardList(
        seasons: ArrayList<*>,
        animePageViewModel: sf.J_2,
        color: Long,
        composer: o_2,
        changed: Int,
    ) {
        val modifier = p_2.b
        composer.V(1144374658)
        var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(seasons)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.i(animePageViewModel)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(color)) 2048 else 1024)
        }
        // The skip test uses the mask 0x493 against 1170, which covers the modifier, seasons, view
        // model and color slots.
        if ((dirty and 0x493) == 1170 && composer.x()) {
            composer.N()
        } else {
            var remembered = composer.H()
            val empty = Z.k_2.a
            if (remembered === empty) {
                remembered = Z.b_2.m(composer)
                composer.e0(remembered)
            }
            val scope = remembered as E_2
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val contextWrapper = f0_2(context)
            (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
            seasons.size
            val itemWidth = 80f
            val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            val contentPadding = androidx.compose.foundation.layout.a_2.a(10f, 0.0f, 2)
            val centerVertically = l0.c_2.l
            val arrangement = E.j_2.g(15f)
            composer.T(-1224400529)
            // Content is rebuilt when any captured input changes. contextWrapper is a new f0_2 on
            // every pass through the body, so a composer.i check on it can report a change each
            // time.
            val invalid = composer.i(seasons) or ((dirty and 0xe) == 4) or composer.i(animePageViewModel) or
                    ((dirty and 0x1c00) == 2048) or composer.i(scope) or composer.i(contextWrapper)
            var content = composer.H()
            if (invalid || content === empty) {
                content = Ic.b_2(seasons, itemWidth, animePageViewModel, color, scope, contextWrapper)
                composer.e0(content)
            }
            val rowContent = content as Ea.c_2
            composer.p(false)
            Y3.C_2.g(rowModifier, null, contentPadding, arrangement, centerVertically, null, false, null, rowContent, composer, 221568, 458)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = Ic.c_2(seasons, animePageViewModel, color, changed)
        }
    }

    /**
     * One header row. When showList is true it shows a delete button wired to onDelete through
     * Ee.a_2(26, …). Otherwise it shows the title with a 1-wide border in colors.b, colors.a
     * passed as the next argument, and a remembered Cd.a_2(21) handler.
     */
    @JvmStatic
    fun DeleteOrTitleRow(
        modifier: p_2,
        padding: q0_2,
        showList: Boolean,
        colors: lc.b_2,
        title: String,
        onDelete: Ea.a_2,
        composer: o_2,
        changed: Int,
    ) {
        composer.V(-133574747)
        // The modifier and padding slots are forced to the settled value 0x36, so neither argument
        // is ever checked. In the body both are replaced by fixed values, p_2.b and the padding
        // from a_2.a(16f, 0f, 2).
        val baseFlags = changed or 0x36
        var dirty = (if ((changed and 0x180) == 0) baseFlags or (if (composer.h(showList)) 256 else 128) else baseFlags) or
                (if (composer.g(colors)) 2048 else 1024) or (if (composer.g(title)) 16384 else 8192)
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.i(onDelete)) 131072 else 65536)
        }
        val resolvedPadding: q0_2
        val resolvedModifier: p_2
        if ((0x12493 and dirty) == 74898 && composer.x()) {
            composer.N()
            resolvedPadding = padding
            resolvedModifier = modifier
        } else {
            resolvedModifier = p_2.b
            resolvedPadding = androidx.compose.foundation.layout.a_2.a(16f, 0.0f, 2)
            val rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(resolvedModifier, 1.0f), resolvedPadding)
            val rowPolicy = E.u0_2.a(E.j_2.a, l0.c_2.k, composer, 0)
            val compositeKey = composer.P
            val localMap = composer.m()
            val materialized = l0.a_2.c(composer, rowModifier)
            val constructor = K0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            Z.b_2.x(K0.j_2.g, composer, rowPolicy)
            Z.b_2.x(K0.j_2.f, composer, localMap)
            val setCompositeKey = K0.j_2.j
            if (composer.O || composer.H() != compositeKey) {
                ub.d_2.n(compositeKey, composer, compositeKey, setCompositeKey)
            }
            Z.b_2.x(K0.j_2.d, composer, materialized)
            val empty = Z.k_2.a
            if (showList) {
                composer.T(-163594788)
                val containerColor = of.a_2.s1
                val contentColor = q_2.f
                composer.T(5004770)
                // The delete handler is rebuilt only when the onDelete slot (mask 0x70000) reads
                // 131072. The title handler does not depend on any argument, so it is built once.
                val deleteChanged = (dirty and 0x70000) == 131072
                var remembered = composer.H()
                if (deleteChanged || remembered === empty) {
                    remembered = Ee.a_2(26, onDelete)
                    composer.e0(remembered)
                }
                val deleteHandler = remembered as Ea.a_2
                composer.p(false)
                e0_2.l(resolvedModifier, "\u0423\u0434\u0430\u043b\u0438\u0442\u044c", false, containerColor, contentColor, null, null, null, deleteHandler, composer, 27702, 228)
                composer.p(false)
            } else {
                composer.T(-163337798)
                val border = app.ui.screens.T0_2.a(1f, colors.b)
                composer.T(1849434622)
                var remembered = composer.H()
                if (remembered === empty) {
                    remembered = Cd.a_2(21)
                    composer.e0(remembered)
                }
                val titleHandler = remembered as Ea.a_2
                composer.p(false)
                p8.n_2.n(resolvedModifier, title, 0L, border, colors.a, null, null, null, titleHandler, composer, ((dirty shr 9) and 0x70) or 0x6000006, 228)
                composer.p(false)
            }
            composer.p(true)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = Re.c_2(resolvedModifier, resolvedPadding, showList, colors, title, onDelete, changed)
        }
    }

    /**
     * Returns a type info built from the first type argument of the given one.
     */
    @JvmStatic
    fun asKClass(typeInfo: ja.a_2): ja.a_2 {
        // Both non-null assertions throw NullPointerException: one when typeInfo.b is null, one
        // when the first element of type.c has a null b. The classifier cast requires that
        // argument's b to be an La.c_2.
        val type: kotlin.jvm.internal.D_2 = typeInfo.b!!
        val argumentType: kotlin.jvm.internal.D_2 = (type.c.get(0) as La.n_2).b!!
        val classifier = argumentType.b as La.c_2
        return ja.a_2(classifier, argumentType)
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
        // Accepts radix 2 through 36 inclusive. For example, 1 and 37 throw with a message naming
        // the radix and the range from Ka.g_2(2, 36, 1).
        if (2 > radix || radix >= 37) {
            throw IllegalArgumentException(
                j_2.n(radix, "radix ", " was not in valid range ").append(Ka.g_2(2, 36, 1)).toString()
            )
        }
    }

    /**
     * Identical chars are equal whatever ignoreCase is. Without ignoreCase, any difference returns
     * false.
     */
    @JvmStatic
    fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
        if (first == second) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        // Comparing the uppercase forms first and then the lowercase of those uppercase forms also
        // catches letters whose uppercase forms differ but whose lowercase forms agree. For
        // example, 'a' and 'A' are equal here already at the uppercase step.
        val upperFirst = Character.toUpperCase(first)
        val upperSecond = Character.toUpperCase(second)
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
    }

    /**
     * Returns the cached icon when there is one. Otherwise it builds a 24 by 24 vector with a 24
     * by 24 viewport, fills one path with M_2(q_2.b), stores the result in arrowBackIcon and
     * returns it.
     */
    @JvmStatic
    fun getArrowBack(): y0.f_2 {
        val cached = arrowBackIcon
        if (cached != null) {
            return cached
        }
        val builder = y0.e_2("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = M_2(q_2.b)
        val path = d4.l_2()
        path.g(20.0f, 11.0f)
        path.c(7.83f)
        path.f(5.59f, -5.59f)
        path.e(12.0f, 4.0f)
        path.f(-8.0f, 8.0f)
        path.f(8.0f, 8.0f)
        path.f(1.41f, -1.41f)
        path.e(7.83f, 13.0f)
        path.c(20.0f)
        path.i(-2.0f)
        path.a()
        y0.e_2.a(builder, path.a, fill)
        val icon = builder.b()
        arrowBackIcon = icon
        return icon
    }

    /**
     * Returns a non-zero shift only for an ellipsized left-to-right line (paragraph direction 1)
     * whose left edge is negative. The shift is the line's overshoot plus the space left of the
     * kept text and the ellipsis glyph. Every other line gives 0.
     */
    @JvmStatic
    fun getEllipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float {
        val lineLeft = layout.getLineLeft(line)
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
            val lineStart = layout.getLineStart(line)
            // The text width is the distance from the line's left edge to where the ellipsis
            // starts, plus the measured width of the string drawn as the ellipsis.
            val ellipsisOffset = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
            val textWidth = paint.measureText("\u2026") + ellipsisOffset
            val alignment = layout.getParagraphAlignment(line)
            val shift: Float
            val offset: Float
            // With width 100, lineLeft -20, ellipsis start 70 from the left edge and a glyph 10
            // wide, the text width is 80. Centered alignment gives (100 - 80) / 2 + 20 = 30. Any
            // other alignment gives 100 - 80 + 20 = 40.
            when (alignment) {
                Layout.Alignment.ALIGN_CENTER -> {
                    shift = Math.abs(lineLeft)
                    offset = (layout.width - textWidth) / 2.0f
                }
                else -> {
                    shift = Math.abs(lineLeft)
                    offset = layout.width - textWidth
                }
            }
            return offset + shift
        }
        return 0.0f
    }

    /**
     * The mirror of the left padding. It applies only to an ellipsized right-to-left line
     * (direction -1) whose right edge lies past the layout width, and its result is zero or
     * negative.
     */
    @JvmStatic
    fun getEllipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float {
        if (layout.getEllipsisCount(line) > 0) {
            val paragraphDirection = layout.getParagraphDirection(line)
            if (paragraphDirection == -1 && layout.width < layout.getLineRight(line)) {
                val lineStart = layout.getLineStart(line)
                val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
                // Here the text width is measured from where the ellipsis starts to the line's
                // right edge, plus the glyph width.
                val ellipsisOffset = layout.getLineRight(line) - primaryHorizontal
                val textWidth = paint.measureText("\u2026") + ellipsisOffset
                val alignment = layout.getParagraphAlignment(line)
                val overflow: Float
                val offset: Float
                when (alignment) {
                    Layout.Alignment.ALIGN_CENTER -> {
                        overflow = layout.width - layout.getLineRight(line)
                        offset = (layout.width - textWidth) / 2.0f
                    }
                    else -> {
                        overflow = layout.width - layout.getLineRight(line)
                        offset = layout.width - textWidth
                    }
                }
                // With width 100, lineRight 120, ellipsis start at 50 and a glyph 10 wide, the
                // text width is 80 and the overflow is -20. Centered alignment gives -20 - 10 =
                // -30. Any other alignment gives -20 - 20 = -40.
                return overflow - offset
            }
        }
        return 0.0f
    }

    /**
     * Returns the text between the two selection bounds that L_2.e and L_2.d give for value.b. An
     * empty selection yields an empty subsequence.
     */
    @JvmStatic
    fun getSelectedText(value: a1.v_2): V0.g_2 {
        val text = value.a
        val selection = value.b
        return text.subSequence(L_2.e(selection), L_2.d(selection))
    }

    /**
     * Indexes 0 to 7 each map to one fixed string resource, read from the current context's
     * resources. Any other index, including negative ones, returns "".
     */
    @JvmStatic
    fun getLocalizedString(index: Int, composer: o_2): String {
        composer.k(AndroidCompositionLocals_androidKt.a)
        val resources = (composer.k(AndroidCompositionLocals_androidKt.b) as Context).resources
        if (index == 0) {
            return resources.getString(2131820816)
        }
        if (index == 1) {
            return resources.getString(2131820597)
        }
        if (index == 2) {
            return resources.getString(2131820598)
        }
        if (index == 3) {
            return resources.getString(2131820624)
        }
        if (index == 4) {
            return resources.getString(2131820633)
        }
        if (index == 5) {
            return resources.getString(2131820827)
        }
        if (index == 6) {
            return resources.getString(2131820826)
        }
        if (index == 7) {
            return resources.getString(2131820784)
        }
        return ""
    }

    @JvmStatic
    fun getTextAfterSelection(value: a1.v_2, maxChars: Int): V0.g_2 {
        val text = value.a
        val selection = value.b
        // The end is clamped to the text length. With length 10, a selection bound of 7 and
        // maxChars 5, the result covers 7 to 10, so three chars rather than five.
        return text.subSequence(L_2.d(selection), Math.min(L_2.d(selection) + maxChars, value.a.c.length))
    }

    @JvmStatic
    fun getTextBeforeSelection(value: a1.v_2, maxChars: Int): V0.g_2 {
        val text = value.a
        val selection = value.b
        // The start is clamped at 0. With a selection bound of 3 and maxChars 5, the result covers
        // 0 to 3.
        return text.subSequence(Math.max(0, L_2.e(selection) - maxChars), L_2.e(selection))
    }

    /**
     * Reuses the wrapper stored in refHolder.c when it wraps the same database. Otherwise it
     * creates a new P3.c_2 and stores it there, replacing any earlier wrapper.
     */
    @JvmStatic
    fun getWrappedDatabase(refHolder: A.b_2, database: SQLiteDatabase): P3.c_2 {
        val existing = refHolder.c as P3.c_2?
        if (existing != null && existing.b == database) {
            return existing
        }
        val wrapped = P3.c_2(database)
        refHolder.c = wrapped
        return wrapped
    }

    /**
     * XORs the high 32 bits into the low 32 and truncates, which matches Long.hashCode. For
     * 0x100000001, 1 xor 1 leaves 0x100000000, which truncates to 0.
     */
    @JvmStatic
    fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

    /**
     * True only for Bitmap.Config.HARDWARE. Every other config, including ARGB_8888, returns
     * false.
     */
    @JvmStatic
    fun isHardwareConfig(config: Bitmap.Config): Boolean = config == Bitmap.Config.HARDWARE
}
