package app.offline

/** The download records are saved through the offline Room wrapper. */
typealias OfflineAnimeRepository = app.repository.AnimeService
