package com.ng.erp.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载 (Glide)
 */
public class YnetImg {

    private Context context;

    public YnetImg(Context context) {
        this.context = context;
    }

    /**
     * 加载 url 到 imageView; 加载中和加载失败 (含 url 为空) 都显示 placeholder.
     * 不做渐显动画, 圆形的 MLImageView 也能正常显示.
     *
     * @param type 调用方都传 11, 这里不区分
     */
    public void set(String url, ImageView imageView, int placeholder, int type) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .into(imageView);
    }
}
