/*
 * Builds a two-level expandable list of renovation stages from the first DecProgressInfo in data.
 * Each group row is one LevelDayListBean from that bean's level-day list, and each child row is
 * one day-log entry of that stage. The count methods and both view builders reach the beans by
 * indexing data.get(0) and its lists with the given positions. A stage offers its day logs as
 * children only when its isCheck is "2". Tapping a started stage's visible first subtitle, or any
 * child row, opens DecoratingLogActivity with a doldId and the stage's isCheck as extras.
 */
package com.ng.erp.decprocess;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ng.erp.Journal.DecoratingLogActivity;
import com.ng.erp.R;
import com.ng.erp.decprocess.bean.DecProgressInfo;
import com.ng.erp.util.YnetImg;

import java.util.List;

/**
 * The activity held in mContext is used both to inflate rows and to start DecoratingLogActivity,
 * and every count and view call reads the bean list held in data.
 */
public class NewExpandableItemAdapter extends BaseExpandableListAdapter {
    private NewDecoratingProgressActivity mContext;
    private List<DecProgressInfo> data;
    private YnetImg ynetImg;
    /**
     * Only the list reference is stored, so later changes to that list are seen by the next count
     * or view call.
     */
    public NewExpandableItemAdapter(NewDecoratingProgressActivity mContext, List<DecProgressInfo> data){
        this.mContext = mContext;
        ynetImg = new YnetImg(mContext);
        this.data = data;
    }
    @Override
    public int getGroupCount() {

        // Counts the stages in the first bean's level-day list. A null data, null first bean or
        // null level-day list gives zero groups, so, for example, three stages give three group
        // rows.
        return data!=null ? (data.get(0)!=null ? (data.get(0).getLevelDayList()!=null?data.get(0).getLevelDayList().size():0):0 ):0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Walks the same chain down to the stage at groupPosition and returns its log count only
        // when isCheck equals "2". Any null step or any other isCheck gives zero, so such stages
        // show no children. For example, isCheck "2" with four logs gives four children, while
        // isCheck "1" with four logs gives none.
        return data!=null ? (data.get(0)!=null?(data.get(0).getLevelDayList()!=null?(data.get(0).getLevelDayList().get(groupPosition)!=null?
                (data.get(0).getLevelDayList().get(groupPosition).getIsCheck()!=null?(data.get(0).getLevelDayList().get(groupPosition).getIsCheck().equals("2")?
                (data.get(0).getLevelDayList().get(groupPosition).getLevelDayLogList()!=null?data.get(0).getLevelDayList().get(groupPosition).getLevelDayLogList().size():0)
                    :0):0):0):0):0):0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The view builders here read beans from data by position rather than through this method.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds reports false, so they carry no identity across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is returned, so child ids repeat from one group to the next.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The first use inflates the row and caches its views in a holder on the tag, and recycled
        // rows take that holder back. Any field not set again below therefore keeps the value from
        // the row that last used this view.
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_expandable_lv0, parent, false);
            holder.ll_group = (LinearLayout) convertView.findViewById(R.id.ll_group);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.sub_title1 = (TextView) convertView
                    .findViewById(R.id.sub_title1);
            holder.sub_title2 = (TextView) convertView
                    .findViewById(R.id.sub_title2);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Each check guards one step of the path to the stage bean. If any step is null, the
        // recycled row is returned with its old contents.
        if(data!=null){
            if(data.get(0)!=null){
                if(data.get(0).getLevelDayList()!=null){
                    if(data.get(0).getLevelDayList().get(groupPosition)!=null){
                        final DecProgressInfo.LevelDayListBean  mProgressDayBean = data.get(0).getLevelDayList().get(groupPosition);
                        if(mProgressDayBean!=null) {
                            // A null stage name leaves the title text from the previous use of
                            // this view.
                            if(mProgressDayBean.getOrderLevelName()!=null) {
                                holder.title.setText(mProgressDayBean.getOrderLevelName());
                            }
                            // Each known stage name picks its own icon pair. The five names ending
                            // in 验收 all share the flag pair. isStart "1" selects the 02 drawable,
                            // and any other value, null too, selects 01. A name not listed here,
                            // or none, leaves the icon set by whatever row last used this view.
                            if("开工验收".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())? R.drawable.pic_decpro_flag02:R.drawable.pic_decpro_flag01);
                            }else if("拆建阶段".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())?R.drawable.pic_decpro_construction02:R.drawable.pic_decpro_construction01);
                            }else if("水电阶段".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())?R.drawable.pic_decpro_hydropower02:R.drawable.pic_decpro_hydropower01);
                            }else if("水电验收".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())?R.drawable.pic_decpro_flag02:R.drawable.pic_decpro_flag01);
                            }else if("泥木阶段".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())?R.drawable.pic_decpro_wood02:R.drawable.pic_decpro_wood01);
                            }else if("泥木验收".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())?R.drawable.pic_decpro_flag02:R.drawable.pic_decpro_flag01);
                            }else if("油漆阶段".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())?R.drawable.pic_decpro_paint02:R.drawable.pic_decpro_paint01);
                            }else if("油漆验收".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())?R.drawable.pic_decpro_flag02:R.drawable.pic_decpro_flag01);
                            }else if("收尾竣工".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())?R.drawable.pic_decpro_completed02:R.drawable.pic_decpro_completed01);
                            }else if("竣工验收".equals(mProgressDayBean.getOrderLevelName())){
                                holder.iv_icon.setImageResource("1".equals(mProgressDayBean.getIsStart())?R.drawable.pic_decpro_flag02:R.drawable.pic_decpro_flag01);
                            }

                            // Only one subtitle is ever visible. isCheck "1" shows sub_title1, and
                            // any other value, null too, shows sub_title2. Both carry the same
                            // module time.
                            if("1".equals(mProgressDayBean.getIsCheck())) {
                                holder.sub_title1.setVisibility(View.VISIBLE);
                                holder.sub_title2.setVisibility(View.GONE);
                                if(mProgressDayBean.getModuleTime()!=null) {
                                    holder.sub_title1.setText(mProgressDayBean.getModuleTime());
                                }
                            }else {
                                holder.sub_title2.setVisibility(View.VISIBLE);
                                holder.sub_title1.setVisibility(View.GONE);
                                if(mProgressDayBean.getModuleTime()!=null) {
                                    holder.sub_title2.setText(mProgressDayBean.getModuleTime());
                                }
                            }
                            // The listener is set again on every bind, so it captures the current
                            // stage bean. Only sub_title1 gets one, and it is visible only when
                            // isCheck is "1". The log screen opens only while isStart is "1", and
                            // isCheck is added as an extra only when it is non-null.
                            holder.sub_title1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(mProgressDayBean.getIsStart()!=null) {
                                        if (mProgressDayBean.getIsStart().equals("1")) {
                                            Intent intent = new Intent(mContext, DecoratingLogActivity.class);
                                            intent.putExtra("doldId", mProgressDayBean.getDoldId());
                                            if(mProgressDayBean.getIsCheck()!=null) {
                                                intent.putExtra("isCheck", mProgressDayBean.getIsCheck());
                                            }
                                            mContext.startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                        // An expanded started stage shows arrow06. Otherwise isCheck "1" shows
                        // arrow06 and any other non-null isCheck shows arrow08. A null isStart, or
                        // a null isCheck on a collapsed row, leaves the arrow unchanged. For
                        // example, isStart "1", collapsed, with isCheck "2" gives arrow08, while
                        // isStart "0" with isCheck "1" gives arrow06.
                        if(mProgressDayBean.getIsStart()!=null) {
                            if (mProgressDayBean.getIsStart().equals("1")) {
                                if (isExpanded) {
                                    holder.iv.setImageResource(R.drawable.arrow06);// 展开显示向上箭头
                                } else {
                                    if (mProgressDayBean!=null&&mProgressDayBean.getIsCheck()!=null) {
                                        if (mProgressDayBean.getIsCheck().equals("1")) {
                                            holder.iv.setImageResource(R.drawable.arrow06);
                                        } else {
                                            holder.iv.setImageResource(R.drawable.arrow08);
                                        }
                                    }
                                }
                            } else {
                                if (mProgressDayBean!=null&&mProgressDayBean.getIsCheck()!=null) {
                                    if (mProgressDayBean.getIsCheck().equals("1")) {
                                        holder.iv.setImageResource(R.drawable.arrow06);
                                    } else {
                                        holder.iv.setImageResource(R.drawable.arrow08);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use the same inflate-once and reuse-by-tag caching as group rows.
        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_expandable_lv1, parent, false);
            holder.ll_child = (LinearLayout) convertView.findViewById(R.id.ll_child);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.sub_title = (TextView) convertView.findViewById(R.id.sub_title);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // This path is reached only for stages whose isCheck is "2", since only they report
        // children. childPosition indexes that stage's day-log list.
        if(data!=null){
            if(data.get(0)!=null){
                if(data.get(0).getLevelDayList()!=null){
                    if(data.get(0).getLevelDayList().get(groupPosition)!=null){
                        if(data.get(0).getLevelDayList().get(groupPosition).getLevelDayLogList()!=null){
                            final DecProgressInfo.LevelDayListBean.LevelDayLogListBean mProgressTimeBean = data.get(0).getLevelDayList().get(groupPosition).getLevelDayLogList().get(childPosition);
                            if(mProgressTimeBean!=null) {
                                if(mProgressTimeBean.getDoldDay()!=null) {
                                    // When the day or the count is null, the recycled row keeps
                                    // its earlier text.
                                    holder.title.setText(mProgressTimeBean.getDoldDay());
                                }
                                if(mProgressTimeBean.getDoldDayCount()!=null) {
                                    // Wraps the day count in a fixed prefix and suffix, so a count
                                    // of "5" is shown as 第5天.
                                    holder.sub_title.setText("第"+mProgressTimeBean.getDoldDayCount() + "天");
                                }
                                // The listener is replaced on each bind. It reads the stage's
                                // isCheck at click time, not at bind time, so the extra reflects
                                // the data as it stands when tapped. doldId is added only when it
                                // is non-null.
                                holder.ll_child.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext,DecoratingLogActivity.class);
                                        if(mProgressTimeBean.getDoldId()!=null) {
                                            intent.putExtra("doldId", mProgressTimeBean.getDoldId());
                                        }
                                        if(data.get(0).getLevelDayList().get(groupPosition).getIsCheck()!=null) {
                                            intent.putExtra("isCheck", data.get(0).getLevelDayList().get(groupPosition).getIsCheck());
                                        }
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        }

                    }
                }
            }
        }


        return convertView;
    }

    /**
     * Holds the group row's views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    class GroupViewHolder {
        LinearLayout  ll_group;
        ImageView iv;
        ImageView iv_icon;
        TextView title;// 标题
        TextView sub_title1,sub_title2;// 副标题
    }

    /**
     * Holds the child row's views for reuse in the same way as GroupViewHolder.
     */
    class ChildViewHolder {
        LinearLayout ll_child;
        TextView title;// 标题
        TextView sub_title;//副标题
    }
}
