/*
 * Shows decorating progress for the orders returned by one listLevel request. onCreate reads the
 * "type" and "dobId" extras and sends the request through HttpInterface. On a successful reply the
 * returned orders are appended to infos, and initData builds each order's stage rows and six step
 * states into lists kept at the same index. Those three lists are handed to DecRecycleAdapter by
 * reference and attached to the RecyclerView. Failures and empty replies show a toast instead.
 */
package com.ng.erp.decprocess;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.decprocess.bean.DecProgressDao;
import com.ng.erp.decprocess.bean.ProgressDayBean;
import com.ng.erp.decprocess.bean.ProgressTimeBean;
import com.ng.erp.http.AbsHttpResponse;
import com.ng.erp.http.HttpInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public  class DecoratingProgressActivity extends BaseActivity implements View.OnClickListener {
    ArrayList<MultiItemEntity> list;
    ArrayList<MultiItemEntity> list2;
    private RecyclerView recyclerView;
    private DecRecycleAdapter adapter;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which yields null when an
     * extra is absent.
     */
    private String dobId="";
    private String type="1";
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.back_btn)
    ImageView back_btn;

    Map<Integer, ArrayList<MultiItemEntity>> map = new HashMap<>();
    /**
     * stageLists, infos and stepsBeanList are only ever appended to. The adapter reads them at the
     * same index.
     */
    List<ArrayList<MultiItemEntity> > stageLists = new ArrayList<>();
    List<DecProgressDao>   infos=new ArrayList<>();


    List<List<StepBean>> stepsBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dec_progress);
        // Binding has to happen before initView, because initView uses back_btn and tv_top.
        ButterKnife.bind(this);
        initView();
        RecyclerView.LayoutManager layoutManager;
        Intent intent = getIntent();
        type=intent.getStringExtra("type");
        dobId=intent.getStringExtra("dobId");

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        // Both extras must be present. If either one is missing, the request uses an empty dobId
        // and type "1".
        if(dobId!=null&&type!=null){
            listLevel(dobId,type);
        }else {
            listLevel("","1");
        }

        layoutManager = new
                LinearLayoutManager(DecoratingProgressActivity.this, LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initView() {
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        tv_top.setText("装修进度");
    }





    /**
     * For each order in infos, builds its stage list into stageLists and its six steps into
     * stepsBeanList. Both are appended in infos order, so index k stays aligned across all three
     * lists for the adapter. Nothing is cleared first, so a second call duplicates every row.
     */
    private void initData(){


        for(int k=0;k<infos.size();k++) {
            // Each order must carry a non-null day list, because its size is read directly.
            List<ProgressDayBean> levelDayList=infos.get(k).getLevelDayList();


            ArrayList<MultiItemEntity> res = new ArrayList<>();
            for (int i = 0; i < levelDayList.size(); i++) {
                ProgressDayBean info=levelDayList.get(i);
                Level0Item lv0 = new Level0Item("", "",info.getDolId(),info.getDoldId(),info.getModuleTime(),info.getIsCheck(),info.getIsStart(),info.getOrderLevelName());
                List<ProgressTimeBean> levelDayLogList = levelDayList.get(i).getLevelDayLogList();
                // Stages whose isCheck is "1" get no day children. In ExpandableItemAdapter a tap
                // on such a stage opens the log, if the stage has started, instead of expanding.
                if(!lv0.getIsCheck().equals("1")){
                    for (int j = 0; j < levelDayLogList.size(); j++) {
                        ProgressTimeBean timeBean= levelDayLogList.get(j);
                        Level1Item lv1 = new Level1Item(timeBean.getDoldDay(), timeBean.getDoldId(),timeBean.getDoldDayCount(),info.getIsCheck());

                        lv0.addSubItem(lv1);

                    }
                }


                res.add(lv0);
            }
            stageLists.add(res);
            List<Integer> integerList=new ArrayList<>();
            for(int m=0;m<infos.get(k).getLevelList().size();m++){
                // Maps each level code "0" to -1, "1" to 1 and "2" to 0. For example,
                // ["1","1","2","0","0","0"] gives [1,1,0,-1,-1,-1]. Codes outside these three are
                // skipped, which shortens the list.
                switch (infos.get(k).getLevelList().get(m)){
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

            List<StepBean>   stepBeans=new ArrayList<>();
            // The six fixed step labels read indexes 0 to 5. The level list must therefore yield
            // at least six recognised codes, or get throws IndexOutOfBoundsException. Any codes
            // beyond six are ignored.
            StepBean   stepBean0=new StepBean("开工",integerList.get(0));
            StepBean   stepBean1=new StepBean("拆建",integerList.get(1));
            StepBean   stepBean2=new StepBean("水电",integerList.get(2));
            StepBean   stepBean3=new StepBean("泥木",integerList.get(3));
            StepBean   stepBean4=new StepBean("油漆",integerList.get(4));
            StepBean   stepBean5=new StepBean("竣工",integerList.get(5));
            stepBeans.add(stepBean0);
            stepBeans.add(stepBean1);
            stepBeans.add(stepBean2);
            stepBeans.add(stepBean3);
            stepBeans.add(stepBean4);
            stepBeans.add(stepBean5);

           // Appended in the same iteration as stageLists, which keeps index k pointing at the
           // same order in both lists.
           stepsBeanList.add(stepBeans);
        }

        // Builds a new adapter over the shared lists and replaces whatever adapter the
        // RecyclerView had.
        adapter = new DecRecycleAdapter(DecoratingProgressActivity.this,stepsBeanList,stageLists,infos);
        recyclerView.setAdapter(adapter);

    }





    public void  listLevel(String dobId,String type){
        // DecProgressDao serves both as the reply envelope (result code, message, data) and as the
        // element type of getReturnData.
        HttpInterface.listLevel(dobId, type, new AbsHttpResponse<DecProgressDao>(DecProgressDao.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, DecProgressDao info) {
                // Only result code "100" with non-null data counts as success. Any other
                // successful HTTP reply is dropped without a message.
                if (info != null && "100".equals(info.getResultCode()) && info.getReturnData() != null) {
                    // Appends to whatever rows infos already holds.
                    infos.addAll(info.getReturnData());
                    // An empty data list shows the server message, if there is one, in place of
                    // the progress list.
                    if (!infos.isEmpty()) {
                        initData();
                    } else if (info.getResultMsg() != null) {
                        Toast.makeText(context, info.getResultMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, DecProgressDao info) {
                // Prefers the server's message. Without one, it asks the user to check the network
                // and retry.
                if (info != null && (info.getResultMsg() != null)) {
                    Toast.makeText(context, info.getResultMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "请检查网络后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, and it closes the
        // screen.
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }

    }
}
