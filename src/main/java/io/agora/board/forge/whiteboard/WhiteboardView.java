/*
 * Web view hosting the whiteboard page with a JavaScript bridge. setEntryUrl only affects a later
 * loadWhiteboard call. Every callHandler overload ends in the three-argument one, which converts
 * args through Utils.toBridgeMaps before the bridge call.
 */
package io.agora.board.forge.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class WhiteboardView extends DWebView {
    private String entryUrl = "file:///android_asset/room/whiteboard/index.html";

    public WhiteboardView(Context context) {
        super(context);
        init();
    }

    public WhiteboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        // Returns early in the layout editor preview so no web settings are touched there.
        if (isInEditMode()) {
            return;
        }
        // Lets page media play without a user tap, and text zoom fixed at 100 keeps the system
        // font size from rescaling the page.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setTextZoom(100);
        setWebChromeClient(new FixWebChromeClient());
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public void loadWhiteboard() {
        loadUrl(entryUrl);
    }

    @Override
    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    @Override
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        super.callHandler(method, Utils.toBridgeMaps(args), handler);
    }

    @Override
    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    /**
     * Supplies a transparent 100x50 bitmap as the video poster, falling back to the default if
     * creating it throws.
     */
    public class FixWebChromeClient extends WebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                return Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
        }
    }

}
