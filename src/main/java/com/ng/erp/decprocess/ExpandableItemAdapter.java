/*
 * Shows one order's stages as expandable rows (type 0), with day rows (type 1) under them. Each
 * item's type picks its layout. A stage row is styled by isStart and isCheck, gets an icon chosen
 * by its exact stage name, and on tap either expands or collapses its days, or opens
 * DecoratingLogActivity when it has no days and has started. A day row always opens that log for
 * its own doldId. Expansion keeps one stage open at a time: lastPos remembers the last expanded
 * position, with 5000 meaning none yet, and collapsedByTap records that the user closed a stage
 * directly.
 */
package com.ng.erp.decprocess;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ng.erp.Journal.DecoratingLogActivity;
import com.ng.erp.R;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    private static final String TAG = ExpandableItemAdapter.class.getSimpleName();
    /**
     * 5000 means this adapter has not expanded anything yet. Any other value is the adapter
     * position of the stage it last expanded.
     */
    private int lastPos=5000;
    /**
     * Set when the user collapses the open stage directly. It is cleared again on the next
     * expansion.
     */
    private boolean collapsedByTap=false;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Every item's type must be 0 or 1 so that it matches one of these two layouts.
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                // Started stages get a visible arrow and dark text. Stages not started get a
                // hidden arrow and grey text.
                if(lv0.getIsStart().equals("1")){
                    holder
                            .setVisible(R.id.iv, true)
                            .setText(R.id.title, lv0.orderLevelName)
                            .setText(R.id.sub_title, lv0.moduleTime)

                            .setImageResource(R.id.iv, R.drawable.arrow05)
                            .setTextColor(R.id.title, Color.parseColor("#1a1a1a"))
                            .setTextColor(R.id.sub_title, Color.parseColor("#1a1a1a"));

                    // Only stages with isCheck "2" switch their arrow between open and closed
                    // images. Other started stages keep arrow05.
                    if(lv0.getIsCheck().equals("2")){
                        holder.setImageResource(R.id.iv, (lv0.isExpanded() ? R.drawable.arrow06 : R.drawable.arrow08));
                    }

                }
                else{
                    holder
                            .setVisible(R.id.iv, false)
                            .setText(R.id.title, lv0.orderLevelName)
                            .setText(R.id.sub_title, lv0.moduleTime)
                            .setTextColor(R.id.title, Color.parseColor("#4c4c4c"))
                            .setTextColor(R.id.sub_title, Color.parseColor("#4c4c4c"));



                }

                // The icon is picked by exact stage name, and every acceptance stage uses the flag
                // icons. The "02" image marks a started stage and "01" one not started. A name
                // matching none of these leaves iv_icon as the recycled holder last showed it.
                if(lv0.getOrderLevelName().equals("开工验收")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_flag02 :R.drawable.pic_decpro_flag01);

                }
                else if(lv0.getOrderLevelName().equals("拆建阶段")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_construction02 :R.drawable.pic_decpro_construction01);
                }

                else if(lv0.getOrderLevelName().equals("水电阶段")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_hydropower02 :R.drawable.pic_decpro_hydropower01);
                }
                else if(lv0.getOrderLevelName().equals("水电验收")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_flag02 :R.drawable.pic_decpro_flag01);

                }

                else if(lv0.getOrderLevelName().equals("泥木阶段")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_wood02 :R.drawable.pic_decpro_wood01);
                }
                else if(lv0.getOrderLevelName().equals("泥木验收")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_flag02 :R.drawable.pic_decpro_flag01);

                }

                else if(lv0.getOrderLevelName().equals("油漆阶段")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_paint02 :R.drawable.pic_decpro_paint01);
                }
                else if(lv0.getOrderLevelName().equals("油漆验收")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_flag02 :R.drawable.pic_decpro_flag01);

                }
                else if(lv0.getOrderLevelName().equals("收尾竣工")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_completed02 :R.drawable.pic_decpro_completed01);
                }

                else if(lv0.getOrderLevelName().equals("竣工验收")){

                    holder.setImageResource(R.id.iv_icon,

                            lv0.getIsStart().equals("1") ?R.drawable.pic_decpro_flag02 :R.drawable.pic_decpro_flag01);

                }


                // The position is read when the click happens, not when the row is bound. It stays
                // correct after expands and collapses have shifted the rows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        // Only stages with day rows expand or collapse. Stages without days fall
                        // through to opening the log.
                        if (lv0.getSubItems() != null&&lv0.getSubItems().size() != 0) {


                            // This is the number of day rows this stage would add when expanded.
                            int itemCount = lv0.getSubItems().size();
                            if (lv0.isExpanded()) {
                                collapsedByTap=true;
                                collapse(pos);
                            } else {

                                // After a direct collapse, the next expansion clears the flag and
                                // passes zero as its count.
                                if(collapsedByTap){
                                    collapsedByTap=false;
                                    itemCount=0;

                                }

                                collapseAllAndExpandPostion(pos,itemCount);

                            }
                        } else {

                            // A stage without days opens its log only once it has started, passing
                            // the stage's own doldId and isCheck.
                            if (lv0.getIsStart().equals("1")) {
                                Intent intent = new Intent(mContext, DecoratingLogActivity.class);
                                intent.putExtra("doldId",lv0.doldId);
                                intent.putExtra("isCheck",lv0.isCheck);
                                mContext.startActivity(intent);

                            }
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                final Level1Item lv1 = (Level1Item) item;

                // Shows the day's date and its running day number within the stage.
                holder.setText(R.id.title, lv1.doldDay)
                        .setText(R.id.sub_title, "第"+lv1.doldDayCount+"天");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same log screen for this day's doldId. Its isCheck was copied
                        // from the parent stage when the item was built.
                        Intent intent = new Intent(mContext, DecoratingLogActivity.class);
                        intent.putExtra("doldId",lv1.doldId);
                        intent.putExtra("isCheck",lv1.isCheck);
                        mContext.startActivity(intent);

                    }
                });

                break;

        }
    }

    /**
     * Collapses the stage at lastPos, expands the tapped one and records where it ends up. For
     * example, with lastPos 1 showing 3 days and a tap at 6, the stage is expanded at 6 - 3 = 3, and
     * lastPos becomes 3.
     */
    public void  collapseAllAndExpandPostion(int position,int itemCount){
        // On the first expansion there is nothing to collapse, so the tapped stage opens in place.
        if(lastPos==5000){
            expand(position, true);
            lastPos=position;
        }
        else if(lastPos!=5000&&lastPos<position){
            // collapse returns how many rows it hid, and zero when that stage was already closed
            // by a tap. In that case p equals position.
            itemCount = collapse(lastPos);

            // the collapsed group above shifts this position up by the sub items it hid
            int p = position - itemCount ;
            expand(p, true);
            lastPos=p;

        }
         else {
            collapse(lastPos);
            expand(position, true);
            lastPos=position;
        }

    }



}
