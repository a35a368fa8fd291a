/*
 * Screen where the signed-in user sees style or area tags, toggles them, and submits the
 * selection. getStyle reads the account type and requests the matching list. The listener for that
 * type wraps each returned item in a StyleInfo, appends it to styleInfolist, and calls initData,
 * which shows the names in lineBreakLayout. Tapping a tag flips its flag between "1" and "2".
 * commit walks the layout's isExistslist and, for each position marked "1", sends the id at that
 * position in styleInfolist, so both lists have to keep the same order.
 */
package com.ng.erp.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.dao.DesignStyle;
import com.ng.erp.dao.InspectorStyle;
import com.ng.erp.dao.LeaderStyle;
import com.ng.erp.dao.LoginInfo;
import com.ng.erp.dao.StyleInfo;
import com.ng.erp.dao.SurveyStyle;
import com.ng.erp.entity.StyleGet;
import com.ng.erp.entity.StylePost;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.util.CommonUtil;
import com.ng.erp.view.LineBreakLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/***
 * 服务 区域
 */
public class ServerAreaActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lineBreakLayout)
    LineBreakLayout lineBreakLayout;

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.back_btn)
    ImageView iv_back;
    @BindView(R.id.bt_commit)
    Button bt_commit;

    @BindView(R.id.tv_top)
    TextView tv_top ;

    /**
     * Filled by whichever listener answers and read by initData and commit; its index i must match
     * label i in lineBreakLayout, because commit looks up ids by the layout's position.
     */
    List<StyleInfo> styleInfolist = new ArrayList<>();
    //用户类型
    int accountType = 0;
    //领队风格回调事件
    HttpOnNextListener HlbStyleOnNextListener = new HttpOnNextListener<List<LeaderStyle>>() {
        // Used for account type 4; each LeaderStyle becomes one StyleInfo, appended after any
        // existing entries, and initData then rebuilds every label from the whole list.
        @Override
        public void onNext(List<LeaderStyle> list) {
            for (int i = 0; i < list.size(); i++) {
                StyleInfo info = new StyleInfo();
                info.setLeaderStyle(list.get(i));
                styleInfolist.add(info);
            }
            initData();
        }

        @Override
        public void onError() {

        }
    };
    //巡检风格回调事件
    HttpOnNextListener HibStyleOnNextListener = new HttpOnNextListener<List<InspectorStyle>>() {
        // Used for account type 1, filling each StyleInfo through setInspectorStyle.
        @Override
        public void onNext(List<InspectorStyle> list) {
            for (int i = 0; i < list.size(); i++) {
                StyleInfo info = new StyleInfo();
                info.setInspectorStyle(list.get(i));
                styleInfolist.add(info);
            }
            initData();
        }

        @Override
        public void onError() {

        }
    };

    //现场风格回调事件
    HttpOnNextListener HbStyleOnNextListener = new HttpOnNextListener<List<SurveyStyle>>() {
        // Used for account type 2, filling each StyleInfo through setSurveyStyle.
        @Override
        public void onNext(List<SurveyStyle> list) {
            for (int i = 0; i < list.size(); i++) {
                StyleInfo info = new StyleInfo();
                info.setSurveyStyle(list.get(i));
                styleInfolist.add(info);
            }
            initData();
        }

        @Override
        public void onError() {

        }
    };

    //设计风格 回调事件
    HttpOnNextListener HdbStyleOnNextListener = new HttpOnNextListener<List<DesignStyle>>() {
        // Used for account type 3, filling each StyleInfo through setDesignStyle.
        @Override
        public void onNext(List<DesignStyle> list) {
            for (int i = 0; i < list.size(); i++) {
                StyleInfo info = new StyleInfo();
                info.setDesignStyle(list.get(i));
                styleInfolist.add(info);
            }
            initData();
        }

        @Override
        public void onError() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serverarea);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        // The fetch starts only after binding, because getStyle sets tv_top's title and the
        // callbacks fill lineBreakLayout.
        getStyle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_btn:
                finish();
                break;

            case R.id.bt_commit:
                commit();
                break;
        }
    }

    /**
     * 共用 style 修改
     * tags   选中特征
     */
    public void commit() {
        final HttpManager manager = HttpManager.getInstance();
        LoginInfo info = NgApplication.getInstance().LoginInfo;
        String id = info.getUserId();
        HashMap<String, String> StringMap = new HashMap<>();
        String tags = "";
        // A "1" at layout position i appends the id of styleInfolist item i plus a comma. Example:
        // flags "1","2","1" with ids 5, 7 and 9 give "5,9," before the last comma is cut.
        for (int i = 0; i < lineBreakLayout.isExistslist.size(); i++) {
            if (lineBreakLayout.isExistslist.get(i).equals("1")) {
                tags += styleInfolist.get(i).getId() + ",";
            }
        }
        // A request is sent only when at least one id was selected; otherwise the user gets a
        // toast.
        if (tags.length() > 0) {
            //去掉 最后一个 , 号
            tags = tags.substring(0, tags.length() - 1);
            StringMap.put("tags", tags);
            StringMap.put("hsbId", id);
            StringMap.put("hibId", id);
            StringMap.put("hlbId", id);
            // All four id keys carry the same user id, whatever the account type.
            StringMap.put("hdbId", id);
            //type 类型（1、改标签 2、改备注）
            StringMap.put("type", "1");
            StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            // CommonUtil.ECDEPost encodes the map into the body string that StylePost sends.
            String json = CommonUtil.ECDEPost(StringMap);

            //传递数据
            StylePost s = new StylePost(
                    new ProgressSubscriber<Object>(new HttpOnNextListener() {

                        @Override
                        public void onNext(Object result) {
                            Toast.makeText(context,"编辑成功",Toast.LENGTH_SHORT).show();
                            // Success closes the screen; the empty onError means nothing in this
                            // listener runs when the request fails.
                            finish();
                        }

                        @Override
                        public void onError() {

                        }

                    }, this), json);
            manager.doHttpDeal(s);
        } else {
            Toast.makeText(context, "必须保留一个选项", Toast.LENGTH_SHORT).show();

        }
    }


    public void initData() {
       // Builds parallel name and flag lists in styleInfolist order, so each label keeps the
       // position of its StyleInfo.
       List<String> stringList =  new ArrayList<>();
        List<String> isExistslist =  new ArrayList<>();
        for(int i = 0 ;i<styleInfolist.size() ;i++){
            stringList.add(styleInfolist.get(i).getName());
            isExistslist.add(styleInfolist.get(i).getIsExists()) ;
        }
        lineBreakLayout.setLables(stringList,isExistslist, context, R.layout.item_text_d9,  new LineBreakLayout.linster() {
            @Override
            public void onclick(int position) {
                // The clicked item's flag goes from "1" to "2", and any other value becomes "1".
                if(styleInfolist.get(position).getIsExists().equals("1")){
                    styleInfolist.get(position).setIsExists("2");
                }else{
                    styleInfolist.get(position).setIsExists("1");
                }
            }
        });
    }

    //获取 风格
    public void getStyle() {
        final HttpManager manager = HttpManager.getInstance();
        LoginInfo info = NgApplication.getInstance().LoginInfo;
        String id = info.getUserId();
        // The account type picks both the title and the listener that receives the reply; types 1
        // and 2 share the same title.
        accountType = info.getAccountType();
        StyleGet s = null;
        //巡检风格
        if (accountType == 1) {
            tv_top.setText("服务区域");
            s = new StyleGet(
                    new ProgressSubscriber<List<InspectorStyle>>(HibStyleOnNextListener, this), id);
        }
        //现场风格
        else if (accountType == 2) {
            tv_top.setText("服务区域");
            s = new StyleGet(
                    new ProgressSubscriber<List<SurveyStyle>>(HbStyleOnNextListener, this), id);
        }
        //设计风格
        else if (accountType == 3) {
            tv_top.setText("擅长风格");
            s = new StyleGet(
                    new ProgressSubscriber<List<DesignStyle>>(HdbStyleOnNextListener, this), id);
        }
        // 服务风格
        else if (accountType == 4) {
            tv_top.setText("服务特点");
            s = new StyleGet(
                    new ProgressSubscriber<List<LeaderStyle>>(HlbStyleOnNextListener, this), id);
        }
        // For an account type outside 1 to 4 no branch runs, so the title is never set and s is
        // still null at this call.
        manager.doHttpDeal(s);
    }
}
