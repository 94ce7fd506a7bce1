/*
 * Packs many unrelated one-argument lambdas into a single Function1 whose kind, fixed at
 * construction, selects the branch that invoke runs. Most branches cast the untyped receiver to
 * the type they expect, so a receiver of the wrong type there fails with a ClassCastException;
 * kinds 0, 3 and 5 to 11 accept any receiver. The branches log cancellation, register network
 * plugin hooks, configure JSON builders and navigation options, and read or clear the offline
 * anime table. Others turn entries, pairs or keys into other values, and several only change the
 * receiver and return Unit.
 */
package app.data

import app.coroutines.JobElement
import app.db.Util
import anime.models.Genre
import app.json.JsonBuilder
import app.keys.Key
import app.lambdas.Holder
import app.navigation.PopUpToOptions
import app.network.call.CallHandler
import app.network.errors.HookCallback
import app.network.plugin.Config
import app.network.plugin.HookHandler
import app.network.plugin.Ids
import app.network.plugin.Keys
import app.network.plugin.TransformHandler
import app.network.pluginapi.Plugin
import app.network.pluginapi.PluginInstance
import app.network.transform.TransformKeys
import app.network.transform.TransformPlugin
import app.offline.OfflineAnimeEntity
import app.sqlite.Connection
import app.ui.shared.SharedFunctions
import app.util.Entry
import java.util.concurrent.CancellationException

/**
 * kind is read on every call and never changes; any value other than 0 through 28, negatives
 * included, falls into the else branch, which expects a Key.
 */
class LambdaSwitch(
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            // Accepts any value; only a CancellationException or a subclass prints the first
            // message, and Unit is returned either way. Kind 3 behaves the same.
            0 -> {
                if (receiver is CancellationException) {
                    println("Поисковый запрос отменён")
                } else {
                    println("Поисковый запрос не отменён")
                }
                return Unit
            }

            // Registers three hooks that all share the config's settings: a HookHandler on the
            // send hook, built from handlers, a fresh Holder and the fallback handlers; a
            // CallHandler on the request hook; and a HookCallback on the response hook. The
            // transform plugin is installed on the plugin's client only when settings.enabled is
            // true, and only after the three hooks are registered.
            1 -> {
                val registry = receiver as Plugin
                val cfg = registry.config as Config
                val cache = Ids.value
                val observer = Holder(20)
                val requester = cfg.settings
                val scheduler = cfg.handlers
                val loop = cfg.fallbackHandlers
                val stack = HookHandler(scheduler, observer, requester, loop, null)
                registry.on(Keys.sendHook, stack)
                val repo = CallHandler(requester, loop, null)
                registry.on(Keys.requestHook, repo)
                registry.on(Keys.responseHook, HookCallback(requester, null, 6))
                if (requester.enabled) {
                    val transform = TransformHandler(requester, null)
                    val prepare = TransformPlugin.definition
                    // Each install gets a newly created configuration, and the TransformHandler is
                    // assigned to it before install is called.
                    val stream = prepare.createConfiguration.invoke()
                    stream.handler = transform
                    prepare.install(PluginInstance(prepare.key, stream, prepare.body), registry.client)
                }
                return Unit
            }

            2 -> {
                return (receiver as OfflineAnimeEntity).id
            }

            3 -> {
                if (receiver is CancellationException) {
                    println("Поисковый запрос отменён")
                } else {
                    println("Поисковый запрос не отменён")
                }
                return Unit
            }

            // Registers one HookHandler, built from the plugin and its config's handler, on the
            // transform hook; unlike kind 1 nothing here is conditional.
            4 -> {
                val user = receiver as Plugin
                val persistence = user.config.handler
                val context = HookHandler(user, persistence, null)
                user.on(TransformKeys.hook, context)
                return Unit
            }

            // Safe cast: a receiver that is not a JobElement yields null instead of throwing.
            5 -> return receiver as? JobElement

            // Identity: returns the receiver unchanged, null included.
            6 -> return receiver
            // Returns the same Long constant on every call and ignores the receiver.
            7 -> return 2000L

            // Kinds 8 to 11 ignore the receiver and do nothing.
            8 -> return Unit

            9 -> return Unit

            10 -> return Unit

            11 -> return Unit

            // Marks the pop-up target as inclusive; kind 21 does exactly the same.
            12 -> {
                val builder = receiver as PopUpToOptions
                builder.inclusive = true
                return Unit
            }

            13 -> {
                return (receiver as Genre).name
            }

            // Joins a pair as key=value, so ("page", 2) gives "page=2". A null second element
            // drops the equals sign, so ("q", null) gives "q". The first element must be a String.
            14 -> {
                val pickup = receiver as Pair<*, *>
                val carrier = pickup.first as String
                val attachment = pickup.second
                if (attachment != null) {
                    return "$carrier=$attachment"
                }
                return carrier
            }

            // Kinds 15 to 20 are identical: each turns on ignoreUnknownKeys and leaves every other
            // builder setting as it was.
            15 -> {
                val initiator = receiver as JsonBuilder
                initiator.ignoreUnknownKeys = true
                return Unit
            }

            16 -> {
                val initiator = receiver as JsonBuilder
                initiator.ignoreUnknownKeys = true
                return Unit
            }

            17 -> {
                val options = receiver as JsonBuilder
                options.ignoreUnknownKeys = true
                return Unit
            }

            18 -> {
                val initiator = receiver as JsonBuilder
                initiator.ignoreUnknownKeys = true
                return Unit
            }

            19 -> {
                val initiator = receiver as JsonBuilder
                initiator.ignoreUnknownKeys = true
                return Unit
            }

            20 -> {
                val initiator = receiver as JsonBuilder
                initiator.ignoreUnknownKeys = true
                return Unit
            }

            21 -> {
                val builder = receiver as PopUpToOptions
                builder.inclusive = true
                return Unit
            }

            // Negates the boxed Int, so 5 gives -5; Int.MIN_VALUE overflows and comes back
            // unchanged.
            22 -> {
                val argument = receiver as Int
                return -argument
            }

            // Returns the receiver only after checking that it is an Int, so any other type
            // throws.
            23 -> {
                val index = receiver as Int
                return index
            }

            // Sets five options at once; explicitNulls is the only one switched off.
            24 -> {
                val initiator = receiver as JsonBuilder
                initiator.encodeDefaults = true
                initiator.isLenient = true
                initiator.coerceInputValues = true
                initiator.allowSpecialFloatingPointValues = true
                initiator.explicitNulls = false
                return Unit
            }

            // Deletes every row of offline_anime_table with a single step. close sits in finally,
            // so the statement is released even when step throws.
            25 -> {
                val node = receiver as Connection
                val sequence = "DELETE from offline_anime_table"
                val reference = node.prepare(sequence)
                try {
                    reference.step()
                } finally {
                    reference.close()
                }
                return Unit
            }

            // Reads the whole table into a list of OfflineAnimeEntity in the order the statement
            // yields rows; an empty table gives an empty list.
            26 -> {
                val node = receiver as Connection
                val sequence = "SELECT * from offline_anime_table"
                val reference = node.prepare(sequence)
                try {
                    // Column indices are resolved by name once, before the first step, and reused
                    // for every row.
                    val idIndex = Util.columnIndexOrThrow(reference, "id")
                    val animeIdIndex = Util.columnIndexOrThrow(reference, "animeId")
                    val animeTitleIndex = Util.columnIndexOrThrow(reference, "animeTitle")
                    val srcUriIndex = Util.columnIndexOrThrow(reference, "srcUri")
                    val pictureIndex = Util.columnIndexOrThrow(reference, "picture")
                    val episodeIndex = Util.columnIndexOrThrow(reference, "episode")
                    val translationIndex = Util.columnIndexOrThrow(reference, "translation")
                    val downloadPercentageIndex = Util.columnIndexOrThrow(reference, "downloadPercentage")
                    val statusIndex = Util.columnIndexOrThrow(reference, "status")
                    val uniqueDownloadManagerIdIndex = Util.columnIndexOrThrow(reference, "uniqueDownloadManagerId")
                    val uniqueWorkManagerUUIDIndex = Util.columnIndexOrThrow(reference, "uniqueWorkManagerUUID")
                    val diskSizeIndex = Util.columnIndexOrThrow(reference, "diskSize")
                    val row = ArrayList<OfflineAnimeEntity>()
                    // step moves to the next row and returns false when none is left, which ends
                    // the loop.
                    while (reference.step()) {
                        // id, episode and downloadPercentage are read as Long and narrowed with
                        // toInt, which keeps only the low 32 bits of values outside the Int range.
                        val id = reference.getLong(idIndex).toInt()
                        val animeId = reference.getLong(animeIdIndex)
                        val animeTitle = reference.getText(animeTitleIndex)
                        val srcUri = reference.getText(srcUriIndex)
                        val picture = reference.getText(pictureIndex)
                        val episode = reference.getLong(episodeIndex).toInt()
                        val translation = reference.getText(translationIndex)
                        val downloadPercentage = reference.getLong(downloadPercentageIndex).toInt()
                        val status = reference.getText(statusIndex)
                        val uniqueDownloadManagerId = reference.getLong(uniqueDownloadManagerIdIndex)
                        val uniqueWorkManagerUUID = reference.getText(uniqueWorkManagerUUIDIndex)
                        val diskSize = reference.getLong(diskSizeIndex)
                        val listItem = OfflineAnimeEntity(id, animeId, animeTitle, srcUri, picture, episode, translation, downloadPercentage, status, uniqueDownloadManagerId, uniqueWorkManagerUUID, diskSize)
                        row.add(listItem)
                    }
                    return row
                } finally {
                    // Runs after the list is built, so the statement is closed on the return path
                    // as well as on any exception.
                    reference.close()
                }
            }

            // Copies a map entry into an Entry and replaces the Key with its content; the value
            // passes through unchanged and may be null.
            27 -> {
                val entry = receiver as Map.Entry<*, *>
                val key = (entry.key as Key).content
                val value = entry.value
                return Entry(1, key, value)
            }

            // Same as kind 27, except that the key arrives as a String and is converted through
            // SharedFunctions.toKey.
            28 -> {
                val record = receiver as Map.Entry<*, *>
                val key = SharedFunctions.toKey(record.key as String)
                val value = record.value
                return Entry(1, key, value)
            }

            else -> {
                // Returns only the key's content, the same value that kind 27 places in an Entry.
                val key = receiver as Key
                return key.content
            }
        }
    }
}
