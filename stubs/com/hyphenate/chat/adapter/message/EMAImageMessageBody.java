// Stand-in for the chat service SDK's image body (com.hyphenate.chat.adapter.message.EMAImageMessageBody),
// part of a small in-process chat service: see com.hyphenate.chat.EMClient. The stand-in sends text
// only; an image body carries where its thumbnail is and its size.
package com.hyphenate.chat.adapter.message;

import com.hyphenate.chat.EMMessageBody;

public class EMAImageMessageBody extends EMMessageBody {
    private final String thumbnailRemotePath;
    private final String thumbnailLocalPath;
    private final double width;
    private final double height;

    public EMAImageMessageBody(String thumbnailRemotePath, String thumbnailLocalPath, double width, double height) {
        this.thumbnailRemotePath = thumbnailRemotePath;
        this.thumbnailLocalPath = thumbnailLocalPath;
        this.width = width;
        this.height = height;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    @Override
    protected EMMessageBody copy() {
        return new EMAImageMessageBody(thumbnailRemotePath, thumbnailLocalPath, width, height);
    }
}
