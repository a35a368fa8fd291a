/*
 * Shows decoration progress for the orders behind one dobId and type. onCreate binds the views,
 * then listLevel requests the data. On a "100" result the reply fills infos, the header shows the
 * first order's code, date and status image, and initData turns each order into stage rows and six
 * steps. The step view shows the first order only, the expandable list is driven by
 * NewExpandableItemAdapter over infos, and expanding one group collapses the rest. Everything
 * after the request happens in the response callback, so the views stay empty until it arrives.
 */
package com.ng.erp.decprocess;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.decprocess.bean.DecProgressInfo;
import com.ng.erp.decprocess.dao.DecProgressInfoDao;
import com.ng.erp.http.AbsHttpResponse;
import com.ng.erp.http.HttpInterface;
import com.ng.erp.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * @discription 装修进度
 */
public class NewDecoratingProgressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.tv_top)
    TextView tv_top;
    private HorizontalStepView stepView;
    private MyExpandableListView expandableListView;
    private TextView tv_order_num;
    private TextView tv_order_time;
    private ImageView iv_type;

    /**
     * Created in initData once data has arrived.
     */
    private NewExpandableItemAdapter adapter;
    ArrayList<MultiItemEntity> list;
    ArrayList<MultiItemEntity> list2;
    Map<Integer, ArrayList<MultiItemEntity>> map = new HashMap<>();
    /**
     * One entry per order, at the same index as infos and stepsBeanList; initData appends to it
     * and never clears it.
     */
    List<ArrayList<MultiItemEntity>> stageLists = new ArrayList<>();
    List<DecProgressInfo> infos = new ArrayList<>();
    List<List<StepBean>> stepsBeanList = new ArrayList<>();
    /**
     * These defaults are overwritten in onCreate by the intent extras, which may be null.
     */
    private String dobId = "";
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_dec_progress);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which uses back_btn and tv_top.
        ButterKnife.bind(this);
        initView();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        dobId = intent.getStringExtra("dobId");
        // Both extras are needed together: if either is missing, the request falls back to an
        // empty dobId and type "1", dropping a dobId that was given.
        if (dobId != null && type != null) {
            listLevel(dobId, type);
        } else {
            listLevel("", "1");
        }

    }

    private void initView() {
        stepView = (HorizontalStepView) findViewById(R.id.stepview);
        expandableListView = (MyExpandableListView) findViewById(R.id.recycleView);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        iv_type = (ImageView) findViewById(R.id.iv_type);

        // The back button is wired to this activity, and onClick finishes it.
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);

        tv_top.setText("装修进度");


    }


    /**
     * Builds the per-order rows and steps from infos, one stageLists entry and one stepsBeanList entry
     * per order, in the same order. It must only run with infos non-empty, because it reads
     * stepsBeanList.get(0).
     */
    private void initData() {

        //加载数据
        for (int k = 0; k < infos.size(); k++) {

            List<DecProgressInfo.LevelDayListBean> levelDayList = infos.get(k).getLevelDayList();

            ArrayList<MultiItemEntity> res = new ArrayList<>();
            // 通过循环获取父目录和子目录的数据,封装成Level0实体,添加到集合中
            for (int i = 0; i < levelDayList.size(); i++) {

                DecProgressInfo.LevelDayListBean info = levelDayList.get(i);
                // Title and subtitle are left empty; the other values follow the constructor's
                // order, with orderLevelName last.
                Level0Item lv0 = new Level0Item(
                        "", "", info.getDolId(), info.getDoldId(), info.getModuleTime(), info.getIsCheck(), info.getIsStart(), info.getOrderLevelName()
                );

                List<DecProgressInfo.LevelDayListBean.LevelDayLogListBean> levelDayLogList = levelDayList.get(i).getLevelDayLogList();// 每一段的date的list
                // A stage whose isCheck is "1" gets no day rows; any other value, for example "0",
                // gets one Level1Item per log entry. A null isCheck throws here.
                if (!lv0.getIsCheck().equals("1")) {
                    for (int j = 0; j < levelDayLogList.size(); j++) {

                        DecProgressInfo.LevelDayListBean.LevelDayLogListBean timeBean = levelDayLogList.get(j);
                        // Each day row takes the stage's isCheck, not a flag of its own.
                        Level1Item lv1 = new Level1Item(
                                timeBean.getDoldDay(), timeBean.getDoldId(), timeBean.getDoldDayCount(), info.getIsCheck()
                        );
                        lv0.addSubItem(lv1);
                    }
                }

                res.add(lv0);

            }
            // Added at index k, so stageLists stays aligned with infos.
            stageLists.add(res);
            List<Integer> integerList = new ArrayList<>();
            // Each level code becomes a step state: "0" to -1, "1" to 1, "2" to 0. For example
            // ["1","1","2","0","0","0"] gives [1,1,0,-1,-1,-1]. A code outside these three adds
            // nothing, which shifts every later state one step to the left.
            for (int m = 0; m < infos.get(k).getLevelList().size(); m++) {
                switch (infos.get(k).getLevelList().get(m)) {
                    case "0":
                        integerList.add(-1);
                        break;
                    case "1":
                        integerList.add(1);
                        break;
                    case "2":
                        integerList.add(0);
                        break;
                }
            }
            List<StepBean> stepBeans = new ArrayList<>();

            // Exactly six states are read for six fixed labels: fewer than six mapped codes throws
            // IndexOutOfBoundsException, and any codes beyond the sixth are ignored.
            StepBean stepBean0 = new StepBean("开工", integerList.get(0));
            StepBean stepBean1 = new StepBean("拆建", integerList.get(1));
            StepBean stepBean2 = new StepBean("水电", integerList.get(2));
            StepBean stepBean3 = new StepBean("泥木", integerList.get(3));
            StepBean stepBean4 = new StepBean("油漆", integerList.get(4));
            StepBean stepBean5 = new StepBean("竣工", integerList.get(5));

            stepBeans.add(stepBean0);
            stepBeans.add(stepBean1);
            stepBeans.add(stepBean2);
            stepBeans.add(stepBean3);
            stepBeans.add(stepBean4);
            stepBeans.add(stepBean5);

            stepsBeanList.add(stepBeans);

        }

        // Only the first order's steps are shown, which is why initData needs infos to be
        // non-empty.
        stepView.setStepViewTexts(stepsBeanList.get(0)) // {"开工","拆建","水电","泥木","油漆","竣工"}//总步骤
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(NewDecoratingProgressActivity.this, R.color.blue_b8dee6))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(NewDecoratingProgressActivity.this, R.color.black_a8a8a8))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(NewDecoratingProgressActivity.this, R.color.blue_3c7dc7))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(NewDecoratingProgressActivity.this, R.color.black_a8a8a8))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(NewDecoratingProgressActivity.this, R.drawable.pic_decpro_pro03))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(NewDecoratingProgressActivity.this, R.drawable.pic_decpro_pro01))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(NewDecoratingProgressActivity.this, R.drawable.pic_decpro_pro02));//设置StepsViewIndicator AttentionIcon


        // The list adapter is built from infos directly.
        adapter = new NewExpandableItemAdapter(this, infos);
        expandableListView.setAdapter(adapter);
        // A null indicator removes the default expand arrow from each group.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {//二级列表点击事件
            @Override
            public void onGroupExpand(int groupPosition) {
                //如果准备展开第二个  则收起第一个    其他同理

                final int count = expandableListView.getExpandableListAdapter().getGroupCount();
                // The group count is read from the adapter at each expand, so every other group is
                // collapsed and at most one stays open.
                for (int j = 0; j < count; j++) {
                    if (j != groupPosition) {
                        expandableListView.collapseGroup(j);
                    }
                }
            }
        });
    }

    //进度查询
    public void listLevel(String dobId, String type) {
        // The response class lets the callback receive the reply already parsed as a
        // DecProgressInfoDao.
        HttpInterface.listLevel(dobId, type, new AbsHttpResponse<DecProgressInfoDao>(DecProgressInfoDao.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, DecProgressInfoDao info) {
                // Only result code "100" with non-null return data is handled; any other success
                // reply ends here with nothing shown.
                if (info != null && "100".equals(info.getResultCode())) {
                    if (info.getReturnData() != null) {
                        // Appends to whatever infos already holds.
                        infos.addAll(info.getReturnData());
                        // An empty list lands in the else branch, which shows the reply's message
                        // in a toast when it has one.
                        if (infos != null && !infos.isEmpty()) {
                            {
                                {
                                    // The header shows the first order only, and each value is
                                    // checked for null before use.
                                    if (infos.get(0) != null) {
                                        if (infos.get(0).getDobCode() != null) {

                                            tv_order_num.setText("订单号: " + infos.get(0).getDobCode());
                                        }
                                        if (infos.get(0).getYearDate() != null) {
                                            tv_order_time.setText(infos.get(0).getYearDate());
                                        }
                                        if (infos.get(0).getProgressStatus() != null) {
                                            // Status "1" and "2" show two different images, "3"
                                            // hides the image, and any other value leaves the
                                            // image as laid out.
                                            switch (infos.get(0).getProgressStatus()) {
                                                case "1"://工地
                                                    iv_type.setVisibility(View.VISIBLE);
                                                    iv_type.setImageResource(R.drawable.pic_decpro_schedule01);
                                                    break;
                                                case "2"://延期
                                                    iv_type.setVisibility(View.VISIBLE);
                                                    iv_type.setImageResource(R.drawable.pic_decpro_schedule02);
                                                    break;
                                                case "3"://完成
                                                    iv_type.setVisibility(View.GONE);
                                                    break;
                                            }

                                        }
                                    }
                                }
                                // initData runs only here, after infos is known to be non-empty,
                                // which its read of the first step list needs.
                                initData();
                            }
                        } else {
                            if (info != null && (info.getResultMsg() != null)) {
                                Toast.makeText(context, info.getResultMsg(),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, DecProgressInfoDao info) {
                // Shows the server's message when the failure reply was parsed and carries one,
                // otherwise a hint to check the network.
                if (info != null && (info.getResultMsg() != null)) {
                    Toast.makeText(context, info.getResultMsg(),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context,
                            "请检查网络后重试",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.back_btn:

                finish();

                break;
        }

    }
}
