// Stand-in for the media engine SDK's background segmentation settings (io.agora.rtc2.video.SegmentationProperty).
// The callers only pass it on; the stand-in engine segments nothing.
package io.agora.rtc2.video;

/**
 * Empty here; the SDK's class carries segmentation settings.
 */
public class SegmentationProperty {
}
