/*
 * Shows a list of images full screen, one image per page, with a position counter. onCreate reads
 * the list and the load mode from the intent once. The list and mode are shared by an adapter,
 * which creates one ImageView per page and loads it with Glide from either a File or the plain
 * string, and by showIndicator. A page-change listener keeps the counter in step with the pager.
 */
package com.ng.erp.showimage;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 全屏图片浏览。extras：image_urls 图片地址（ArrayList<String>），image_index 首先显示的位置，
 * image_type 为 1 时地址是本地文件路径，否则是网络地址。
 */
public class ImagePagerActivity extends BaseActivity {
    private ArrayList<String> urls;
    private int imageType;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so getCount returns 0 and the counter stays blank
        // instead of failing on null.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        imageType = getIntent().getIntExtra("image_type", 0);
        indicator = (TextView) findViewById(R.id.indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, because instantiateItem returns
                // it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Any type other than 1, including the default 0, hands the string to Glide as
                // given.
                if (imageType == 1) {
                    Glide.with(ImagePagerActivity.this).load(new File(urls.get(position))).into(imageView);
                } else {
                    Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
                }
                // The pager does not attach the view itself, so it must already be in the
                // container when it is returned.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // object is the ImageView that instantiateItem returned for this position.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps an out-of-range index to the nearest page.
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
        // Called directly so the counter is set for the starting page even if no page change is
        // reported for it.
        showIndicator(pager.getCurrentItem());
    }

    /** 显示 "当前页/总数"，没有图片时不显示 */
    private void showIndicator(int position) {
        // Example: position 0 of 3 images shows 1/3.
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
