/*
 * Pairs one member's data with the kind of change recorded for it.
 */
package cn.jalvilia.component.members

internal class FcrUIMemberCacheItem(
    val memberData: FcrUIMemberData,
    val operationType: FcrUIMemberCacheOperationType) {

}
