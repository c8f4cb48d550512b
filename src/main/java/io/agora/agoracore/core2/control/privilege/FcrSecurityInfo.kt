/*
 * Pairs a security definition with a flag saying whether it is enabled.
 */
package io.agora.agoracore.core2.control.privilege

data class FcrSecurityInfo(val enable: Boolean, val info: FcrSecurity)
