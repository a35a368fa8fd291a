/*
 * Shows one evaluation record fetched from the server on a fixed detail screen. onCreate binds the
 * views, then initViews picks a query by the logged-in account type. Type 1 loads by the hioId
 * extra; any other type loads by the dobId and decId extras plus the user id. Each request's
 * success callback stores its result in info or info2 and calls InitData or InitData2, which fill
 * the shared views and up to three image slots. Tapping a shown image opens ImagePagerActivity at
 * that image's index.
 */
package com.ng.erp.Journal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.dao.EvaInfo;
import com.ng.erp.dao.EvaInfo2;
import com.ng.erp.entity.Eva2Post;
import com.ng.erp.entity.EvaPost;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.showimage.ImagePagerActivity;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.util.CommonUtil;
import com.ng.erp.util.YnetImg;
import com.ng.erp.view.LineBreakTagLayout;
import com.ng.erp.view.MLImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class EvaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in initViews; it chooses which query runs and, in InitData2, which tag-section
     * header is used.
     */
    private int accountType;
    private EvaInfo info;
    private EvaInfo2 info2;
    /**
     * Request ids come from the launching Intent (hioId, dobId, decId) or from the login info
     * (personId). Only the set that matches accountType is filled; the others stay null.
     */
    String hioId = null;
    String dobId = null;
    String decId =null;
    String personId = null;
    @BindView(R.id.back_btn)
    ImageView iv_back;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.tv_goods_comment_username)
    TextView userName;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.iv_comment_userpic)
    MLImageView userPic;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_describes)
    TextView commentDescribe;
    @BindView(R.id.iv_pic1)
    ImageView pic1;//图片1
    @BindView(R.id.iv_pic2)
    ImageView pic2;//图片2
    @BindView(R.id.iv_pic3)
    ImageView pic3;//图片3
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.lineBreakLayout)
    LineBreakTagLayout lineBreakLayout;

    /**
     * Passed unchanged to EvaPost along with hioId; nothing in this class changes it from 0.
     */
    int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva);
        // Binding must come before initViews, which calls setVisibility and setText on the bound
        // fields.
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        tv_top.setText("业主评价");
        accountType = NgApplication.getInstance().LoginInfo.getAccountType();
        if(accountType==1){
            hioId=getIntent().getStringExtra("hioId");
            selectInspectorComment(hioId);
        }else{
            dobId=getIntent().getStringExtra("dobId");
            decId=getIntent().getStringExtra("decId");
            personId=NgApplication.getInstance().LoginInfo.getUserId();
            queryOrderComment(dobId,decId,personId);
        }

    }
    /**
     * Runs only from selectInspectorComment's success callback, after info is set. Each text view
     * keeps its layout text when its value is null, and the tag list goes into lineBreakLayout.
     */
    private void InitData(){
        if(info.getName()!=null)userName.setText(info.getName());
        if(info.getCreateTime()!= null)tv_time.setText(info.getCreateTime());
        if(info.getHicContent()!=null)commentDescribe.setText(info.getHicContent());
        if(info.getPoint()!=null)tv_score.setText(info.getPoint()+"分");
        if(info.getHioVillage()!=null)tv_area.setText(info.getHioVillage());

        if(info.getHeadImage()!=null)
            new YnetImg(context).set(info.getHeadImage(), userPic,R.drawable.anpic, 11);
        lineBreakLayout.setLables(info.getTagList(),context,R.layout.item_text_d9_s);

        ArrayList<ImageView> imageViews=new ArrayList<>();
        imageViews.add(pic1);
        imageViews.add(pic2);
        imageViews.add(pic3);
        // Slot i shows the i-th image URL. With a two-item list, slots 0 and 1 load and get click
        // handlers, while get(2) for slot 2 throws and the catch hides that view. A null list
        // hides all three slots.
        for (int i = 0; i < imageViews.size(); i++) {
            // Copied into a final local so the click listener captures this pass's slot index
            // rather than the changing loop variable.
            final int ii=i;
            ImageView mv=imageViews.get(i);
            try{
                if(info.getImgList() !=null && info.getImgList().get(i) !=null){
                    String path=info.getImgList().get(i);
                    mv.setVisibility(View.VISIBLE);
                    new YnetImg(context).set(path, mv,R.drawable.zwt1_1, 11);
                    mv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is read again at click time, so the pager gets the whole
                            // current list and opens at this slot.
                            imageBrower(ii,info.getImgList());
                        }
                    });
                }else{
                    mv.setVisibility(View.GONE);
                }
            }catch (Exception e){
                mv.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Counterpart of InitData for the order-evaluation result. The name, time, score and head
     * image go to their own views, and the rest is merged into one commentDescribe string. tv_area
     * keeps its layout text and the tag layout is hidden.
     */
    private void InitData2(){
        if(info2.getNickname()!=null)userName.setText(info2.getNickname());
        if(info2.getCreateTime()!= null)tv_time.setText(info2.getCreateTime());
        String s="";
        // House details appear only when a house type exists; style, area and price are added only
        // when a style exists. Example: type A, no style, tags x and y, accountType 3 and content
        // c give 【房屋信息】 A, a line break, 【设计评价】 x y, a space, a line break, then c.
        if(info2.getHouseType()!=null){
            s+="【房屋信息】";
            s+=" "+info2.getHouseType();
           if(info2.getHouseStyle()!=null){
                s+=" "+info2.getHouseStyle()
                        +" "+info2.getHouseArea()
                        +" "+info2.getHopePrice();
             }
        }
        if(info2.getTags()!=null&&info2.getTags().size()>0){
            // The header depends on accountType being 2, 3 or 4; for any other type the tags are
            // appended with no header.
            if(accountType==2)s+="\n【监理评价】";
            else if(accountType==3)s+="\n【设计评价】";
            else if(accountType==4)s+="\n【施工评价】";
            for (int i = 0; i < info2.getTags().size(); i++) {
                s+=" "+info2.getTags().get(i);
            }
        }
       if(info2.getContent()!=null)
        s+=" \n"+info2.getContent();
       commentDescribe.setText(s);
        if(info2.getScore()!=null)tv_score.setText(info2.getScore()+"分");

        if(info2.getHeadImage()!=null)
            new YnetImg(context).set(info2.getHeadImage(), userPic,R.drawable.anpic, 11);
        lineBreakLayout.setVisibility(View.GONE);

        ArrayList<ImageView> imageViews=new ArrayList<>();
        imageViews.add(pic1);
        imageViews.add(pic2);
        imageViews.add(pic3);
        for (int i = 0; i < imageViews.size(); i++) {
            final int ii=i;
            ImageView mv=imageViews.get(i);
            try{
                if(info2.getImages() !=null && info2.getImages().get(i) !=null){
                    String path=info2.getImages().get(i);
                    mv.setVisibility(View.VISIBLE);
                    new YnetImg(context).set(path, mv,R.drawable.zwt1_1, 11);
                    mv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageBrower(ii,info2.getImages());
                        }
                    });
                }else{
                    mv.setVisibility(View.GONE);
                }
            }catch (Exception e){
                mv.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 查询业主评价
     */
    public void selectInspectorComment(String id){
        // On success the response is stored in info and the screen is filled. onError does
        // nothing, so after a failure the views keep their layout defaults.
        EvaPost s=new EvaPost(new ProgressSubscriber<EvaInfo>(new HttpOnNextListener<EvaInfo>() {
                @Override
                public void onNext(EvaInfo o) {
                    info=o;
                    InitData();
                }
                @Override
                public void onError() {

                }
            },this),id,type);
        HttpManager.getInstance().doHttpDeal(s);
    }
    /**
     * 装修订单评价查询
     * @param dobId ：订单id
     * @param decId：监理，施工或设计id
     * @param personId：用户id
     */
    public void queryOrderComment(String dobId,String decId,String personId){
        HashMap<String,String> StringMap=new HashMap<>();
        StringMap.put("dobId", dobId);
        StringMap.put("decId", decId);
        StringMap.put("personId", personId);
        // The current time in milliseconds is added as a fourth field before CommonUtil.ECDEPost
        // turns the map into the string passed to Eva2Post.
        StringMap.put("timestamp",String.valueOf(Calendar.getInstance().getTimeInMillis()));
        String  json= CommonUtil.ECDEPost(StringMap);

       Eva2Post s=new Eva2Post(new ProgressSubscriber<EvaInfo2>(new HttpOnNextListener<EvaInfo2>() {
            @Override
            public void onNext(EvaInfo2 o) {
                info2=o;
                InitData2();
            }
            @Override
            public void onError() {
            }
        },this),json);
        // info2 is set only inside onNext, so InitData2 never runs before a response arrives.
        HttpManager.getInstance().doHttpDeal(s);
    }
    /**
     * 点击图片浏览图片
     *
     * */
    protected void imageBrower(int position, List<String> imageUrls) {
        // Copies the URLs into an ArrayList, which putExtra can carry as a Serializable. The copy
        // is sent under image_urls, with the start position under image_index.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(imageUrls);
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // 图片url
        intent.putExtra("image_urls", list);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes this screen; any other id does nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }

    }

}
