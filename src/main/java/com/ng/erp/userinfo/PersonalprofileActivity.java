/*
 * Screen that lets the signed-in user edit their profile remark and submit it. onCreate inflates
 * the layout, binds the views, and fills the text box from the application-wide user info. The
 * commit button builds a parameter map and encodes it with CommonUtil.ECDEPost. The result goes to
 * HttpManager inside a ProfilePost that is wrapped in a ProgressSubscriber. Only when the reply
 * reaches onNext is the cached remark replaced and the screen closed.
 */
package com.ng.erp.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.dao.LoginInfo;
import com.ng.erp.entity.ProfilePost;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.login_register.LoginActivity;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.util.CommonUtil;

import java.util.Calendar;
import java.util.HashMap;

/***
 * 个人简介
 */
public class PersonalprofileActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back_btn)
    ImageView iv_back ;
    @BindView(R.id.bt_commit)
    Button bt_commit ;
    @BindView(R.id.et_profile)
    EditText et_profile ;

    @BindView(R.id.tv_top)
    TextView tv_top ;

    /**
     * Selects the success path in onNext: 0 only finishes this screen, while any other value also
     * finishes the home activity and opens LoginActivity.
     */
    private int type = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding has to follow setContentView, because the views are looked up under the window's
        // decor view, and initViews dereferences the bound fields right after.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        tv_top.setText("个人简介");
        // A user without a remark starts with an empty box.
        String remark = NgApplication.getInstance().getUserInfo().getRemark();
        et_profile.setText(remark == null ? "" : remark);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.back_btn:
                finish();
                break;

            case R.id.bt_commit:
                ProfilePost();
                break;
        }
    }

    /** 提交个人简介修改
     * remark   简介内容
     */
    public void  ProfilePost(){
        final HttpManager manager = HttpManager.getInstance() ;
        final  String remark = et_profile.getText().toString();
        // An empty box shows a toast and sends nothing; the length is not trimmed, so text made
        // only of spaces still goes to the server.
        if(remark.length() > 0){

            final LoginInfo info = NgApplication.getInstance().LoginInfo;
            String  id = info.getUserId();
            HashMap<String,String> StringMap = new HashMap<>();
            NgApplication.getInstance().LoginInfo.getAccountType();
            //type 类型（1、改标签 2、改备注）
            StringMap.put("type","2") ;
            // The one user id fills all four id keys, whatever the account type is.
            StringMap.put("hdbId", id);
            StringMap.put("hsbId", id);
            StringMap.put("hibId", id);
            StringMap.put("hlbId", id);
            StringMap.put("remark", remark);
            StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
            // The map, including the current epoch milliseconds as timestamp, is encoded into the
            // body string that ProfilePost carries.
            String json = CommonUtil.ECDEPost(StringMap);


            ProfilePost s = new ProfilePost(
                    new ProgressSubscriber<Object>(new HttpOnNextListener() {

                        @Override
                        public void onNext(Object result) {
                            Toast.makeText(context,"简介修改成功",Toast.LENGTH_SHORT).show();
                            // The local copy changes only after the server accepts; onError below
                            // is empty, so a failed request leaves the cached remark as it was.
                            NgApplication.getInstance().getUserInfo().setRemark(remark);
                            if(type == 0){
                                finish();
                            }else{
                                NgApplication.getInstance().getHomeActivity().finish();
                                startActivity(LoginActivity.class);
                                finish();
                            }
                        }

                        @Override
                        public void onError() {

                        }

                    }, this),json);
            // Hands the request to HttpManager; the result comes back through the listener built
            // above.
            manager.doHttpDeal(s);
        }else{
            Toast.makeText(context,"没有内容无法提交",Toast.LENGTH_SHORT).show();
        }
    }
}
