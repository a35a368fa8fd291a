/*
 * Shows one category of orders, chosen by the integer "type" argument, in a paged list with
 * pull-to-refresh and load-more. onActivityCreated reads the argument and calls initViews, which
 * sets up the list and fires the first getOrderList request. Refresh resets pageIndex to 1, and
 * load-more adds 1 before calling getOrderList again. Each response reaches OnNextListenerGet,
 * which rebuilds or extends the shared list field, sets the footer text and hands the whole list
 * to the adapter. The adapter's phone callback asks for the CALL_PHONE permission and opens the
 * dialer with the number.
 */
package com.ng.erp.home;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.dao.LoginInfo;
import com.ng.erp.dao.OrderInfo;
import com.ng.erp.dao.OrderList;
import com.ng.erp.entity.OrderListPost;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.login_register.SimpleAdapter;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.util.CommonUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TypeFragement extends Fragment implements View.OnClickListener, ActionMode.Callback {

    Context context;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView ultimateRecyclerView;
    @BindView(R.id.error_content)
    LinearLayout error_content;
    SimpleAdapter simpleRecyclerViewAdapter = null;
    LinearLayoutManager linearLayoutManager;
    private ActionMode actionMode;

    private TextView tv_text;
    /**
     * 1-based page number sent as pageNum; refresh sets it to 1, load-more adds 1, and a failed
     * request takes 1 away again.
     */
    int pageIndex = 1;
    /**
     * Items asked for per page; a page shorter than this is taken as the last one.
     */
    private int pageSize = 10;
    /**
     * Category from the "type" argument, sent as isComplete and passed to the adapter less one;
     * stays 0 when no arguments are set.
     */
    private int flag = 0;

    HttpManager manager;

    /**
     * Every order loaded since the last first-page response, in page order; replaced on page 1 and
     * appended to after that.
     */
    ArrayList<OrderInfo> list;

    /**
     * Created in initViews after a 100 ms delay, so the call-phone callback needs it to be set by
     * the time a phone number is tapped.
     */
    RxPermissions rxPermissions;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_type,
                container, false);
        // Fills the @BindView fields through TypeFragement_ViewBinding; they are null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so flag then stays 0.
            flag = bundle.getInt("type");
        }
        initViews();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Factory that attaches args, whose "type" int becomes flag in onActivityCreated.
     */
    public static TypeFragement newInstance(Bundle args) {
        TypeFragement f = new TypeFragement();
        f.setArguments(args);
        return f;
    }

    /**
     * Must run after the views are bound and after flag is read, since both the first request and
     * the adapter use flag.
     */
    public void initViews() {
        manager = HttpManager.getInstance();
        getOrderList();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rxPermissions = new RxPermissions(getActivity());
            }
        }, 100);

        ultimateRecyclerView.setHasFixedSize(false);
        simpleRecyclerViewAdapter = new SimpleAdapter(context, new SimpleAdapter.BackListener() {
            @Override
            public void CellPhone(final String phone) {
                // requestEach emits one Permission result for CALL_PHONE; when it is granted, the
                // dialer opens prefilled with tel: plus the number.
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } else {
                            // This is false once the user has chosen not to be asked again, which
                            // gets the second message.
                            if (permission.shouldShowRequestPermissionRationale) {
                                ShowToast("未获取到拨打电话权限");
                            } else {
                                ShowToast("未获取到拨打电话权限并不在提示获取权限");
                            }
                        }
                    }
                });
            }
        });
        // The adapter gets flag shifted down by one, e.g. type 1 becomes adapter flag 0.
        simpleRecyclerViewAdapter.setFlag(flag - 1);
        linearLayoutManager = new LinearLayoutManager(context);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        // Footer shown while loading more; OnNextListenerGet switches tv_text inside it between
        // "Loading" and "End".
        View empty = LayoutInflater.from(context).inflate(R.layout.custom_bottom_progressbar, null);
        tv_text = (TextView) empty.findViewById(R.id.tv_text);
        ultimateRecyclerView.setLoadMoreView(empty);
        ultimateRecyclerView.setRecylerViewBackgroundColor(Color.parseColor("#f7f7f7"));
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a 1 s delay, restart from page 1; setRefreshing(false) hides the
                        // spinner as soon as the request is started, not when it finishes.
                        pageIndex = 1;
                        getOrderList();
                        ultimateRecyclerView.setRefreshing(false);
                        linearLayoutManager.scrollToPosition(0);
                    }
                }, 1000);
            }
        });
        ultimateRecyclerView.enableDefaultSwipeRefresh(true);
        ultimateRecyclerView.reenableLoadmore();
        ultimateRecyclerView.setAdapter(simpleRecyclerViewAdapter);
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Next page number; onError rolls it back if the request fails.
                        pageIndex++;
                        getOrderList();
                    }
                }, 1000);
            }
        });
    }


    public void ShowToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives each parsed page of orders from the ProgressSubscriber built in getOrderList.
     */
    HttpOnNextListener OnNextListenerGet = new HttpOnNextListener<OrderList>() {
        @Override
        public void onNext(OrderList info) {
            // A first-page response (initial load or refresh) drops earlier pages so they are not
            // shown twice.
            if (list == null || pageIndex == 1) {
                list = new ArrayList<>();
            }
            // Both branches reduce to size < pageSize. With pageSize 10, a page of 4 shows "End"
            // and load-more is not re-enabled, while a full page of 10 re-enables it.
            if ((pageIndex > 1 && info.getList().size() < pageSize) || (pageIndex == 1 && info.getList().size() < pageSize)) {
                tv_text.setText("End");
            } else {
                // Page 1 leaves the footer text as it is; later full pages show "Loading".
                if (pageIndex != 1)
                    tv_text.setText("Loading");
                ultimateRecyclerView.reenableLoadmore();
            }

            list.addAll(info.getList());
            // error_content is shown only when no orders were loaded at all.
            if (list.size() > 0) {
                error_content.setVisibility(View.GONE);
            } else {
                error_content.setVisibility(View.VISIBLE);
            }
            // The adapter always gets the whole accumulated list, not just the new page.
            simpleRecyclerViewAdapter.query(list);
        }

        @Override
        public void onError() {
            // Undo the increment made before the request, so the same page is asked for next time.
            pageIndex--;
        }
    };

    /**
     * 获取订单列表
     */
    public void getOrderList() {
        HashMap<String, String> StringMap = new HashMap<>();
        // Login info must already be set, since its user id and account type are read here.
        LoginInfo info = NgApplication.getInstance().LoginInfo;
        StringMap.put("userId", info.getUserId());
        StringMap.put("accountType", info.getAccountType() + "");
        StringMap.put("isComplete", flag + "");
        StringMap.put("pageNum", pageIndex + "");
        StringMap.put("pageSize", pageSize + "");
        // Request fields: isComplete is flag, pageNum and pageSize come from the paging fields,
        // and timestamp is the current time in ms.
        StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        String json = CommonUtil.ECDEPost(StringMap);
        // CommonUtil.ECDEPost turns the map into the request body; results go to OnNextListenerGet
        // through the ProgressSubscriber, and manager sends the request.
        OrderListPost s = new OrderListPost(new ProgressSubscriber<OrderList>(OnNextListenerGet, context), json);
        manager.doHttpDeal(s);
    }


    /**
     * Toggles a row's selection in the adapter and sets the action mode title; actionMode is only
     * set between onPrepareActionMode and onDestroyActionMode.
     */
    private void toggleSelection(int position) {
        simpleRecyclerViewAdapter.toggleSelection(position);
        String title = "Selected 1";
        actionMode.setTitle(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, Menu menu) {
        // Keeps the mode so toggleSelection can set its title; returning false tells the framework
        // the menu was not changed.
        actionMode = mode;
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared so that an ended mode is not given a title.
        actionMode = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
