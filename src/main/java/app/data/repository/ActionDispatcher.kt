/*
 * Acts as one function object whose behaviour is fixed by opCode at construction: invoke casts the
 * stored payload and the argument to the types that branch expects, then runs one short action.
 * The branches cover plugin installation into a client scope, cleanup of engines, response bodies,
 * handles and tasks, item emission for a UI list, multipart file parts, URL byte encoding,
 * single-row reads from two SQLite tables, serial descriptor building, and element rendering for
 * collection and map toString. The instance holds only two vals, so the same dispatcher can be
 * invoked more than once with the same payload.
 */
package app.data.repository

import api.serializers.Badge
import api.serializers.DiscordLink
import api.serializers.GoogleLink
import api.serializers.Subscription
import api.serializers.YandexLink
import attrs.AttrMap
import attrs.ConfigBlock
import builtins.CollectionSerializer
import builtins.TextSerializer
import builtins.TripleValueSerializer
import calls.PendingCall
import client.ClientScope
import composition.ComposableBlock
import dao.AuthUserInfoDao
import dao.UserNotificationsDao
import dbutil.Columns
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.Kinds
import details.SectionBlock
import disk.JournalCache
import engine.RequestEngine
import entities.AuthUserInfo
import entities.UserNotifications
import focus.FocusNode
import focus.FocusStatus
import forms.BinaryPart
import forms.FormBuilder
import http.ApplicationTypes
import http.HeaderBuilder
import http.ImageTypes
import http.UrlEncoding
import io.ktor.utils.io.ByteChannel
import jobs.CompletableTask
import jobs.Handle
import jobs.Task
import jobs.Tasks
import keys.IndexedLookup
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import lazylist.ItemListScope
import lifecycle.ViewModelScopes
import lists.ListContent
import media.MediaType
import notifications.NotificationContent
import okhttp3.ResponseBody
import plugins.ClientPlugin
import plugins.EngineLog
import plugins.InstallTarget
import plugins.PluginKeys
import providers.ValueProvider
import rows.RowItemBlock
import schema.Descriptors
import screens.QueryChangedTask
import screens.QueryViewModel
import serialization.BaseClassSerializer
import sqlite.SqlConnection
import supportdb.SupportDatabase
import java.io.File

// Several small callbacks sharing one class; opCode selects the body that runs.
class ActionDispatcher(@JvmField val payload: Any?, @JvmField val opCode: Int) : (Any?) -> Any? {

    /**
     * Builds the list-content variant directly, fixing opCode to 10 so invoke emits that content's
     * three sections.
     */
    constructor(listContent: ListContent) : this(listContent, 10)

    /**
     * Returns Unit for side-effect branches, null when a query finds no row, and a computed value
     * otherwise; any opCode not matched by 0 to 26 falls through to the map-entry renderer.
     */
    override fun invoke(p1: Any?): Any? {
        // Every branch casts this payload to its own expected type, so pairing a payload with the
        // wrong opCode fails with ClassCastException at the first cast.
        val captured = payload
        when (opCode) {
            0 -> {
                // Runs the pending call and hands back whatever it returns.
                return (captured as PendingCall).call()
            }
            1 -> {
                val db = p1 as SupportDatabase
                (captured as DatabaseHolder).database = db
                return Unit
            }
            2 -> {
                val config = p1 as DatabaseConfig
                // Delegates creation to the factory with the supplied configuration and returns
                // its result.
                return (captured as DatabaseFactory).create(config)
            }
            3 -> {
                val scope = p1 as ClientScope
                // Fetches the per-scope map of installed plugins, creating it on first use so that
                // later plugins add to the same map.
                val installed = scope.attributes.computeIfAbsent(PluginKeys.installed, ValueProvider(10)) as AttrMap
                val configs = scope.config.pluginConfigs
                val plugin = captured as ClientPlugin
                // The non-null assertion throws if no configuration block was registered under
                // this plugin's key.
                val block = configs[plugin.key]!!
                // Prepare runs before install, and the prepared instance is recorded only after
                // install returns, so a plugin whose install throws is not listed as installed.
                val prepared = plugin.prepare(block as (Any?) -> Any?)
                plugin.install(prepared, scope)
                installed.put(plugin.key, prepared)
                return Unit
            }
            4 -> {
                (captured as RequestEngine).close()
                return Unit
            }
            5 -> {
                // The body is nullable, so closing happens only when a body exists.
                val body = captured as ResponseBody?
                body?.close()
                return Unit
            }
            6 -> {
                val target = p1 as InstallTarget
                (captured as ConfigBlock).invoke(target)
                return Unit
            }
            7 -> {
                val cause = p1 as Throwable?
                val log = EngineLog.log
                // Ties the request job to the engine job's end: a failure cause cancels the
                // request with a cancellation that carries that cause, while a normal end just
                // completes the request.
                val requestJob = captured as CompletableTask
                if (cause != null) {
                    log.trace("Cancelling request because engine Job failed with error: $cause")
                    requestJob.cancel(Tasks.cancellation("Engine failed", cause))
                } else {
                    log.trace("Cancelling request because engine Job completed")
                    requestJob.complete()
                }
                return Unit
            }
            8 -> {
                (captured as Handle).dispose()
                return Unit
            }
            9 -> {
                (captured as Task).cancel(null)
                return Unit
            }
            10 -> {
                val scope = p1 as ItemListScope
                val content = captured as ListContent
                // Emits three list items in fixed order, section indexes 0, 1 and 2, each wrapping
                // a SectionBlock over the same content.
                val first = SectionBlock(content, 0)
                ItemListScope.item(scope, ComposableBlock(-1916961045, first, true))
                val second = SectionBlock(content, 1)
                ItemListScope.item(scope, ComposableBlock(-1293400428, second, true))
                val third = SectionBlock(content, 2)
                ItemListScope.item(scope, ComposableBlock(-1765397837, third, true))
                return Unit
            }
            11 -> {
                val scope = p1 as ItemListScope
                val list = captured as List<*>
                val size = list.size
                // One item is emitted per element, so a list of 5 gives 5 items; the content type
                // is looked up by index over the same list, and no key function is passed.
                val contentType = IndexedLookup(list, 8)
                val itemBlock = RowItemBlock(list, 0)
                scope.items(size, null, contentType, ComposableBlock(-1091073711, itemBlock, true))
                return Unit
            }
            12 -> {
                val form = p1 as FormBuilder
                val file = captured as File
                // The whole file is read into memory before the part is built.
                val bytes = file.readBytes()
                val headers = HeaderBuilder(0)
                headers.append("Content-Disposition", "filename=" + file.name)
                // The extension is lowercased first, so "photo.JPG" and "photo.jpeg" both map to
                // the jpeg type; any other extension, or none, is sent as octet-stream.
                val extension = file.extension.lowercase()
                val contentType: MediaType = when (extension) {
                    "gif" -> ImageTypes.gif
                    "jpg" -> ImageTypes.jpeg
                    "png" -> ImageTypes.png
                    "jpeg" -> ImageTypes.jpeg
                    else -> ApplicationTypes.octetStream
                }
                headers.append("Content-Type", contentType.toString())
                val built = headers.build()
                // The headers are built once, then the bytes and headers are added to the form as
                // one binary part.
                form.parts.add(BinaryPart(bytes, built))
                return Unit
            }
            13 -> {
                // Appends one byte of a URL component, percent-encoding it when needed.
                val byte = p1 as Byte
                val builder = captured as StringBuilder
                // A space becomes "%20"; a byte found in neither safe set is percent-encoded; a
                // safe byte is appended as its matching character.
                if (byte.toInt() == 32) {
                    builder.append("%20")
                } else if (!UrlEncoding.safeBytes.contains(byte) && !UrlEncoding.extraSafeBytes.contains(byte)) {
                    builder.append(UrlEncoding.percentEncode(byte))
                } else {
                    builder.append(byte.toInt().toChar())
                }
                return Unit
            }
            14 -> {
                val focusStatus = p1 as FocusStatus
                // Releases the focus node only when the new status reports no focus; gaining focus
                // does nothing.
                if (!focusStatus.hasFocus()) {
                    FocusNode.release(captured as FocusNode)
                }
                return Unit
            }
            15 -> {
                val connection = p1 as SqlConnection
                // Reads at most one row of the auth user info table and maps it to AuthUserInfo,
                // returning null when the table is empty.
                val statement = connection.prepare("SELECT * from auth_user_info_table LIMIT 1")
                try {
                    // All column indexes are resolved before stepping, so a missing column throws
                    // even when the table has no rows.
                    val idIndex = Columns.indexOrThrow(statement, "id")
                    val createdDateIndex = Columns.indexOrThrow(statement, "createdDate")
                    val usernameIndex = Columns.indexOrThrow(statement, "username")
                    val emailIndex = Columns.indexOrThrow(statement, "email")
                    val statusIndex = Columns.indexOrThrow(statement, "status")
                    val sexIndex = Columns.indexOrThrow(statement, "sex")
                    val coinsIndex = Columns.indexOrThrow(statement, "coins")
                    val emojiIndex = Columns.indexOrThrow(statement, "emoji")
                    val levelIndex = Columns.indexOrThrow(statement, "level")
                    val expIndex = Columns.indexOrThrow(statement, "exp")
                    val suIndex = Columns.indexOrThrow(statement, "su")
                    val tgIndex = Columns.indexOrThrow(statement, "tg")
                    val googleLinkIndex = Columns.indexOrThrow(statement, "googleLink")
                    val yandexLinkIndex = Columns.indexOrThrow(statement, "yandexLink")
                    val discordLinkIndex = Columns.indexOrThrow(statement, "discordLink")
                    val badgesIndex = Columns.indexOrThrow(statement, "badges")
                    val subscriptionsIndex = Columns.indexOrThrow(statement, "subscriptions")
                    val subIndex = Columns.indexOrThrow(statement, "sub")
                    if (!statement.step()) {
                        return null
                    }
                    // id is read without a null check; every other column is nullable and yields
                    // null when the stored value is NULL.
                    val id = statement.getText(idIndex)
                    val createdDate = if (statement.isNull(createdDateIndex)) null else statement.getText(createdDateIndex)
                    val username = if (statement.isNull(usernameIndex)) null else statement.getText(usernameIndex)
                    val email = if (statement.isNull(emailIndex)) null else statement.getText(emailIndex)
                    val status = if (statement.isNull(statusIndex)) null else statement.getText(statusIndex)
                    // Integer columns are read as Long and narrowed with toInt.
                    val sex = if (statement.isNull(sexIndex)) null else statement.getLong(sexIndex).toInt()
                    val coins = if (statement.isNull(coinsIndex)) null else statement.getLong(coinsIndex).toInt()
                    val emoji = if (statement.isNull(emojiIndex)) null else statement.getText(emojiIndex)
                    val level = if (statement.isNull(levelIndex)) null else statement.getLong(levelIndex).toInt()
                    val exp = if (statement.isNull(expIndex)) null else statement.getLong(expIndex).toInt()
                    val suNumber = if (statement.isNull(suIndex)) null else statement.getLong(suIndex).toInt()
                    // A stored integer becomes a boolean by a non-zero test: 0 gives false, 1 or 5
                    // gives true, and NULL stays null.
                    val su = if (suNumber != null) suNumber != 0 else null
                    val tg = if (statement.isNull(tgIndex)) null else statement.getText(tgIndex)
                    val googleLinkText = if (statement.isNull(googleLinkIndex)) null else statement.getText(googleLinkIndex)
                    val dao = captured as AuthUserInfoDao
                    // JSON columns are decoded with the dao's own converters; a decoding error
                    // propagates out of this call after the statement is closed.
                    val googleLink = if (googleLinkText == null) {
                        null
                    } else {
                        dao.googleLinkConverter.json.decode(GoogleLink.serializer(), googleLinkText) as GoogleLink
                    }
                    val yandexLinkText = if (statement.isNull(yandexLinkIndex)) null else statement.getText(yandexLinkIndex)
                    val yandexLink = if (yandexLinkText == null) {
                        null
                    } else {
                        dao.yandexLinkConverter.json.decode(YandexLink.serializer(), yandexLinkText) as YandexLink
                    }
                    val discordLinkText = if (statement.isNull(discordLinkIndex)) null else statement.getText(discordLinkIndex)
                    val discordLink = if (discordLinkText == null) {
                        null
                    } else {
                        dao.discordLinkConverter.json.decode(DiscordLink.serializer(), discordLinkText) as DiscordLink
                    }
                    val badgesText = if (statement.isNull(badgesIndex)) null else statement.getText(badgesIndex)
                    val badges = if (badgesText == null) {
                        null
                    } else {
                        // Badges and subscriptions are stored as JSON arrays and decoded as lists
                        // of their element types.
                        dao.badgesConverter.json.decode(CollectionSerializer(Badge.serializer(), 0), badgesText) as List<Badge>
                    }
                    val subscriptionsText = if (statement.isNull(subscriptionsIndex)) null else statement.getText(subscriptionsIndex)
                    val subscriptions = if (subscriptionsText == null) {
                        null
                    } else {
                        dao.subscriptionsConverter.json.decode(
                            CollectionSerializer(Subscription.serializer(), 0), subscriptionsText
                        ) as List<Subscription>
                    }
                    val subNumber = if (statement.isNull(subIndex)) null else statement.getLong(subIndex).toInt()
                    val sub = if (subNumber != null) subNumber != 0 else null
                    return AuthUserInfo(
                        id, createdDate, username, email, status, sex, coins, emoji, level, exp, su, tg,
                        googleLink, yandexLink, discordLink, badges, subscriptions, sub
                    )
                } finally {
                    // Closing in finally releases the statement whether a row was returned, null
                    // was returned, or decoding threw.
                    statement.close()
                }
            }
            16 -> {
                val dao = captured as UserNotificationsDao
                val connection = p1 as SqlConnection
                // Reads at most one notifications row; the result stays null when the table is
                // empty.
                val statement = connection.prepare("SELECT * from user_notifications_table LIMIT 1")
                var result: Any? = null
                try {
                    val idIndex = Columns.indexOrThrow(statement, "id")
                    val contentIndex = Columns.indexOrThrow(statement, "content")
                    if (statement.step()) {
                        // Unlike the user info query, id and content are read without NULL checks.
                        val id = statement.getLong(idIndex).toInt()
                        val content = statement.getText(contentIndex)
                        val json = dao.contentConverter.json
                        // A decoded null list is rejected with IllegalStateException instead of
                        // building UserNotifications.
                        val list = json.decode(
                            CollectionSerializer(NotificationContent.serializer(), 0), content
                        ) as List<NotificationContent>?
                        if (list == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<ru.brilador.ruanitype.api.Models.NotificationsService.NotificationContent>', but it was NULL.")
                        }
                        result = UserNotifications(id, list)
                    }
                } finally {
                    // The statement is closed in finally, and the result is returned only after
                    // that.
                    statement.close()
                }
                return result
            }
            17 -> {
                val builder = p1 as DescriptorBuilder
                // Builds a two-element descriptor: a string "type" and a contextual "value" whose
                // serial name embeds the base class's simple name, so a base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                DescriptorBuilder.element(builder, "type", TextSerializer.descriptor)
                DescriptorBuilder.element(
                    builder, "value",
                    Descriptors.build(
                        "kotlinx.serialization.Polymorphic<" + (captured as BaseClassSerializer).baseClass.simpleName + ">",
                        Kinds.contextual
                    )
                )
                return Unit
            }
            18 -> {
                val cause = p1 as Throwable?
                if (cause != null) {
                    val channel = captured as ByteChannel
                    // Cancels the byte channel with the failure cause only when there was a
                    // failure and the channel is still open for writing; a normal completion
                    // leaves it untouched.
                    if (!channel.isClosedForWrite) {
                        channel.cancel(cause)
                    }
                }
                return Unit
            }
            19 -> {
                (captured as PendingAction).invoke()
                return Unit
            }
            20 -> {
                // No-op that accepts any argument and returns Unit.
                return Unit
            }
            21 -> {
                val index = p1 as Int
                val descriptor = captured as Descriptor
                // Renders one descriptor element as "name: serialName", so an element named id
                // with serial name kotlin.Int gives "id: kotlin.Int".
                return descriptor.elementName(index) + ": " + descriptor.elementDescriptor(index).serialName()
            }
            22 -> {
                val builder = p1 as DescriptorBuilder
                val triple = captured as TripleValueSerializer
                // Declares the triple's elements in the fixed order first, second, third, each
                // taking its descriptor from the matching serializer.
                DescriptorBuilder.element(builder, "first", triple.firstSerializer.descriptor)
                DescriptorBuilder.element(builder, "second", triple.secondSerializer.descriptor)
                DescriptorBuilder.element(builder, "third", triple.thirdSerializer.descriptor)
                return Unit
            }
            23 -> {
                val text = p1 as String
                val viewModel = captured as QueryViewModel
                // Starts a QueryChangedTask carrying the new query text in the view model's scope;
                // this branch launches one new task on each call.
                Tasks.launch(ViewModelScopes.scopeOf(viewModel), null, null, QueryChangedTask(viewModel, text, null), 3)
                return Unit
            }
            24 -> {
                // Renders a type argument: "*" for a star projection, else with its variance prefix.
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                val text: String
                if (variance == null) {
                    text = "*"
                } else {
                    val type = projection.type
                    // A TypeReference is printed through asString(true) and any other type falls
                    // back to toString; an IN projection whose type text is T then gives "in T".
                    val typeText = (type as? TypeReference)?.asString(true) ?: type.toString()
                    text = when (variance) {
                        KVariance.INVARIANT -> typeText
                        KVariance.IN -> "in ".plus(typeText)
                        KVariance.OUT -> "out ".plus(typeText)
                    }
                }
                return text
            }
            25 -> {
                (captured as JournalCache).hasJournalErrors = true
                return Unit
            }
            26 -> {
                // Guards against self-reference when a collection prints its elements: an element
                // that is the collection itself prints as "(this Collection)" instead of
                // recursing.
                return if (p1 === (captured as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            else -> {
                // Renders a map entry as key=value, writing "(this Map)" for a key or value that
                // is the map itself, so a map that contains itself does not recurse endlessly.
                val entry = p1 as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                val builder1 = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder1.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
        }
    }
}
