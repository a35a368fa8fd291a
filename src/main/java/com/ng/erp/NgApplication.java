/*
 * Application subclass that holds process-wide state. onCreate stores the instance returned by
 * getInstance and creates an empty LoginInfo, which other screens read for user id and account
 * type. It keeps a list of activities, newest first, so finishAllActivity can finish each tracked
 * one, and exitApp does that and then ends the process. getInstance returns null until onCreate
 * has run.
 */
package com.ng.erp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ng.erp.dao.LoginInfo;
import com.ng.erp.dao.UserInfo;
import com.ng.erp.util.MobileResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NgApplication extends Application {
	public LoginInfo LoginInfo;
	public UserInfo UserInfo;
	private List<Activity> activityList = new ArrayList<Activity>();
	private static NgApplication instance;
	private Activity homeActivity= null;

	public static NgApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	public List<Activity> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<Activity> activityList) {
		// Replaces the tracked list itself; later add and remove calls act on the new list.
		this.activityList = activityList;
	}

	public UserInfo getUserInfo() {
		// Created lazily so the getter never returns null, even before setUserInfo is called.
		if (UserInfo == null) {
			UserInfo = new UserInfo();
		}
		return UserInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		UserInfo = userInfo;
	}

	public void addActivity(Activity activity) {
		// An activity already in the list is not added twice, and a new one goes to index 0.
		if (!activityList.contains(activity)) {
			activityList.add(0,activity);
		}
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		LoginInfo = new LoginInfo();
		init();


	}

  public Activity getHomeActivity() {
    return homeActivity;
  }

  public void setHomeActivity(Activity homeActivity) {
    this.homeActivity = homeActivity;
  }

  private void init() {
		try {
			// Looks through running processes for the entry whose pid matches this process.
			int pid = android.os.Process.myPid();

			ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

			// 查找当前进程
			for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {

				if (appProcess.pid == pid) {

					String processName = appProcess.processName;
					break;

				}
			}

		} catch (Exception e) {
			// Any failure while querying running processes is only logged, so application startup
			// continues.
			Log.e("e",e.toString());
		}

	}

	/**
	 * Returns the process name of the entry whose pid equals pID, or null if none matches. An
	 * entry whose name is not an installed package makes getApplicationInfo throw, so that entry
	 * is skipped and null can result.
	 */
	private String getAppName(int pID) {
		String processName = null;

		ActivityManager am =(ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		List l = am.getRunningAppProcesses();

		Iterator i = l.iterator();

		PackageManager pm = this.getApplicationContext().getPackageManager();

		while(i.hasNext()){

			ActivityManager.RunningAppProcessInfo info =(ActivityManager.RunningAppProcessInfo)(i.next());

			try{
				if(info.pid != pID){
				continue;
			}

				CharSequence c = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));

				processName = info.processName;

				return processName;

			}catch(Exception e){
			}
		}
		return processName;
	}
	/**
	 * 退出应用程序
	 */
	public void finishAllActivity() {

		// Finishes each non-null tracked activity, then empties the list so finished activities
		// are no longer held.
		for (int i = 0; i < activityList.size(); i++) {
			if (null != activityList.get(i)) {
				activityList.get(i).finish();
			}
		}
		activityList.clear();

	}
	public String getPlantOssUrl(){

		// Reads the value stored under the "plant_oss" key through MobileResource;
		// getPlantDomainUrl does the same with "plant_domain".
		return MobileResource.getInstance(getApplicationContext()).getString("plant_oss");
	}
	public String getPlantDomainUrl(){

		return MobileResource.getInstance(getApplicationContext()).getString("plant_domain");
	}
	/**
	 * 退出应用
	 */
	public void exitApp() {
		try {
			finishAllActivity();
			// Runs after every tracked activity has been finished, ending the process with status
			// 0.
			System.exit(0);// 正常退出App
		} catch (Exception e) {
		}
	}
}
