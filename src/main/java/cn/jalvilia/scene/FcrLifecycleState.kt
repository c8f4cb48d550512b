/*
 * Six ordered lifecycle stages; the constructor number is not kept as a property.
 */
package cn.jalvilia.scene

/**
 * 生命周期
 *
 */
enum class FcrLifecycleState(value: Int) {
    create(1),
    start(2),
    resume(3),
    pause(4),
    stop(5),
    destroy(6)

}
