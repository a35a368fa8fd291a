/*
 * Shows one card per order. Each card has the order code and date, a status image chosen from the
 * progress status, a HorizontalStepView for that order's steps, and a nested RecyclerView listing
 * its stages through an ExpandableItemAdapter. The constructor keeps the caller's three lists by
 * reference, so rows the activity appends to them later show up after a refresh. Every bind
 * rebuilds the step view settings and the nested adapter for that position.
 */
package com.ng.erp.decprocess;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ng.erp.R;
import com.ng.erp.decprocess.bean.DecProgressDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Outer list with one card per order. Position i indexes infos, stepsBeanList and stageLists in
 * parallel, so all three need at least getItemCount() entries, in the same order.
 */
public class DecRecycleAdapter extends  RecyclerView.Adapter<DecRecycleAdapter.ViewHolder> {

    /**
     * Used as the Context for color and drawable lookups during binding.
     */
    private DecoratingProgressActivity activity;
    List<List<StepBean>> stepsBeanList = new ArrayList<>();
    Map<Integer, ArrayList<MultiItemEntity>> map;
    List<ArrayList<MultiItemEntity>> stageLists = new ArrayList<>();
    List<DecProgressDao>   infos=new ArrayList<>();

    /**
     * Overwritten on every bind, so it only refers to the nested adapter of the most recently
     * bound card.
     */
    ExpandableItemAdapter adapter;


    /**
     * Assigns the given lists directly rather than copying them. The adapter and the activity
     * therefore share the same list objects.
     */
    public  DecRecycleAdapter(DecoratingProgressActivity mactivity, List<List<StepBean>> stepsBeanList,List<ArrayList<MultiItemEntity>> stageLists,List<DecProgressDao>   info){
        this.activity=mactivity;
        this.stepsBeanList=stepsBeanList;
        this.stageLists=stageLists;
        this.infos=info;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but without attaching, because the
        // RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dec_progress, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, int i) {
        viewHolder.tv_order_num.setText("订单号: "+infos.get(i).getDobCode());
        viewHolder.tv_order_time.setText(infos.get(i).getYearDate());
        // Status "1" and "2" show their own schedule image, and "3" hides the image. Any other
        // value changes nothing, so the recycled holder keeps the image and visibility from the
        // row it showed before.
        switch (infos.get(i).getProgressStatus()){
            case "1":

                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.drawable.pic_decpro_schedule01);
                break;
            case "2":

                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_type.setImageResource(R.drawable.pic_decpro_schedule02);
                break;
            case "3":

                viewHolder.iv_type.setVisibility(View.GONE);
                break;
        }

        // Sets this order's steps plus the line colors, text colors and three indicator icons
        // (complete, default, attention) again on every bind. A recycled holder therefore picks up
        // no leftover styling.
        viewHolder.stepView.setStepViewTexts(stepsBeanList.get(i))
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(activity, R.color.blue_b8dee6))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(activity, R.color.black_a8a8a8))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(activity, R.color.blue_3c7dc7))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(activity, R.color.black_a8a8a8))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(activity, R.drawable.pic_decpro_pro03))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(activity, R.drawable.pic_decpro_pro01))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(activity, R.drawable.pic_decpro_pro02));//设置StepsViewIndicator AttentionIcon


        // A fresh inner adapter per bind resets its lastPos and collapsedByTap tracking each time
        // a card scrolls back into view.
        adapter = new ExpandableItemAdapter(stageLists.get(i));
        viewHolder.recyclerView.setAdapter(adapter);
        //设置布局形式
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        viewHolder.recyclerView.setLayoutManager(manager);
        // Keeps up to 2000 offscreen stage rows cached instead of recycling them.
        viewHolder.recyclerView.setItemViewCacheSize(2000);

    }


    @Override
    public int getItemCount() {
        // The count comes from stageLists alone, while infos and stepsBeanList are read at the same
        // indices.
        return stageLists.size();
    }

    /**
     * Finds each child view once when the holder is created, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        private HorizontalStepView stepView;
        private View view = itemView;
        private RecyclerView recyclerView;
        private TextView tv_order_num;
        private TextView tv_order_time;
        private ImageView iv_type;
        public ViewHolder(View view) {
            super(view);
            stepView = (HorizontalStepView)view.findViewById(R.id.stepview);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
            tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);

        }
    }


}
