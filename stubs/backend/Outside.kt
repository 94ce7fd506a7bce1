// Stand-in for the outside hosts the app loads from: the web player page (player.<domain>), trailers
// (storage.<domain>/trailers), the stream files behind video sources, posters and emoji/sticker images.
package backend

import okhttp3.mockwebserver.*
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Random
import javax.imageio.ImageIO

private fun stop(code: Int, msg: String): Nothing = throw HttpError(text(msg, code))

/** Bytes standing for a media file: its name, then filler seeded by the name. */
private fun media(name: String, size: Int) = "stand-in media: $name\n".toByteArray() + ByteArray(size).also { Random(name.hashCode().toLong()).nextBytes(it) }

/** A minute of silence, 8 kHz 8-bit mono WAV: a stream file the player can play. */
private fun wav(rate: Int = 8000, n: Int = rate * 60): ByteArray = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN)
    .put("RIFF".toByteArray()).putInt(36 + n).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate)
    .putShort(1).putShort(8).put("data".toByteArray()).putInt(n).put(ByteArray(n) { 128.toByte() }).array()

/** A checkered PNG coloured by the name. */
private fun png(name: String, side: Int = 64): ByteArray {
    val img = BufferedImage(side, side, BufferedImage.TYPE_INT_RGB)
    val rgb = name.hashCode() and 0xFFFFFF
    for (x in 0 until side) for (y in 0 until side) img.setRGB(x, y, if ((x / 8 + y / 8) % 2 == 0) rgb else rgb xor 0xFFFFFF)
    return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}

internal fun BackendStub.outsideRoutes(q: Req): MockResponse? = with(q) {
    val s = store
    when {
        at("GET", "") && q("player") != null -> {
            // https://player.<domain>?player=&translation=&id=&episode=&season=&wvtoken=&access=&startFrom=
            if (q("wvtoken") != s.data.str("webPlayerToken")) stop(403, "wvtoken rejected")
            if (q("access") != null && s.byAccess(q("access")) == null) stop(401, "access token rejected")
            val e = s.episode(q("id")?.toLongOrNull() ?: -1, qi("episode", 1)) ?: stop(404, "no such episode")
            val t = s.translation(q("translation"))?.takeIf { it in e.translations } ?: e.translations.first()
            val src = "https:" + streamPath(e, t, q("player")?.takeIf { it in t.sources } ?: t.sources.first(), qualities(e.anime).last()).substringBefore(":hls:")
            text("<!doctype html><meta charset=\"utf-8\"><title>${e.anime.title} ${e.number} · ${t.title}</title>" +
                "<video controls autoplay src=\"$src#t=${qi("startFrom", 0)}\"></video>", type = "text/html")
        }
        at("GET", "trailers/{code}/trailer.webm") -> {
            val a = s.anime.values.firstOrNull { it.d.str("trailer").let { c -> c.isNotEmpty() && c == get("code") } } ?: fail(404, "no trailer", q)
            bytes(media("trailer ${a.id}", 8192), "video/webm")
        }
        at("GET", "stream/{anime}/{episode}/{tr}/{source}/{file}") -> {
            // the manifest lists the stream's one file
            val e = s.episode(long("anime"), long("episode").toInt()) ?: fail(404, "no such episode", q)
            val t = s.translation(get("tr"))?.takeIf { it in e.translations && get("source") in it.sources } ?: fail(404, "no such source", q)
            val mp4 = get("file").substringBefore(":hls:")
            if (mp4 !in qualities(e.anime).map { "$it.mp4" }) fail(404, "no such file", q)
            if (get("file") == mp4) bytes(wav(), "audio/wav")
            else text("#EXTM3U\n#EXTINF:${e.duration}.0,\n$mp4\n#EXT-X-ENDLIST\n", type = "application/vnd.apple.mpegurl")
        }
        // posters and episode pictures named by the catalogue; emoji and sticker images of files.example and its CDNs
        at("GET", "media/poster/{id}") || at("GET", "media/episode/{id}") || at("GET", "emoji/**") || at("GET", "test2/**") -> bytes(png(path), "image/png")
        else -> null
    }
}
