/*
 * Loads a URL into an ImageView as a circular avatar and shows the head drawable while loading,
 * when the URL is null and when loading fails; getInstance is a lazy singleton built by a holder
 * class.
 */
package cn.priridex.bvnext.im.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.priridex.bizconfvc.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static GlideUtils getInstance() {
        return SingletonInner.singletonStaticInner;
    }

    private static class SingletonInner {
        private static GlideUtils singletonStaticInner = new GlideUtils();
    }

    public static void loadImage(Context context, String url, ImageView view) {
        // Each diskCacheStrategy call replaces the one before it, so only RESOURCE, the
        // transformed image, is cached on disk; the memory cache is skipped, so every bind reads
        // from disk or the network again.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.head)
                .fallback(R.drawable.head)
                .error(R.drawable.head)
                .fitCenter()
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(true) // 不让内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存所有版本的图像
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.DATA) // 保存原始图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // 保存转换后的图像
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }
}
