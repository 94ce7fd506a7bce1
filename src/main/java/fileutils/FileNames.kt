package fileutils

import android.content.Context

/**
 * The name, without the "_brilador.mp4" suffix, an episode's download gets in Downloads:
 * app_<animeId>-<episode>-<translation>, the form PageUtils.deleteDownloadedFiles looks for.
 */
fun buildFileName(animeId: String, episode: String, translation: String, context: Context): String =
    "app_$animeId-$episode-$translation"
