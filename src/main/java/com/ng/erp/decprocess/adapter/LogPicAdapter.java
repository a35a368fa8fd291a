/*
 * Shows one image per cell, handing each string in the list to YnetImg together with the cell's
 * iv_log_pic view.
 */
package com.ng.erp.decprocess.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ng.erp.R;
import com.ng.erp.util.YnetImg;

import java.util.List;

public class LogPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private YnetImg ynetImg;
    public LogPicAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // A single YnetImg is built per adapter and shared by every cell's convert call.
        ynetImg = new YnetImg(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ynetImg.set(item,(ImageView) helper.getView(R.id.iv_log_pic), R.drawable.zwt1_1,11);
    }
}
