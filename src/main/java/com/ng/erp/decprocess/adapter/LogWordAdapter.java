/*
 * Fills one comment row per DayLogCommentBean: the comment and time go into two text views, and
 * the type code picks a role icon for iv_type.
 */
package com.ng.erp.decprocess.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ng.erp.R;
import com.ng.erp.decprocess.bean.DayLogCommentBean;

import java.util.List;

public class LogWordAdapter extends BaseQuickAdapter<DayLogCommentBean, BaseViewHolder> {

    /**
     * The layout id and list go straight to BaseQuickAdapter. The layout must contain tv_word,
     * tv_time and iv_type.
     */
    public LogWordAdapter(int layoutResId, @Nullable List<DayLogCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayLogCommentBean item) {
        helper
                .setText(R.id.tv_word, item.getComment())
                .setText(R.id.tv_time, item.getTime());
        // Codes "1" to "5" each map to one icon, so "3", for example, shows pic_log_foreman. Any
        // other code sets nothing, and a recycled row keeps its previous icon. A null type throws
        // NullPointerException, as any switch on a null String does.
        switch (item.getType()) {
            case "1":
                helper.setImageResource(R.id.iv_type, R.drawable.pic_log_owner);
                break;
            case "2":
                helper.setImageResource(R.id.iv_type, R.drawable.pic_log_supervision);
                break;
            case "3":
                helper.setImageResource(R.id.iv_type, R.drawable.pic_log_foreman);
                break;
            case "4":
                helper.setImageResource(R.id.iv_type, R.drawable.pic_log_designer);
                break;
            case "5":
                helper.setImageResource(R.id.iv_type, R.drawable.pic_log_company);
                break;
        }
    }
}
