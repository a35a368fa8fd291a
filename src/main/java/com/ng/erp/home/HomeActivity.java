/*
 * Hosts the app's two-page home screen and, before building it, checks a server for a newer app
 * version. onCreate registers a download receiver and starts a thread that fetches and parses an
 * XML update description. The result is posted to mHandler or handler2 on the main thread.
 * handler2 builds the tabs through initView, so the pager and fragments exist only after a path
 * sends it; the same-version, failure, refusal and download paths all do. The field info is
 * written by the background parse and read later by the dialog and the download request. Accepting
 * the update asks for storage permission, removes older downloaded APKs, then installs a local
 * copy or enqueues a DownloadManager request whose completion broadcast triggers a signature check
 * and install.
 */
package com.ng.erp.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.util.MobileResource;
import com.ng.erp.util.UpdataInfo;
import com.ng.erp.util.Utils;
import com.ng.erp.view.NoScrollViewPager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.id_viewpager)
    NoScrollViewPager homeViewPager;
    @BindView(R.id.btn_1)
    ImageView mBtn1;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.btn_2)
    ImageView mBtn2;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tab_2)
    RelativeLayout tab_2 ;
    @BindView(R.id.tab_1)
    RelativeLayout tab_1 ;


    /**
     * Null until handler2 runs initView; InitData depends on it.
     */
    private HomePageFragement mTab01;
    MPageFragement mTab02;
    /**
     * Filled on the check thread by getUpdataInfo and read later on the main thread by
     * showUpdataDialog and downLoadMange.
     */
    private UpdataInfo info;

    private DownLoadCompleteReceiver receiver; //下载完成动作
    private DownloadManager downManager;
    long id;//文件请求下载的标识

    private long clickTime = 0;//记录第一次点击时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NgApplication.getInstance().setHomeActivity(this);
        ButterKnife.bind(this);
        // Registers the receiver before the version check starts, so a download started from the
        // dialog already has a listener; it is unregistered in onDestroy.
        initDownLoad();
        // myThread only starts another thread running CheckVersionTask, keeping the network call
        // off the main thread; the tabs are not built here but when handler2 gets a message.
        myThread thread = new myThread();
        thread.start();
    }

    /**
     * 初始化 下载工具
     */
    private void initDownLoad() {
        downManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        receiver = new DownLoadCompleteReceiver();
        this.registerReceiver(receiver, filter);
    }

    private void initView(){
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        tab_1.setOnClickListener(this);
        tab_2.setOnClickListener(this);

        // The framework FragmentManager matches the android.app.Fragment type the adapter holds.
        FragmentAdapter adapter = new FragmentAdapter(getFragmentManager());
        mTab01 = new HomePageFragement();
        mTab02 = new MPageFragement();

        adapter.addFragment(mTab01, mTab02);
        homeViewPager.setAdapter(adapter);
        // With only two pages, a limit of 5 keeps both pages alive while switching.
        homeViewPager.setOffscreenPageLimit(5);
    }

    /**
     * Requires initView to have run first, otherwise mTab01 is still null.
     */
    public void InitData(){
        mTab01.InitData();
    }

    @Override
    public void onClick(View v) {
        // A tab container and its icon select the same page.
        switch (v.getId()) {
            case R.id.tab_1:
                setSelect(0);
                break;
            case R.id.btn_1:
                setSelect(0);
                break;
            case R.id.tab_2:
                setSelect(1);
                break;
            case R.id.btn_2:
                setSelect(1);
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        exit();
    }
    /**
     * Example: first press at 10000 ms with clickTime 0 gives 10000 > 2000, so the toast shows and
     * clickTime becomes 10000; a press at 11500 gives 1500, which exits; a press at 12500 instead
     * gives 2500 and shows the toast again.
     */
    private void exit() {
        long now = System.currentTimeMillis();//获取每次点击的时间
        if (now-clickTime>2000){
            Toast.makeText(context, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            clickTime = now;//赋值给按下时间
        }else{
            NgApplication.getInstance().exitApp();
        }
    }

    private void setSelect(int position) {
        setTab(position);

        // ViewPager显示的页面
        homeViewPager.setCurrentItem(position);
    }

    private void setTab(int index) {
        // Both tabs are reset to the unselected look first so only the chosen one is highlighted;
        // an index other than 0 or 1 leaves both unselected.
        resetImgs();
        resetText();
        switch (index) {
            case 0:
                mBtn1.setImageResource(R.drawable.icon_indent01);
                mTv1.setTextColor(getResources().getColor(R.color.bg_app_public));
                break;
            case 1:
                mBtn2.setImageResource(R.drawable.icon_mine01);
                mTv2.setTextColor(getResources().getColor(R.color.bg_app_public));
                break;
            default:
                break;
        }

    }

    /*
     * 重置图标
     */
    private void resetImgs() {
        mBtn1.setImageResource(R.drawable.icon_indent02);
        mBtn2.setImageResource(R.drawable.icon_mine02);
    }

    /*
     * 重置文本颜色
     */
    private void resetText() {
        mTv1.setTextColor(getResources().getColor(R.color.color_80));
        mTv2.setTextColor(getResources().getColor(R.color.color_80));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Holds the fragment instances itself: getItem returns the stored object rather than creating
     * one, and the count follows the list size.
     */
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
            // Tells a pager already bound to this adapter that the count changed.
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


    /**
     * Overrides dispatchMessage, so each message goes straight to this switch; unlisted what
     * values are ignored. The failure cases show a toast and still build the tabs through
     * handler2.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    Toast.makeText(getApplicationContext(), "当前有新版本，请去扫描二维码重新下载", Toast.LENGTH_SHORT).show();
                    handler2.sendEmptyMessage(291);
                    break;
                case 3:
                    showUpdataDialog();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_SHORT).show();
                    handler2.sendEmptyMessage(291);
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                    handler2.sendEmptyMessage(291);
                    break;
            }
        }
    };

    /**
     * Ignores msg.what and always calls initView, so any message sent here builds the tabs.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initView();
        }
    };

    //接收服务器版本信息的解析
    public UpdataInfo getUpdataInfo(InputStream is) throws Exception {
        // Walks the whole document; for a start tag named version, url, description or flag it
        // stores that element's text, other tags are skipped, a missing tag leaves its field unset
        // and a repeated tag keeps the last value. It also assigns the field info as well as
        // returning it.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        int type = parser.getEventType();
        info = new UpdataInfo();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("version".equals(parser.getName())) {
                        info.setVersion(parser.nextText());
                    } else if ("url".equals(parser.getName())) {
                        info.setUrl(parser.nextText());
                    } else if ("description".equals(parser.getName())) {
                        info.setDescription(parser.nextText());
                    } else if ("flag".equals(parser.getName())) {
                        info.setFlag(parser.nextText());
                    }
                    break;
            }
            // nextText has already moved to the element's end tag, so next() continues after it.
            type = parser.next();
        }
        return info;
    }

    public class myThread extends Thread {
        @Override
        public void run() {
            super.run();
            CheckVersionTask cv = new CheckVersionTask();
            new Thread(cv).start();
        }
    }

    public class CheckVersionTask implements Runnable {
        public void run() {
            try {
                String path = MobileResource.getInstance(getApplicationContext()).getString("serverurl");
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 从服务器获得一个输入流
                conn.setConnectTimeout(5000);
                InputStream is = conn.getInputStream();
                // A bad URL, timeout or parse error here lands in the outer catch, which posts 4
                // and leads to the tabs being built.
                info = getUpdataInfo(is);

                //以下判断服务器版本是否与本地apk相同
                int code = 0 , flag = 0;
                String versionText = info.getVersion();
                // Shared static name used by the download, install, exists check and cleanup;
                // version "12" gives "ng_lifehome_erp12.apk", and getName drops any directory
                // part.
                Utils.SAVE_APP_NAME = new File("ng_lifehome_erp"+info.getVersion()+".apk").getName();
                try {

                    // The value is parsed as a double and truncated: "12.7" becomes 12. If the
                    // version does not parse, code stays 0. A flag parse failure after a successful
                    // version parse still keeps code.
                    code = (int)Double.parseDouble(versionText);
                    flag = (int)Double.parseDouble(info.getFlag());
                }catch (Exception e){
                    Log.e("ee",e.toString());
                }
                // Equal to the installed versionCode builds the tabs directly; any other value,
                // higher or lower, or 0 from an unparsable version against a nonzero install,
                // shows the upgrade dialog.
                if (code == getVersionCode()) {
                    handler2.sendEmptyMessage(291);
                } else {
                    // Posted to mHandler so the dialog is built on the main thread.
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                }

            } catch (Exception e) {
                Message msg = new Message();
                msg.what = 4;
                mHandler.sendMessage(msg);
                e.printStackTrace();
            }

        }
    }

    // 获取当前安装apk版本号
    private int getVersionCode() {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        PackageManager pm = getPackageManager();
        try {
            // 获取指定包名的 包信息
            //參数1：包名
            //參数2：附加信息
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Must run on the main thread and after info is filled, since the message comes from info's
     * description.
     */
    protected void showUpdataDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("版本升级");
        builer.setMessage(info.getDescription());
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestRxPermissions();
            }
        });
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.DOWNLOAD_NOW = false;
                handler2.sendEmptyMessage(291);
            }
        });
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    /**
     * 下载更新
     */
    public void downLoadMange() {
        // The tabs are built at once; the download then proceeds in the background through
        // DownloadManager.
        handler2.sendEmptyMessage(291);

        Utils.DOWNLOAD_NOW = true;

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getUrl()));
        //设置可用的网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE);
        //设置通知栏的可见性
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("下载");
        request.setDescription("逛逛服务端正在下载");
        //是否允许漫游
        request.setAllowedOverRoaming(true);
        // installApk and fileIsExists look for Utils.APP_FILE_NAME plus SAVE_APP_NAME, so that
        // prefix has to name this same directory for the downloaded file to be found.
        request.setDestinationInExternalPublicDir("/download", Utils.SAVE_APP_NAME);
        id = downManager.enqueue(request);
    }

    private class DownLoadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Completion clears DOWNLOAD_NOW and attempts the install; a click on the download
            // notification only shows a toast.
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                //下载完成
                Utils.DOWNLOAD_NOW = false;
                long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    //安装Apk
                    installApk(context);
                }
            } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                Toast.makeText(HomeActivity.this, "新版本正在下载中...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 安装apk
     * @param context
     */
    private void installApk(Context context){
        try {
            //安装
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String filePath = Utils.APP_FILE_NAME+Utils.SAVE_APP_NAME;
            // An archive that fails the signature check is deleted and nothing is launched.
            if (!isSignedLikeThisApp(context, filePath)) {
                Log.e("TAG", "安装失败");
                new File(filePath).delete();
                return;
            }
            // The file URI with the package MIME type hands the APK to the system installer;
            // NEW_TASK allows starting it from a context that is not an activity.
            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e){
            Log.e("TAG", "安装失败");
            e.printStackTrace();
        }
    }

    /**
     * True only when the archive parses, has this app's package name, carries at least one
     * signature, and the installed package's signature array equals it; any exception gives false.
     */
    private boolean isSignedLikeThisApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same length and the same signatures in the same order.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否存在相同旧文件
     */
    public  boolean fileIsExists(){
        // Any exception while checking is reported as the file not existing.
        boolean exists = false ;
        try{
            File f=new File(Utils.APP_FILE_NAME+ Utils.SAVE_APP_NAME);
            if(f.exists()){
                exists = true ;
            }
        }catch (Exception e) {

        }
        return exists;
    }
    /**
     * 删除APK文件
     */
    public  void deleteAPKFile(){
        // Deletes each non-directory file in APP_FILE_NAME whose name contains "ng_lifehome_erp"
        // except SAVE_APP_NAME; with ng_lifehome_erp11.apk and ng_lifehome_erp12.apk present and
        // SAVE_APP_NAME ng_lifehome_erp12.apk, only the 11 file goes.
        try{
            File dir = new File(Utils.APP_FILE_NAME);
            File[] files = dir.listFiles();
            int num = 0 ;
            // listFiles returns null when the directory is missing, so that case skips the loop.
            if (files != null && files.length > 0) {
                for (int j = 0; j < files.length; j++) {
                    if (!files[j].isDirectory()) {
                        if (files[j].getName().contains("ng_lifehome_erp")) {
                            num++;
                            if (files[j].getName().equals(Utils.SAVE_APP_NAME)) {

                            } else {
                                files[j].delete();
                            }
                        }
                    }
                }
            }
            // A surviving file for the current version is installed without downloading; otherwise
            // downLoadMange starts the download and builds the tabs itself.
            if (fileIsExists()) {
                Toast.makeText(context, "本地已存在最新版本，可直接安装", Toast.LENGTH_SHORT).show();
                installApk(context);
                handler2.sendEmptyMessage(291);
            }else{
                downLoadMange();
            }
        }catch (Exception e) {
        }
    }

    /**
     * requestEach emits one Permission per requested permission, here only the storage write
     * permission.
     */
    private void requestRxPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only a grant continues the update. A refusal builds the tabs without it.
                        if (permission.granted) {
                            // `permission.name` is granted !
                            deleteAPKFile();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            handler2.sendEmptyMessage(291);
                        } else {
                            handler2.sendEmptyMessage(291);
                        }
                    }
                });

    }
}
