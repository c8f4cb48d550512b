/*
 * Three read-only nullable strings; as a plain class, equality compares identity.
 */
package io.agora.agoracore.rte2.http.bean

class AgoraRoleMuteConfig(val host: String?, val broadcaster: String?, val audience: String?)
