/*
 * Shows a grid of network images from a list of URL strings. Each cell reuses the
 * item_comment_image layout with its delete and add controls hidden, and loads its URL through
 * YnetImg with a placeholder. Tapping a cell opens ImagePagerActivity with a copy of the whole
 * list and the tapped index. getCount treats a null list as empty, but getItem and getView read
 * the list directly.
 */
package com.ng.erp.Journal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ng.erp.R;
import com.ng.erp.showimage.ImagePagerActivity;
import com.ng.erp.util.YnetImg;

import java.util.ArrayList;
import java.util.List;

/**
 * 装修日志图片九宫格：每格一张网络图片，点击打开图片浏览。
 */
public class AdapterComment extends BaseAdapter {
    private Context context;
    private List<String> urls;
    private YnetImg ynetImg;

    public AdapterComment(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        ynetImg = new YnetImg(context);
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the grid never asks getView or getItem for a cell.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 复用 item_comment_image：只显示图片，不要删除和添加按钮
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_image, parent, false);
            // Visibility is set only on first inflation. Recycled views keep these settings
            // because nothing in this adapter changes them later.
            convertView.findViewById(R.id.ivDeleteImg).setVisibility(View.GONE);
            convertView.findViewById(R.id.ivItemAdd).setVisibility(View.GONE);
            convertView.findViewById(R.id.rlItemShow).setVisibility(View.VISIBLE);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.sdvItemShowImg);
        ynetImg.set(urls.get(position), imageView, R.drawable.image_placeholder, 0);
        // The listener is replaced on every bind, so a recycled cell opens the position it now
        // shows, not the one it was created for.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                // ArrayList is Serializable, so putExtra can carry it; the viewer gets a snapshot
                // of the list taken at tap time.
                intent.putExtra("image_urls", new ArrayList<String>(urls));
                intent.putExtra("image_index", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
