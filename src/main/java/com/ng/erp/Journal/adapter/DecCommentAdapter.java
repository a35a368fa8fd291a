/*
 * Binds a list of DecCommentInfo rows into a RecyclerView; each row shows that entry's tag names
 * in a multi-select FlowTagLayout and two SeekBars, each with a score label. The scores are kept
 * in two SparseIntArray maps keyed by adapter position rather than in the holders, so a recycled
 * holder is set back to the right row's values on each bind. onBindViewHolder builds a new
 * TagAdapter from the row's tag list and attaches listeners that store each bar's progress and
 * call changeSeekBar. It then sets both bars from the maps. changeSeekBar rewrites the label and
 * swaps the thumb image according to the score.
 */
package com.ng.erp.Journal.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ng.erp.decprocess.adapter.TagAdapter;
import com.ng.erp.decprocess.bean.DecCommentInfo;
import com.ng.erp.decprocess.view.FlowTagLayout;
import com.ng.erp.decprocess.view.OnTagSelectListener;
import com.ng.erp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论 适配器
 */
public class DecCommentAdapter extends RecyclerView.Adapter<DecCommentAdapter.MyViewHolder> {
    /**
     * Used to build each row's TagAdapter and to load the thumb drawables in changeSeekBar.
     */
    private Context context;
    /**
     * The constructor replaces this list; a null argument leaves the adapter with zero rows,
     * because getItemCount reports 0 for null.
     */
    private List<DecCommentInfo> decCommentInfoList = new ArrayList();
    // Scores per row position, 0 until that row's bar is moved.
    private SparseIntArray attitude_score = new SparseIntArray(), ability_score = new SparseIntArray();


    public DecCommentAdapter(Context context, List<DecCommentInfo> decCommentInfoList) {
        this.context = context;
        this.decCommentInfoList = decCommentInfoList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed only so the layout params resolve.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.
                from(parent.getContext()).inflate(R.layout.item_dec_comment, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A new TagAdapter is built on every bind, so tag contents never carry over from the row
        // that the holder showed before.
        final TagAdapter<String> tagAdapter = new TagAdapter<>(context);
        holder.flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        holder.flowTagLayout.setAdapter(tagAdapter);
        initTagData(tagAdapter, position);
        holder.flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append((parent.getAdapter().getItem(i))).append(":");
                    }
                }
            }
        });

        // Listeners are set again on every bind and replace those from the holder's earlier row.
        // The holder is final so the callback updates this row's own bar and label. The bars then
        // show this row's own scores, not those of the row that the holder showed before.
        holder.sb_attitude.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The key is the position captured when this row was bound, so a score is tied to
                // a list position, not to the DecCommentInfo object at it.
                attitude_score.put(position, progress);
                changeSeekBar(progress, holder.sb_attitude, holder.tv_attitude_score);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        holder.sb_ability.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ability_score.put(position, progress);
                changeSeekBar(progress, holder.sb_ability, holder.tv_ability_score);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // This runs after the new listeners are attached, so any callback it fires writes into
        // this position's own entry. SparseIntArray.get returns 0 for a position with no entry.
        // SeekBar calls onProgressChanged only when the value differs from the bar's current
        // progress, and only then are the label and thumb redrawn through changeSeekBar.
        holder.sb_attitude.setProgress(attitude_score.get(position));
        holder.sb_ability.setProgress(ability_score.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows nothing instead of failing.
        return decCommentInfoList == null ? 0 : decCommentInfoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        FlowTagLayout flowTagLayout;
        private SeekBar sb_attitude, sb_ability;
        private TextView tv_attitude_score, tv_ability_score;

        public MyViewHolder(View view) {
            super(view);
            flowTagLayout = (FlowTagLayout) view.findViewById(R.id.mobile_flow_layout);
            sb_attitude = (SeekBar) view.findViewById(R.id.sb_attitude);
            sb_ability = (SeekBar) view.findViewById(R.id.sb_ability);
            tv_attitude_score = (TextView) view.findViewById(R.id.tv_attitude_score);
            tv_ability_score = (TextView) view.findViewById(R.id.tv_ability_score);
        }
    }

    /**
     * Needs pos inside the list and a non-null tag list for that row. The labels keep the list
     * order.
     */
    private void initTagData(TagAdapter<String> tagAdapter, int pos) {
        List<String> dataSource = new ArrayList<>();
        // Reads the tag list again on each pass and keeps only each tag's category name as the
        // label text.
        for (int i = 0; i < decCommentInfoList.get(pos).getTagList().size(); i++) {
            dataSource.add(decCommentInfoList.get(pos).getTagList().get(i).getCategoryName());
        }
        tagAdapter.onlyAddAll(dataSource);
    }

    /**
     * Writes the score followed by the 分 suffix into the label, then swaps the thumb drawable, so
     * both always match the latest progress.
     */
    private void changeSeekBar(int progress, SeekBar seekBar, TextView tv_score) {
        tv_score.setText(progress + "分");
        // Only exact values pick the end images: 0 gives the cry face and 10 gives the smile; any
        // other value, such as 7, shows "7分" with the medium face.
        switch (progress) {
            case 0:
                // Copies the current thumb's bounds onto the replacement so the new image is drawn
                // at the same place and size as the old one.
                Rect cryBounds = seekBar.getThumb().getBounds();
                Drawable cryThumb = context.getResources().getDrawable(R.drawable.pic_assess_cry);
                cryThumb.setBounds(cryBounds);
                seekBar.setThumb(cryThumb);
                break;
            case 10:
                Rect smileBounds = seekBar.getThumb().getBounds();
                Drawable smileThumb = context.getResources().getDrawable(R.drawable.pic_assess_smile);
                smileThumb.setBounds(smileBounds);
                seekBar.setThumb(smileThumb);
                break;
            default:
                Rect mediumBounds = seekBar.getThumb().getBounds();
                Drawable mediumThumb = context.getResources().getDrawable(R.drawable.pic_assess_medium);
                mediumThumb.setBounds(mediumBounds);
                seekBar.setThumb(mediumThumb);
                break;
        }
    }
}
