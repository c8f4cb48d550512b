/*
 * Kinds of change a cached member entry can carry: remove, add, update.
 */
package cn.jalvilia.component.members

internal enum class FcrUIMemberCacheOperationType {
    Remove,
    Add,
    Update
}
