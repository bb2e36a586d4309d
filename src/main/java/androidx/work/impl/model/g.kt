@file:JvmName("g")

package androidx.work.impl.model

/**
 * Inserts all the tags associated with a particular work specification.
 *
 * @param workSpecId The `id` of the worker
 * @param tags The tags for that worker
 */
public fun WorkTagDao.a(workSpecId: String, tags: Set<String>) {
  // Inserts one WorkTag per tag; an empty set inserts nothing.
  for (tag in tags) {
    insert(WorkTag(tag, workSpecId))
  }
}

/** Forwards to [a]. */
internal fun WorkTagDao.b(workSpecId: String, tags: Set<String>) {
  a(workSpecId, tags)
}
