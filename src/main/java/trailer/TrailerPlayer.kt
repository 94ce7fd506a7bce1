/*
 * Builds a muted ExoPlayer for one trailer, streaming its webm file over OkHttp through a shared
 * media cache. The URL is derived from the domain and video code. The cached data source is
 * wrapped in a media source factory, and the player is prepared during construction. Nothing here
 * starts playback or releases the player, so both are left to whoever holds player.
 */
package trailer

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import okhttp3.OkHttpClient

class TrailerPlayer(
    context: Context,
    cache: Cache,
    videoCode: Long,
    actualDomain: String,
    okHttpClient: OkHttpClient
) {

  val player: ExoPlayer

  init {
    // The host is "storage." followed by actualDomain, and the path is trailers, then the video
    // code, then trailer.webm.
    val videoUlrString = "https://storage.${actualDomain}/trailers/$videoCode/trailer.webm"

    // Reads go through the trailer cache, misses are fetched with the shared OkHttp client.
    val dataSourceFactory = CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(OkHttpDataSource.Factory(okHttpClient))
        .setCacheWriteDataSinkFactory { CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE) }

    val mediaSourceFactory =
        DefaultMediaSourceFactory(context).setDataSourceFactory(dataSourceFactory)

    val mediaUri = Uri.parse(videoUlrString)

    player = ExoPlayer.Builder(context.applicationContext)
        .setMediaSourceFactory(mediaSourceFactory)
        .build()
        .apply {
          volume = 0f
          setMediaItem(MediaItem.fromUri(mediaUri))
          // prepare starts loading media, but playback waits until play or playWhenReady is set.
          prepare()
        }
  }
}
