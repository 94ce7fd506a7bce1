package app.model

/** The player route's arguments travel as the watch info object of the hub actions. */
typealias EpisodeRouteArgs = hub.actions.WatchInfoObj

/** The watch-together route's anime and hub ids. */
typealias HubItemId = hub.actions.SyraRelWatchInfoObj
