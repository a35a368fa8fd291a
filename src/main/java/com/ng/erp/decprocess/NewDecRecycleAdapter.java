/*
 * Shows one card per order in a RecyclerView: the order code, its date, a status image and a
 * horizontal step view of six stages. ViewHolder finds the card's views once per inflated layout.
 * onBindViewHolder fills them from three lists that share an index, and the row count is taken
 * from stageLists. Colors and icons are resolved through the activity passed in.
 */
package com.ng.erp.decprocess;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ng.erp.R;
import com.ng.erp.decprocess.bean.DecProgressDao;
import com.ng.erp.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @discription 装修进度适配器
 */

public class NewDecRecycleAdapter extends RecyclerView.Adapter<NewDecRecycleAdapter.ViewHolder> {

    //创建ViewHolder缓存
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private HorizontalStepView stepView;
        private MyExpandableListView expandableListView;
        private TextView tv_order_num;
        private TextView tv_order_time;
        private ImageView iv_type;
        /**
         * Caches the card's child views so each bind only sets values instead of searching the
         * layout again.
         */
        public ViewHolder(View view) {
            super(view);
            // itemView is the view handed to super, so view and itemView refer to the same card.
            this.view= itemView;
            stepView = (HorizontalStepView) view.findViewById(R.id.stepview);
            expandableListView = (MyExpandableListView) view.findViewById(R.id.recycleView);
            tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);
        }
    }

    Map<Integer, ArrayList<MultiItemEntity>> map;
    NewExpandableItemAdapter adapter;
    /**
     * These empty defaults are overwritten by the constructor's arguments.
     */
    List<List<StepBean>> stepsBeanList = new ArrayList<>();
    List<ArrayList<MultiItemEntity>> stageLists = new ArrayList<>();
    List<DecProgressDao> infos = new ArrayList<>();

    /**
     * Used as the Context for resolving colors and drawables on each bind.
     */
    private DecoratingProgressActivity activity;

    /**
     * The three lists share an index. Position i of infos and stepsBeanList describes the order
     * whose rows are stageLists.get(i). The lists are stored, not copied, so the caller's later changes
     * show on the next bind.
     */
    public NewDecRecycleAdapter(DecoratingProgressActivity activity, List<List<StepBean>> stepsBeanList,List<ArrayList<MultiItemEntity>>  stageLists,List<DecProgressDao>   infos ) {
        this.activity = activity;
        this.stepsBeanList = stepsBeanList;
        this.stageLists = stageLists;
        this.infos = infos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent so the card gets its layout params, but without attaching it;
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_dec_progress, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // position comes from the size of stageLists, so infos must be at least as long as stageLists.
        viewHolder.tv_order_num.setText(   "订单号: " +infos.get(position).getDobCode());
        viewHolder.tv_order_time.setText( infos.get(position).getYearDate());
        // Switching on a String needs a non-null status, or it throws NullPointerException. "1"
        // and "2" show two different images and "3" hides the image. Any other value leaves the
        // image view as the holder's previous binding set it.
        switch (infos.get(position).getProgressStatus()) {
            case "1"://工地
                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.drawable.pic_decpro_schedule01);
                break;
            case "2"://延期
                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.drawable.pic_decpro_schedule02);
                break;
            case "3"://完成
                viewHolder.iv_type.setVisibility(View.GONE);
                break;
        }



        // Each setter returns the step view, so the whole setup is one chain. It runs on every
        // bind because a recycled card may still carry another order's steps, and the list at this
        // position holds the StepBeans for this order.
        viewHolder.stepView.setStepViewTexts(stepsBeanList.get(position)) // {"开工","拆建","水电","泥木","油漆","竣工"}//总步骤
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(activity, R.color.blue_b8dee6))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(activity, R.color.black_a8a8a8))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(activity, R.color.blue_3c7dc7))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(activity, R.color.black_a8a8a8))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(activity, R.drawable.pic_decpro_pro03))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(activity, R.drawable.pic_decpro_pro01))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(activity, R.drawable.pic_decpro_pro02));//设置StepsViewIndicator AttentionIcon


    }


    @Override
    public int getItemCount() {
        // The row count follows stageLists, not infos or stepsBeanList.
        return stageLists.size();
    }


}
