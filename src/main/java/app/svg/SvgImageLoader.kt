package app.svg

import android.graphics.drawable.PictureDrawable
import cache.PictureCache
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import images.ImageCallback
import images.ImageLoader
import images.LoadHandle
import java.io.ByteArrayInputStream
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.EmptyCancellable
import okhttp3.OkHttpClient
import okhttp3.Request
import svgcodec.SvgDecoder

class SvgImageLoader : ImageLoader {

    val httpClient = OkHttpClient.Builder().build()
    val scope = MainScope()
    val svgDecoder = SvgDecoder()
    /**
     * Entries sit in a WeakHashMap keyed by URL, so they may disappear once the key is no longer
     * referenced elsewhere.
     */
    val pictureCache = PictureCache(28)

    override fun hasSvgSupport(): Boolean {
        return true
    }

    /**
     * Carica un'immagine SVG dal URL specificato e restituisce il risultato
     * tramite il callback [ImageCallback]. La richiesta può essere annullata
     * chiamando [LoadHandle.cancel] sull'oggetto restituito.
     *
     * @param imageUrl URL dell'immagine SVG da caricare
     * @param callback callback per ricevere il risultato del caricamento
     * @return oggetto per annullare la richiesta
     */
    override fun loadImage(imageUrl: String, callback: ImageCallback): LoadHandle {
        val request = Request.Builder()
            .url(imageUrl)
            .build()
        val call = httpClient.newCall(request)

        // Controlla la memoria se l'immagine è già stata decodificata
        val cachedDrawable = synchronized(pictureCache.map) {
            (pictureCache.map as WeakHashMap<String, PictureDrawable>)[imageUrl]
        }
        // A cache hit calls the callback synchronously, and the returned handle has nothing to
        // cancel.
        if (cachedDrawable != null) {
            callback.onSuccess(cachedDrawable)
            return EmptyCancellable()
        }

        // Scarica l'immagine dalla rete e decodifica
        scope.launch {
            val drawable = withContext(Dispatchers.IO) {
                // Any failure, including a cancelled call, yields null and ends in onError.
                val bytes = try {
                    FirebasePerfOkHttpClient.execute(call).body?.bytes()
                } catch (ignored: Throwable) {
                    // Gestione dell'errore di rete
                    null
                }
                bytes?.let { b ->
                    val pictureDrawable = svgDecoder.decode(ByteArrayInputStream(b))
                    // Only successful decodes are cached, so failed URLs are retried next time.
                    pictureDrawable?.also {
                        synchronized(pictureCache.map) {
                            (pictureCache.map as WeakHashMap<String, PictureDrawable>)[imageUrl] = it
                        }
                    }
                }
            }
            if (drawable != null) {
                callback.onSuccess(drawable)
            } else {
                callback.onError()
            }
        }

        // Cancelling stops the HTTP call only; the coroutine then reports onError.
        return LoadHandle {
            call.cancel()
        }
    }

    /**
     * Restituisce un [ImageBytesRequest] legato a [imageUrl] e [callback].
     *
     * @param imageUrl URL dell'immagine SVG
     * @param callback callback per ricevere il risultato del caricamento
     * @return oggetto della richiesta
     */
    override fun loadImageBytes(imageUrl: String, callback: ImageCallback): LoadHandle {
        // The load starts as the request is made; cancel() on the result cancels it.
        return ImageBytesRequest(this, imageUrl, callback)
    }
}
