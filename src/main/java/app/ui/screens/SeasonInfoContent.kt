/*
 * Draws one styled piece of anime info, with the branch fixed by the integer kind given at
 * construction. The invoke operator is composable, so callers build the object and then call it
 * like a function inside composition; its scope argument is never read. Most branches read one or
 * two fields of GetAnimeInfo and show the notFound fallback for a null list or empty string. All
 * but kind 7 render a single Text in the theme's outline colour; kind 7 draws an image beside a
 * text.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anime.models.GetAnimeInfo
import mappers.LabelMapper

/**
 * kind picks the branch in invoke: 0 to 7 each have their own rendering, and any other value falls
 * to the year-and-kind line.
 */
internal class SeasonInfoContent(
    private val info: GetAnimeInfo,
    private val kind: Int,
) {
    constructor(info: GetAnimeInfo, kind: Int, flag: Boolean) : this(info, kind)

    @Composable
    operator fun invoke(scope: Any) {
        val notFound = "Не найдено"
        when (kind) {
            0 -> {
                val genres = info.genres
                val value = if (genres != null) {
                    // remember keeps this mapper across recompositions instead of building a new
                    // one each time; the studios branch keeps its own mapper, created with 4.
                    val transform = remember { LabelMapper(3) }
                    // joinToString uses its default comma-and-space separator and applies the
                    // mapper to each element; an empty list gives an empty string, not the
                    // fallback.
                    genres.joinToString(transform = transform)
                } else {
                    notFound
                }
                Text(
                    value,
                    color = MaterialTheme.colorScheme.outline,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            1 -> {
                val studios = info.studios
                val value = if (studios != null) {
                    val transform = remember { LabelMapper(4) }
                    studios.joinToString(transform = transform)
                } else {
                    notFound
                }
                Text(
                    value,
                    color = MaterialTheme.colorScheme.outline,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            2 -> {
                // Season and year are stored together in one field.
                val split = info.season.split('_')
                // Only a value with exactly one underscore yields text: "summer_2021" splits into
                // ["summer", "2021"] and shows "2021", while "2021" or "a_b_c" shows an empty
                // string.
                val result = if (split.size != 2) {
                    ""
                } else {
                    val year = split[1]
                    // All four known season names show the bare year; any other prefix, such as
                    // "fall_2021", shows "Неизвестно, 2021".
                    when (split[0]) {
                        "autumn" -> "" + year
                        "spring" -> "" + year
                        "summer" -> "" + year
                        "winter" -> "" + year
                        else -> "Неизвестно, " + year
                    }
                }
                Text(
                    result,
                    color = MaterialTheme.colorScheme.outline,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            3 -> {
                // stripBrackets runs only on a non-empty description; an empty one shows the
                // fallback.
                val text = if (info.description != "") info.description.stripBrackets() else notFound
                Text(
                    text,
                    color = MaterialTheme.colorScheme.outline,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            4 -> {
                // No fallback here: with episodes 12 the line starts "12 эпизодов по ~", followed
                // by episode_duration as it is.
                val text = "${info.episodes} эпизодов по ~${info.episode_duration}"
                Text(
                    text,
                    color = MaterialTheme.colorScheme.outline,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            5 -> {
                val text = info.status.statusLabel()
                Text(
                    text,
                    color = MaterialTheme.colorScheme.outline,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            6 -> {
                val text = if (info.rating != "") info.rating else notFound
                Text(
                    text,
                    color = MaterialTheme.colorScheme.outline,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            // The image is drawn whatever the value of uhd; only the text next to it becomes empty
            // when uhd is false.
            7 -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(2131231131),
                        contentDescription = "play",
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.surface),
                    )
                    Text(
                        if (info.uhd) "Доступно в 4K!" else "",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            else -> {
                // Any kind outside 0 to 7 lands here. "winter_2020" shows "2020, " followed by
                // info.kind, and a season without exactly two parts shows year 0.
                val modifier = Modifier.padding(end = 5.dp)
                val split = info.season.split('_')
                val year = if (split.size == 2) split[1].toInt() else 0
                Text(
                    "$year, ${info.kind}",
                    modifier,
                    color = MaterialTheme.colorScheme.outline,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
