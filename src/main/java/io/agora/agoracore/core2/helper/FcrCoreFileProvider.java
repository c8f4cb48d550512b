package io.agora.agoracore.core2.helper;

import androidx.core.content.FileProvider;

/**
 * Fcr core sdk file provider
 */
public class FcrCoreFileProvider extends FileProvider {
}
