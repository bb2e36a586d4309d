@file:JvmName("c")

package androidx.work.impl.model

/**
 * Gets the [SystemIdInfo] for a particular `workSpecId`, if it is in the database.
 *
 * @param id The work specification id and generation
 * @return The [SystemIdInfo] if it exists; `null` otherwise
 */
public fun SystemIdInfoDao.a(id: WorkGenerationalId): SystemIdInfo? =
    getSystemIdInfo(id.workSpecId, id.generation)

/**
 * Removes the [SystemIdInfo] for a particular `workSpecId`.
 *
 * @param id The work specification id and generation
 */
public fun SystemIdInfoDao.b(id: WorkGenerationalId) =
    removeSystemIdInfo(id.workSpecId, id.generation)

/** Forwards to [a]. */
internal fun SystemIdInfoDao.c(id: WorkGenerationalId): SystemIdInfo? {
  // Matches on workSpecId and generation together, so a row from another generation is not
  // returned.
  return a(id)
}

/** Forwards to [b]. */
internal fun SystemIdInfoDao.d(id: WorkGenerationalId) {
  // Removal uses the same workSpecId and generation pair as the lookup.
  b(id)
}
