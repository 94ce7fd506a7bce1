/*
 * Gathers the offline database's three migration objects in one object; @JvmField makes each a
 * plain static field that Java code reads without a getter.
 */
package migrations

import app.db.migrations.OfflineAnimeMigration

/**
 * The offline database's upgrades: 1 to 2 renames uniqueWorkerId to uniqueDownloadManagerId, 2 to
 * 3 adds uniqueWorkManagerUUID, and 1 to 3 does both in one rebuild.
 */
object OfflineMigrations {
    @JvmField
    val first = OfflineAnimeMigration(1, 2, 2)

    @JvmField
    val second = OfflineAnimeMigration(2, 3, 1)

    @JvmField
    val third = OfflineAnimeMigration(1, 3, 0)
}
