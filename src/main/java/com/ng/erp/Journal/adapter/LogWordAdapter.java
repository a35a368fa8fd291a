/*
 * Fills each comment row of a BaseQuickAdapter list with the comment text, its time, and an icon.
 * The icon is found by parsing the row's type string as an index into typeIcons.
 */
package com.ng.erp.Journal.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ng.erp.R;
import com.ng.erp.dao.comment;

import java.util.List;

public class LogWordAdapter extends BaseQuickAdapter<comment, BaseViewHolder> {
    /**
     * Indexed directly by the parsed type, so types 0 to 6 have icons; 0 and 1 share one image,
     * and so do 5 and 6.
     */
    private int[] typeIcons = {
            R.drawable.pic_log_owner,
            R.drawable.pic_log_owner,
            R.drawable.pic_log_supervision,
            R.drawable.pic_log_foreman,
            R.drawable.pic_log_designer,
            R.drawable.pic_log_company,
            R.drawable.pic_log_company
    };

    public LogWordAdapter(int layoutResId, @Nullable List<comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, comment item) {
        // A non-numeric type throws before any view is set, which leaves the row unfilled. A type
        // outside 0 to 6 throws only after the text and time are set, so the icon alone is
        // skipped. Both exceptions are silently caught.
        try {
            int type = Integer.parseInt(item.getType());
            helper.setText(R.id.tv_word, item.getComment())
                    .setText(R.id.tv_time, item.getTime())
                    .setImageDrawable(R.id.iv_type, ((Activity) mContext).getDrawable(typeIcons[type]));
        } catch (Exception e) {

        }
    }
}
