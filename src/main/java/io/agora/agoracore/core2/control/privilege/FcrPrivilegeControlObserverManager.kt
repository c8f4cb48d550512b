/*
 * Observer holder for FcrPrivilegeObserver that adds no members.
 */
package io.agora.agoracore.core2.control.privilege

import io.agora.core.common.obs.AbsAgoraObserver

internal class FcrPrivilegeControlObserverManager : AbsAgoraObserver<FcrPrivilegeObserver>() {




}
