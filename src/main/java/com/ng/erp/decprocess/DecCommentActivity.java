/*
 * Lets the user rate three people for the record named by the "dolId" intent extra: supervision,
 * designer and foreman, each with an attitude seek bar, an ability seek bar and a multi-select tag
 * layout. onCreate binds the views, starts goScore, then wires the tag and seek bar listeners;
 * goScore's success callback stores the reply and calls setInfo to fill in names, photos and, in
 * one case, the tag choices. The seek bars keep the score TextViews at "N分" and the tag listeners
 * keep three comma-joined strings; the commit button reads both and hands them to scorePerson,
 * which closes the screen on success.
 */
package com.ng.erp.decprocess;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.dao.SuperInfo;
import com.ng.erp.decprocess.adapter.TagAdapter;
import com.ng.erp.decprocess.bean.DecComentDao;
import com.ng.erp.decprocess.bean.DecCommentInfo;
import com.ng.erp.decprocess.view.FlowTagLayout;
import com.ng.erp.decprocess.view.OnTagSelectListener;
import com.ng.erp.http.AbsHttpResponse;
import com.ng.erp.http.HttpInterface;
import com.ng.erp.util.YnetImg;
import com.ng.erp.view.MLImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class DecCommentActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.mli_foreman_pic)
    MLImageView mli_foreman_pic;
    @BindView(R.id.tv_foreman_name)
    TextView tv_foreman_name;
    @BindView(R.id.tv_foreman_attitude_score)
    TextView tv_foreman_attitude_score;
    @BindView(R.id.tv_foreman_ability_score)
    TextView tv_foreman_ability_score;
    @BindView(R.id.foreman_flow_layout)
    FlowTagLayout foreman_flow_layout;
    @BindView(R.id.sb_foreman_attitude)
    SeekBar sb_foreman_attitude;
    @BindView(R.id.sb_foreman_ability)
    SeekBar sb_foreman_ability;

    @BindView(R.id.mli_supervision_pic)
    MLImageView mli_supervision_pic;
    @BindView(R.id.tv_supervision_name)
    TextView tv_supervision_name;
    @BindView(R.id.tv_supervision_attitude_score)
    TextView tv_supervision_attitude_score;
    @BindView(R.id.tv_supervision_ability_score)
    TextView tv_supervision_ability_score;
    @BindView(R.id.supervision_flow_layout)
    FlowTagLayout supervision_flow_layout;
    @BindView(R.id.sb_supervision_ability)
    SeekBar sb_supervision_ability;
    @BindView(R.id.sb_supervision_attitude)
    SeekBar sb_supervision_attitude;

    @BindView(R.id.mli_designer_pic)
    MLImageView mli_designer_pic;
    @BindView(R.id.tv_designer_name)
    TextView tv_designer_name;
    @BindView(R.id.tv_designer_attitude_score)
    TextView tv_designer_attitude_score;
    @BindView(R.id.tv_designer_ability_score)
    TextView tv_designer_ability_score;
    @BindView(R.id.designer_flow_layout)
    FlowTagLayout designer_flow_layout;
    @BindView(R.id.sb_designer_attitude)
    SeekBar sb_designer_attitude;
    @BindView(R.id.sb_designer_ability)
    SeekBar sb_designer_ability;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Set from the returnData of a successful goScore reply; setInfo reads its progress name, day
     * count and time cost, so it must be assigned before setInfo runs.
     */
    private DecComentDao decComentDao;
    /**
     * Filled with addAll from the same reply; indexes 0, 1 and 2 are read as supervision, designer
     * and foreman, so a second successful load would append rather than replace.
     */
    private List<DecCommentInfo> decCommentInfoList = new ArrayList<>();
    private YnetImg ynetImg;
    private TagAdapter<String> supervisionTagAdapter;
    private TagAdapter<String> foremanTagAdapter;
    private TagAdapter<String> designerTagAdapter;
    /**
     * Comma-joined tag names chosen in each layout, each ending in a comma; for example, picking
     * "A" then "B" gives "A,B,". Each string is empty when nothing is picked and is sent as is on
     * submit.
     */
    private String tagForeman = "";
    private String tagSupervision = "";
    private String tagDesigner = "";
    private String dolId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dec_comment);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null then reaches both
        // goScore and scorePerson.
        dolId = getIntent().getStringExtra("dolId");
        ynetImg = new YnetImg(context);
        // The success path leads through setInfo to initTagData, which fills the tag adapters
        // created below, so that callback has to run after those adapters are assigned.
        goScore(dolId);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the six score texts must differ from "0分"; a single zero anywhere blocks
                // the whole submission with a toast.
                if (tv_supervision_attitude_score.getText().toString().equals("0分") || tv_supervision_ability_score.getText().toString().equals("0分")
                        || tv_designer_attitude_score.getText().toString().equals("0分") || tv_designer_ability_score.getText().toString().equals("0分")
                        || tv_foreman_attitude_score.getText().toString().equals("0分") || tv_foreman_ability_score.getText().toString().equals("0分")) {
                    Toast.makeText(context, "0分不能提交", Toast.LENGTH_SHORT).show();
                } else {
                    // Scores go out as bare numbers, so "8分" becomes "8". The argument order is
                    // supervision, designer, foreman, matching the hsb, hdb and hlb parameter
                    // groups of scorePerson.
                    scorePerson(dolId, tv_supervision_attitude_score.getText().toString().replace("分", ""),
                            tv_supervision_ability_score.getText().toString().replace("分", ""),
                            tagSupervision,
                            tv_designer_attitude_score.getText().toString().replace("分", ""),
                            tv_designer_ability_score.getText().toString().replace("分", ""),
                            tagDesigner,
                            tv_foreman_attitude_score.getText().toString().replace("分", ""),
                            tv_foreman_ability_score.getText().toString().replace("分", ""),
                            tagForeman);
                }
            }
        });

        supervisionTagAdapter = new TagAdapter<String>(context);
        foremanTagAdapter = new TagAdapter<String>(context);
        designerTagAdapter = new TagAdapter<String>(context);

        // Multi-check mode lets the user choose several tags per person, which is why each
        // listener joins a list of indexes.
        supervision_flow_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        supervision_flow_layout.setAdapter(supervisionTagAdapter);

        foreman_flow_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        foreman_flow_layout.setAdapter(foremanTagAdapter);

        designer_flow_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        designer_flow_layout.setAdapter(designerTagAdapter);

        supervision_flow_layout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // An empty selection clears the tag string. The designer and foreman listeners
                // below behave the same way.
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int index : selectedList) {
                        // Only the current selection of indexes is delivered, so the string is
                        // rebuilt from scratch on every change rather than edited.
                        sb.append(parent.getAdapter().getItem(index)).append(",");
                    }
                    tagSupervision = sb.toString();
                } else {
                    tagSupervision = "";
                }
            }
        });

        designer_flow_layout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int index : selectedList) {
                        sb.append(parent.getAdapter().getItem(index)).append(",");
                    }
                    tagDesigner = sb.toString();
                } else {
                    tagDesigner = "";
                }
            }
        });


        foreman_flow_layout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int index : selectedList) {
                        sb.append(parent.getAdapter().getItem(index)).append(",");
                    }
                    tagForeman = sb.toString();
                } else {
                    tagForeman = "";
                }
            }
        });

        // Each seek bar writes to its own score text, and those texts are what the commit button
        // checks and sends, so pairing a seek bar with the wrong text would send the wrong score.
        setOnSeekBarChangeListener(sb_supervision_attitude, tv_supervision_attitude_score);
        setOnSeekBarChangeListener(sb_supervision_ability, tv_supervision_ability_score);
        setOnSeekBarChangeListener(sb_foreman_attitude, tv_foreman_attitude_score);
        setOnSeekBarChangeListener(sb_foreman_ability, tv_foreman_ability_score);
        setOnSeekBarChangeListener(sb_designer_attitude, tv_designer_attitude_score);
        setOnSeekBarChangeListener(sb_designer_ability, tv_designer_ability_score);

    }


    /**
     * Requests the record to rate; the reply type is DecComentDao, and its returnData is itself a
     * DecComentDao that holds the list of DecCommentInfo entries.
     */
    public void goScore(String dolId) {
        HttpInterface.goScore(dolId, new AbsHttpResponse<DecComentDao>(DecComentDao.class) {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, String responseString, DecComentDao info) {
                // A reply body with a message is shown as is; otherwise a generic toast asks the
                // user to check the network and retry.
                if (info != null && info.getResultMsg() != null) {
                    Toast.makeText(context, info.getResultMsg(),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "请检查网络后重试", Toast.LENGTH_LONG)
                            .show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString,
                                  DecComentDao info) {
                // Only code "100" loads data; any other code that comes without a message is
                // dropped without feedback.
                if (info != null && "100".equals(info.getResultCode())) {
                    decComentDao = info.getReturnData();
                    decCommentInfoList.addAll(info.getReturnData().getList());
                    setInfo(decCommentInfoList);
                } else if (info != null && info.getResultMsg() != null) {
                    Toast.makeText(context, info.getResultMsg(),
                            Toast.LENGTH_LONG).show();
                }

            }

        });
    }


    /**
     * Expects at least three entries in a fixed order (0 supervision, 1 designer, 2 foreman), and
     * fewer would make get throw. The day count is shown with the 天 suffix, so 12 becomes "12天".
     */
    private void setInfo(List<DecCommentInfo> decCommentInfoList) {
        tv_type.setText(decComentDao.getProgressName());
        tv_day.setText(decComentDao.getDayCount() + "天");
        tv_time.setText(decComentDao.getTimeCost());
        tv_supervision_name.setText(decCommentInfoList.get(0).getName());
        // Each photo loads through YnetImg with the same placeholder drawable and the same numeric
        // option.
        ynetImg.set(decCommentInfoList.get(0).getHeadImage(), mli_supervision_pic, R.drawable.zwt1_1, 11);
        tv_foreman_name.setText(decCommentInfoList.get(2).getName());
        ynetImg.set(decCommentInfoList.get(2).getHeadImage(), mli_foreman_pic, R.drawable.zwt1_1, 11);
        tv_designer_name.setText(decCommentInfoList.get(1).getName());
        ynetImg.set(decCommentInfoList.get(1).getHeadImage(), mli_designer_pic, R.drawable.zwt1_1, 11);
        // Tag choices are loaded only when the progress name equals "1"; for any other value the
        // three tag layouts stay empty, and so do the tag strings.
        if (decComentDao.getProgressName().equals("1")) {
            initTagData(supervisionTagAdapter, 0);
            initTagData(designerTagAdapter, 1);
            initTagData(foremanTagAdapter, 2);
        }
    }


    /**
     * Reads the field decCommentInfoList, not setInfo's parameter; here both refer to the same
     * list. Each tag entry gives its categoryName.
     */
    private void initTagData(TagAdapter<String> tagAdapter, int pos) {
        List<String> dataSource = new ArrayList<>();
        // The loop keeps the tag list's order, which the select listeners rely on when they map an
        // index back to a name.
        for (int i = 0; i < decCommentInfoList.get(pos).getTagList().size(); i++) {
            dataSource.add(decCommentInfoList.get(pos).getTagList().get(i).getCategoryName());
        }
        tagAdapter.onlyAddAll(dataSource);
    }


    private void changeSeekBar(int progress, SeekBar seekBar, TextView tv_score) {
        // Progress is shown as "N分", the same text the commit button later strips; for example,
        // progress 7 sets "7分" and falls to the default face.
        tv_score.setText(progress + "分");
        switch (progress) {
            case 0: //0分: 哭脸
                // Each case copies the old thumb's bounds onto the new drawable before swapping it
                // in, so the new thumb keeps the same size and position on the track.
                Rect oldRect1 = seekBar.getThumb().getBounds();
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.pic_assess_cry);
                drawable1.setBounds(oldRect1);
                seekBar.setThumb(drawable1);
                break;
            case 10: //10分: 笑脸
                Rect oldRect2 = seekBar.getThumb().getBounds();
                Drawable drawable2 = context.getResources().getDrawable(R.drawable.pic_assess_smile);
                drawable2.setBounds(oldRect2);
                seekBar.setThumb(drawable2);
                break;
            default: //其他分数: 平脸
                Rect oldRect = seekBar.getThumb().getBounds();
                Drawable drawable = context.getResources().getDrawable(R.drawable.pic_assess_medium);
                drawable.setBounds(oldRect);
                seekBar.setThumb(drawable);
                break;
        }
    }

    /**
     * The parameters are final because the anonymous listener captures them. Start and stop
     * tracking do nothing, and onProgressChanged ignores fromUser, so progress changes made in
     * code update the text too.
     */
    private void setOnSeekBarChangeListener(final SeekBar sb, final TextView tv_score) {
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                changeSeekBar(progress, sb, tv_score);
            }
        });
    }


    public void scorePerson(String dolId, String hsbService, String hsbPro, String hsbTags,
                            String hdbService, String hdbPro, String hdbTags,
                            String hlbService, String hlbPro, String hlbTags) {
        // Failure handling mirrors goScore: the server message if there is one, otherwise the
        // network-retry toast.
        HttpInterface.scorePerson(dolId, hsbService, hsbPro, hsbTags, hdbService, hdbPro, hdbTags, hlbService, hlbPro, hlbTags, new AbsHttpResponse<SuperInfo>(SuperInfo.class) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  String responseString, SuperInfo info) {
                if (info != null && info.getResultMsg() != null) {
                    Toast.makeText(context, info.getResultMsg(),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "请检查网络后重试", Toast.LENGTH_LONG)
                            .show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString,
                                  SuperInfo info) {
                // On code "100" the screen reports result code 1 to its caller and closes; other
                // codes that carry a message only show a toast and keep the screen open.
                if (info != null && "100".equals(info.getResultCode())) {
                    Toast.makeText(DecCommentActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                } else if (info != null && info.getResultMsg() != null) {
                    Toast.makeText(context, info.getResultMsg(),
                            Toast.LENGTH_LONG).show();
                }

            }

        });
    }

}
