package hub.actions

/** The offline player route's arguments. */
typealias PlayerArgs = OfflinePlayerNavData
