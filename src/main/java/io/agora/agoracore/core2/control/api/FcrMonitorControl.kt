/*
 * Exposes monitoring as a control by extending FcrAbsMonitorControlService without adding members.
 */
package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.control.service.api.FcrAbsMonitorControlService

abstract class FcrMonitorControl : FcrAbsMonitorControlService()
