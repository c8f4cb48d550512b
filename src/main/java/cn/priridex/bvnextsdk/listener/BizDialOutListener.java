/*
 * Declares no methods, so an implementing class has nothing to override.
 */
package cn.priridex.bvnextsdk.listener;

public interface BizDialOutListener {
}
