/*
 * Builds a nested two-page pager inside the first home page, each page a TypeFragement created
 * with type 1 or 2, plus an indicator image that slides under the selected label. Views are bound
 * in onCreateView and wired in onActivityCreated. Clicks on a label or its tab container both go
 * through startAnimation, which reads the label's tag to choose the page and moves the indicator.
 * InitData resets both pages to page 1 and reloads their lists.
 */
package com.ng.erp.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragement extends Fragment implements View.OnClickListener {
    @BindView(R.id.id_viewpager)
    NoScrollViewPager homeViewPager;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_nav_indicator)
    ImageView iv_nav_indicator ;
    @BindView(R.id.tab_1)
    LinearLayout tab_1 ;
    @BindView(R.id.tab_2)
    LinearLayout tab_2 ;

    TypeFragement mTab01;
    TypeFragement mTab02;

    Context context ;
    /**
     * X offset the indicator was last animated to; the next animation starts from here.
     */
    private int currentIndicatorLeft = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragement_homepage,container,false);
        ButterKnife.bind(this,view);
        return  view;
    }
    public void onActivityCreated(Bundle savedInstanceState) {
        context = getActivity();
        // Runs after onCreateView has bound the views, which initViews uses.
        initViews();
        super.onActivityCreated(savedInstanceState);
    }
    public void initViews() {
        tab_1.setOnClickListener(this);
        tab_2.setOnClickListener(this);

        // Account type 1 only changes the two label texts.
        if(NgApplication.getInstance().LoginInfo.getAccountType() == 1){
            tv1.setText("待接单");
            tv2.setText("已接单");
        }

        Bundle bundle = new Bundle();
        bundle.putInt("type",1);
        mTab01 = TypeFragement.newInstance(bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",2);
        mTab02 = TypeFragement.newInstance(bundle2);
        // The child manager is used because these pages are nested inside this fragment.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.addFragment(mTab01, mTab02);
        homeViewPager.setAdapter(adapter);
        homeViewPager.setOffscreenPageLimit(2);

        // startAnimation parses these tags as numbers to pick the page, so they must stay "1" and
        // "2".
        tv1.setTag("1");
        tv2.setTag("2");
        tv1.setOnClickListener(listener);
        tv2.setOnClickListener(listener);

        // Defers the first selection to a later pass of the message loop instead of running it
        // inside initViews.
        Handler handler =new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation(tv1);
            }
        },0);
    }
    /**
     * Requires initViews to have run; resetting pageIndex to 1 makes each list reload from its
     * first page.
     */
    public void InitData(){
        mTab01.pageIndex = 1;
        mTab02.pageIndex = 1;
        mTab01.getOrderList();
        mTab02.getOrderList();
    }
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startAnimation(v);
        }
    };
    private void startAnimation(View v){
        try {
            // Example: tv2's tag "2" gives itemIndex 2 and page 1.
            int itemIndex = Integer.parseInt(v.getTag().toString());
            setSelect(itemIndex-1);
            ((TextView) v).setTextColor(getResources().getColor(R.color.bg_app_public));

            int targetIndicatorLeft = 0;
            if (itemIndex == 1) {
                tv2.setTextColor(getResources().getColor(R.color.color_80));
                targetIndicatorLeft = v.getLeft();
            } else {
                tv1.setTextColor(getResources().getColor(R.color.color_80));
                // Example: tab_1 width 540 and tv2 left 200 inside its tab give a target of 740.
                targetIndicatorLeft = tab_1.getWidth() + tv2.getLeft();
            }

            // TranslateAnimation offsets are relative to the indicator's layout position;
            // setFillAfter keeps it at the end point, and storing the target lets the next move
            // start from there.
            TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, targetIndicatorLeft, 0, 0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(100);
            animation.setFillAfter(true);
            iv_nav_indicator.startAnimation(animation);
            currentIndicatorLeft = targetIndicatorLeft;
        }catch (Exception e){

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_1:
                startAnimation(tv1);
                break;
            case R.id.tab_2:
                startAnimation(tv2);
                break;
            default:
                break;
        }
    }

    private void setSelect(int position) {
        // ViewPager显示的页面
        homeViewPager.setCurrentItem(position);
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    class FragmentAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            fragmentList = new ArrayList<Fragment>();
        }

        public void addFragment(Fragment... fragments) {
            for(Fragment fragment : fragments) {
                fragmentList.add(fragment);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

  }
