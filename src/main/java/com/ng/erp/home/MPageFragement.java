/*
 * Runs the "my page" screen: it loads the signed-in user's profile from the server and shows
 * experience, score, name, level and avatar, and routes seven menu rows to settings screens, cache
 * clearing, phone dial, app update and logout. The update path runs in order: CheckVersionTask
 * fetches and parses an XML descriptor on a worker thread and posts to mHandler, showUpdateDialog
 * asks for confirmation, requestRxPermissions gets storage access, deleteAPKFile installs or
 * downloads, and DownLoadCompleteReceiver installs after the download. Utils.DOWNLOAD_NOW is
 * shared state that blocks a second check while a download runs, and the info field carries the
 * parsed descriptor between these steps.
 */
package com.ng.erp.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.dao.UserInfo;
import com.ng.erp.entity.UserInfoPost;
import com.ng.erp.fragment.BaseFragment;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.login_register.ForgetPasswordActivity;
import com.ng.erp.login_register.LoginActivity;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.userinfo.PersonalprofileActivity;
import com.ng.erp.userinfo.ServerAreaActivity;
import com.ng.erp.util.CommonUtil;
import com.ng.erp.util.MobileResource;
import com.ng.erp.util.UpdataInfo;
import com.ng.erp.util.Utils;
import com.ng.erp.util.YnetImg;
import com.ng.erp.view.MLImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * 我的
 */

public class MPageFragement extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onActivityCreated before initData runs, so every later use sees the host activity.
     */
    Context context;
    @BindView(R.id.tv_experience)
    TextView tv_experience;//从业时间
    @BindView(R.id.tv_textcore)
    TextView tv_textcore;//项目得分
    @BindView(R.id.tv_ins_name)
    TextView tv_ins_name;//师傅名字
    @BindView(R.id.tv_level)
    TextView tv_level;//师傅等级
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;//版本名
    @BindView(R.id.tv_server)
    TextView tv_server;//服务方面标题
    @BindView(R.id.iv_round_pic)
    MLImageView iv_round_pic;//头像

    @BindView(R.id.layout_1)
    RelativeLayout layout_1;
    @BindView(R.id.layout_2)
    RelativeLayout layout_2;
    @BindView(R.id.layout_3)
    RelativeLayout layout_3;
    @BindView(R.id.layout_4)
    RelativeLayout layout_4;
    @BindView(R.id.layout_5)
    RelativeLayout layout_5;
    @BindView(R.id.layout_6)
    RelativeLayout layout_6;
    @BindView(R.id.layout_7)
    RelativeLayout layout_7;
    private UserInfo userInfo;//个人资料
    String[] types = {"验房师", "监理", "设计师", "工长"};
    NgApplication application;

    //权限
    RxPermissions rxPermissions;
    /**
     * 版本更新
     */
    private UpdataInfo info;
    /**
     * Download service, download id and completion receiver; the receiver is registered in
     * initData and must be unregistered in onDestroy.
     */
    private DownloadManager downManager;
    long id;
    private DownLoadCompleteReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_mypage, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // context and application must be set before initData, because initData and the network
        // callback read both.
        context = getActivity();
        application = NgApplication.getInstance();
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sends the profile request, binds click handlers, shows the version name and registers the
     * download receiver; the profile fields are filled later by simpleOnNextListener.
     */
    private void initData() {
        HashMap<String, String> StringMap = new HashMap<>();

        // Account types 1 and 2 share one title and 3 and 4 get their own; any other value leaves
        // the layout's default text.
        int accountType = NgApplication.getInstance().LoginInfo.getAccountType();
        if (accountType == 1) {
            tv_server.setText("服务区域");
        } else if (accountType == 2) {
            tv_server.setText("服务区域");
        } else if (accountType == 3) {
            tv_server.setText("擅长风格");
        } else if (accountType == 4) {
            tv_server.setText("服务特点");
        }
        // The request map holds userId, accountType and the current time in milliseconds, and is
        // encoded into one JSON string by CommonUtil.ECDEPost before posting.
        StringMap.put("userId", application.LoginInfo.getUserId());
        StringMap.put("accountType", "" + application.LoginInfo.getAccountType());
        StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));//当前时间戳
        String json = CommonUtil.ECDEPost(StringMap);
        HttpManager.getInstance().doHttpDeal(new UserInfoPost(new ProgressSubscriber(simpleOnNextListener, context), json));

        // rxPermissions stays null until this task runs about 100 ms later, and the layout_4 and
        // layout_5 handlers read this field.
        new Handler().postDelayed(new Runnable() {//延迟创建权限请求对象
            @Override
            public void run() {
                rxPermissions = new RxPermissions(getActivity());
            }
        }, 100);

        layout_1.setOnClickListener(this);
        layout_2.setOnClickListener(this);
        layout_3.setOnClickListener(this);
        layout_4.setOnClickListener(this);
        layout_5.setOnClickListener(this);
        layout_6.setOnClickListener(this);
        layout_7.setOnClickListener(this);

        tv_versionName.setText("" + Utils.getVersionName(context));



            /*版本更新*/
        downManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        receiver = new DownLoadCompleteReceiver();
        // Registered against the activity, not the fragment, so the matching unregister in
        // onDestroy uses getActivity() as well.
        getActivity().registerReceiver(receiver, filter);

    }


    /**
     * 个人资料网络请求回调
     */
    HttpOnNextListener simpleOnNextListener = new HttpOnNextListener<UserInfo>() {

        @Override
        public void onNext(UserInfo info) {
            // The result is stored even when null; initViews then does nothing, and the
            // application-wide user info is only replaced by a non-null result.
            userInfo = info;
            if (userInfo != null) {
                NgApplication.getInstance().setUserInfo(userInfo);
            }
            initViews();
        }

        @Override
        public void onError() {

        }

    };

    /**
     * 初始化控件数据
     */
    public void initViews() {

        // All profile views are left unchanged when no profile has arrived.
        if (userInfo != null) {
            String year = (userInfo.getTime());//提取关键字
            // Example: time "5" gives "从业5年"; indexOf finds "5" at index 2, so characters 2 to 3
            // are drawn at 1.5 times size.
            String experienceText = "从业" + year + "年";

            int fstart = experienceText.indexOf(year);  //获取关键字所在的位置
            int fend = fstart + year.length();  //结束位置
            SpannableStringBuilder style = new SpannableStringBuilder(experienceText);  //构建可设置样式的文本
            style.setSpan(new RelativeSizeSpan(1.5f), fstart, fend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            tv_experience.setText(style);


            try {
                DecimalFormat df = new DecimalFormat("0.0");
                String core = userInfo.getEventScope();

                // A zero score is shown as "0" rather than "0.0"; any other value is rounded to
                // one decimal, e.g. "4.36" becomes "4.4".
                if (Double.parseDouble(core) == 0) {
                    core = "0";
                } else {
                    core = df.format(Double.parseDouble(core));
                }

                String coreText = core + "分";
                int fstart2 = coreText.indexOf(core);  //获取关键字所在的位置
                int fend2 = fstart2 + core.length();  //结束位置
                SpannableStringBuilder style2 = new SpannableStringBuilder(coreText);  //构建可设置样式的文本
                style2.setSpan(new RelativeSizeSpan(1.5f), fstart2, fend2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_textcore.setText(style2);
            } catch (Exception e) {

            }

            if (userInfo.getUserName() != null) {
                tv_ins_name.setText(userInfo.getUserName());
            }

            if (userInfo.getWorkType() != null) {
                String workType = userInfo.getWorkType();
                try {
                    application.LoginInfo.getAccountType();
                } catch (Exception e) {

                }

                tv_level.setText(workType);
            }

            // Loads the avatar URL into the round image, with image_placeholder as the drawable
            // passed for when no image is shown.
            new YnetImg(context).set(userInfo.getTopImg(), iv_round_pic, R.drawable.image_placeholder, 11);

        }
    }


    /**
     * Dispatches row taps: 1 and 2 open profile screens, 3 opens the password screen with type 1,
     * 4 clears cache, 5 dials, 6 checks for updates and 7 logs out.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_1:
                startActivity(ServerAreaActivity.class);
                break;
            case R.id.layout_2:
                startActivity(PersonalprofileActivity.class);
                break;
            case R.id.layout_3:
                intent = new Intent(context, ForgetPasswordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.layout_4:
                // requestEach emits one Permission per requested permission, so this consumer runs
                // once; only a granted result reaches the confirmation dialog in Clean.
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {//用户已经同意该权限
                            Clean();
                        } else if (permission.shouldShowRequestPermissionRationale) {//用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时。还会提示请求权限的对话框
                            ShowToast("未获取到文件处理权限");
                        } else {//用户拒绝了该权限，并且选中『不再询问』
                            ShowToast("未获取到文件处理权限并不在提示获取权限");
                        }
                    }
                });

                break;

            case R.id.layout_5:
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {//用户已经同意该权限
                                    Intent intent_phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                                    startActivity(intent_phone);
                                } else if (permission.shouldShowRequestPermissionRationale) {//用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时。还会提示请求权限的对话框
                                    ShowToast("未获取到拨打电话权限");
                                } else {//用户拒绝了该权限，并且选中『不再询问』
                                    ShowToast("未获取到拨打电话权限并不在提示获取权限");
                                }
                            }
                        });


                break;
            case R.id.layout_6://版本更新
                // DOWNLOAD_NOW is true from downLoadMange until the completion broadcast or a
                // dialog cancel, so taps during a download only show a toast.
                if (Utils.DOWNLOAD_NOW) {
                    Toast.makeText(context, "正在下载最新版本中...", Toast.LENGTH_SHORT).show();
                } else {
                    // The version check opens a network connection, so it runs on a new thread and
                    // reports back through mHandler.
                    CheckVersionTask check = new CheckVersionTask();
                    Thread t1 = new Thread(check);
                    t1.start();
                }
                break;
            case R.id.layout_7:
                setLoginInfo();
                //退出
                break;

            default:
                break;
        }


    }

    /**
     * Overwrites the saved userId, userAccount and token entries, then opens the login screen with
     * formeType 1 and finishes the host activity; commit writes synchronously before the screen
     * change.
     */
    private void setLoginInfo() {
        SharedPreferences sp = context.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userId", "");
        editor.putString("userAccount", "");
        editor.putString("token", "");
        editor.commit();

        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("formeType", 1);

        startActivity(intent);
        ((Activity) context).finish();

    }

    /**
     * ShowToast 轻量级错误消息提示
     */
    public void ShowToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);
    }

    /*清除缓存*/
    public void Clean() {
        // Not cancelable, so the dialog closes only through one of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定清除缓存吗");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Deletes internal cache entries first, then external cache entries when
                    // storage is mounted, then the downloaded package folder.
                    deleteFilesByDirectory(context.getCacheDir());
                    cleanExternalCache(context);

                    //清除本地的新版本App缓存
                    String path = Environment.getExternalStorageDirectory() + "/nuangguang/";
                    File file = new File(path);
                    // A plain file at this path is deleted with no toast; an empty directory is
                    // deleted and returns early, also without a toast.
                    if (file.isFile()) {
                        file.delete();
                    } else { //文件夹
                        if (file.isDirectory()) {//判断是否是文件夹
                            File[] childFile = file.listFiles();
                            if (childFile == null || childFile.length == 0) {
                                file.delete();
                                return;
                            }
                            // Only direct children are removed; a child that is itself a non-empty
                            // directory is not deleted by File.delete, and then the parent delete
                            // also fails.
                            for (File f : childFile) {
                                f.delete();
                            }
                            file.delete();
                        }
                        //提示缓存清除成功
                        Toast.makeText(context, "缓存清除成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    //提示缓存清除成功
                    Toast.makeText(context, "缓存清除成功", Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        builder.show();
    }

    /**
     * Removes only the direct entries of the directory; nothing happens when it is null, missing
     * or a plain file.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    // 删除这个目录下的所有文件夹，前提这个文件夹下都是文件，不能有文件夹存在。
    public static void cleanExternalCache(Context context) {
        // External cache is only touched while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }


@Override
public void onDestroy() {
    super.onDestroy();
    // Pairs with registerReceiver in initData; without it the activity would keep delivering
    // broadcasts to a receiver of a destroyed fragment.
    getActivity().unregisterReceiver(receiver);
}

/**
 * Walks the XML stream tag by tag and copies the text of version, url, description and flag into a
 * new UpdataInfo, which is also stored in the info field; unknown tags are skipped and missing
 * ones leave their field unset.
 */
public UpdataInfo getUpdataInfo(InputStream is) throws Exception {
    XmlPullParser parser = Xml.newPullParser();
    parser.setInput(is, "utf-8");//设置解析的数据源
    int type = parser.getEventType();
    info = new UpdataInfo();//实体
    while (type != XmlPullParser.END_DOCUMENT) {
        switch (type) {
            case XmlPullParser.START_TAG:
                if ("version".equals(parser.getName())) {
                    // nextText advances the parser past the tag's text, so the next call to next
                    // continues after this element.
                    info.setVersion(parser.nextText()); //获取版本号
                } else if ("url".equals(parser.getName())) {

                    info.setUrl(parser.nextText()); //获取要升级的APK文件
                } else if ("description".equals(parser.getName())) {
                    info.setDescription(parser.nextText()); //获取该文件的信息
                } else if ("flag".equals(parser.getName())) {
                    info.setFlag(parser.nextText()); //获取是否强制升级标示
                }
                break;
        }
        type = parser.next();
    }
    return info;
}

/**
 * Shows the description from the last parsed descriptor, so it must run after CheckVersionTask has
 * filled info.
 */
protected void showUpdataDialog() {
    AlertDialog.Builder builer = new AlertDialog.Builder(getActivity());
    builer.setTitle("版本升级");
    builer.setMessage(info.getDescription());
    // Confirm goes on to the storage permission request and then deleteAPKFile; cancel clears
    // DOWNLOAD_NOW.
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
        }
    });

    AlertDialog dialog = builer.create();
    dialog.show();
}

/*下载更新版本APK*/
public void downLoadMange() {
    // Set before enqueueing so a repeated tap on the update row is blocked while this download
    // runs.
    Utils.DOWNLOAD_NOW = true;
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getUrl()));
    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
    request.setTitle("下载");
    request.setDescription("逛逛服务端正在下载");
    request.setAllowedOverRoaming(true);
    // The file name comes from SAVE_APP_NAME, which CheckVersionTask builds from the server's
    // version string.
    request.setDestinationInExternalPublicDir("/download", Utils.SAVE_APP_NAME);
    // The returned id is kept in the field id.
    id = downManager.enqueue(request);
}

/**
 * Installs the package at APP_FILE_NAME plus SAVE_APP_NAME only when its signature and package
 * name match the running app; otherwise the file is deleted and a failure toast is shown.
 */
private void installApk(Context context) {
    try {
        Intent i = new Intent(Intent.ACTION_VIEW);
        String filePath = Utils.APP_FILE_NAME + Utils.SAVE_APP_NAME;
        if (!isSignedLikeThisApp(context, filePath)) {
            Log.e("TAG", "安装包签名不一致");
            new File(filePath).delete();
            Toast.makeText(context, "安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
        // NEW_TASK is needed because this may be called with the broadcast receiver's context,
        // which is not an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    } catch (Exception e) {
        Log.e("TAG", "安装失败");
        e.printStackTrace();
    }
}

/**
 * Returns true only when the archive parses, carries at least one signature, names this app's
 * package, and its signature array equals the installed one element by element in the same order.
 */
private boolean isSignedLikeThisApp(Context context, String filePath) {
    PackageManager pm = context.getPackageManager();
    PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
    if (archive == null || archive.signatures == null || archive.signatures.length == 0
            || !context.getPackageName().equals(archive.packageName)) {
        return false;
    }
    try {
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        return Arrays.equals(installed.signatures, archive.signatures);
    } catch (PackageManager.NameNotFoundException e) {
        return false;
    }
}

/**
 * Checks only that the expected package file exists, not its contents.
 */
public boolean fileIsExists() {
    try {
        File f = new File(Utils.APP_FILE_NAME + Utils.SAVE_APP_NAME);
        if (!f.exists()) {
            return false;
        }

    } catch (Exception e) {

        return false;
    }
    return true;
}

/*
    删除之前下载的安装包，遍历整个目录，删除文件名含ng_lifehome_erp的文件，如果文件名和当前apk文件名一样就不删除
     */
public void deleteAPKFile() {
    try {
        File file = new File(Utils.APP_FILE_NAME);
        File files[] = file.listFiles();
        int num = 0;
        // listFiles returns null when the directory is missing, so the loop is skipped and the
        // existence check decides.
        if (files != null && files.length > 0) {
            // 循环
            for (int j = 0; j < files.length; j++) {
                if (!files[j].isDirectory()) {
                    // 文件名含ng_lifehome_erp的文件
                    if (files[j].getName().contains("ng_lifehome_erp")) {
                        num++;
                        // 如果是当前版本的安装包，则不删除
                        // 否则，删除。
                        if (files[j].getName().equals(Utils.SAVE_APP_NAME)) {
                        } else {
                            // 删除文件
                            files[j].delete();
                        }
                    }
                }
            }
        }
        if (fileIsExists()) {
            Toast.makeText(context, "本地已存在最新版本，可直接安装", Toast.LENGTH_SHORT).show();

            installApk(context);
        } else {
            downLoadMange();
        }

    } catch (Exception e) {
    }
}

/**
 * Handles the two download broadcasts registered in initData; completion clears DOWNLOAD_NOW and
 * installs from the expected path.
 */
private class DownLoadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            //下载完毕
            Utils.DOWNLOAD_NOW = false;
            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // HONEYCOMB is API 11, so the install step is skipped only on older platforms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                installApk(context);
            }
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

            Toast.makeText(getActivity(), "新版本正在下载中...", Toast.LENGTH_SHORT).show();
        }
    }
}

/**
 * Runs on a worker thread: reads the descriptor URL from MobileResource under "serverurl",
 * downloads and parses it, then reports through mHandler with what 3 for a differing version or 4
 * for any failure.
 */
public class CheckVersionTask implements Runnable {
    @Override
    public void run() {
        try {
            String path = MobileResource.getInstance(getActivity()).getString("serverurl");
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Five-second limit on connecting; reading the stream has no timeout set here.
            conn.setConnectTimeout(5000);
            InputStream is = conn.getInputStream();
            info = getUpdataInfo(is);


            int code = 0;
            String versionText = info.getVersion();
            // The saved package name embeds the server version, e.g. version "3" gives
            // "ng_lifehome_erp3.apk".
            Utils.SAVE_APP_NAME = "ng_lifehome_erp" + info.getVersion() + ".apk";

            try {
                // The version text is parsed as a double and truncated, e.g. "3.0" gives 3 and
                // "2.5" gives 2; unparseable text leaves code at 0.
                code = (int) Double.parseDouble(versionText);
                int flag = (int) Double.parseDouble(info.getFlag());

            } catch (Exception e) {
                Log.e("ee", e.toString());
            }
            // Any difference from the installed versionCode, lower as well as higher, triggers the
            // update dialog.
            if (code != getVersionCode()) {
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

/**
 * Created as a field, so it binds to the looper of the thread that constructs the fragment;
 * CheckVersionTask posts here so the dialog and toasts run on that thread.
 */
Handler mHandler = new Handler() {
    @Override
    public void dispatchMessage(Message msg) {
        // 3 opens the update dialog, 4 reports a failed update check, 5 and 7 show download and
        // rescan messages, and other codes are ignored.
        switch (msg.what) {
            case 3:
                //对话框通知用户升级程序
                showUpdataDialog();
                break;
            case 4:
                //获取更新信息失败
                Toast.makeText(getActivity(), "获取服务器更新信息失败", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                //下载apk失败
                Toast.makeText(getActivity(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(getActivity(), "当前有新版本，请去扫描二维码重新下载", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
};

/**
 * 获取当前客户端版本信息
 */
private int getVersionCode() {
    // Returns 0 when the package lookup fails, which then differs from any nonzero server version.
    int verCode = 0;
    PackageManager pm = context.getPackageManager();
    try {
        PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        verCode = packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
    return verCode;
}

//权限
private void requestRxPermissions() {
    // A fresh RxPermissions is built here instead of reusing the field; only a granted result
    // proceeds to deleteAPKFile, and a denial ends the update flow silently.
    RxPermissions rxPermissions = new RxPermissions(getActivity());
    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
        @Override
        public void accept(Permission permission) throws Exception {
            if (permission.granted) {//用户已经同意该权限
                deleteAPKFile();
            } else if (permission.shouldShowRequestPermissionRationale) {//用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时。还会提示请求权限的对话框
            }
        }
    });
}


}
