/*
 * Lets the user write a daily log entry with up to nine photos and send it to the server, either
 * as a new entry or, when started with ftype 1, as an edit of the entry named by doldId, whose
 * saved text and images are loaded first. Photos come from the gallery or the camera through
 * TakePhoto, are compressed and appended to imgList, which the grid adapter shows. On submit,
 * local photos are uploaded to OSS with the credentials fetched by getOssKey and their keys
 * collected in pics. When imageCount reaches the size of imgList, mHandler runs UpdateDayLog,
 * which posts the text and the comma-joined keys.
 */
package com.ng.erp.Journal;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.compress.CompressImageImpl;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.dao.LoginInfo;
import com.ng.erp.dao.OrderDayInfo;
import com.ng.erp.dao.OssDao;
import com.ng.erp.dao.Timages;
import com.ng.erp.entity.DayOrderPost;
import com.ng.erp.entity.OssPost;
import com.ng.erp.entity.UpdateDayLog;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.util.CommonUtil;
import com.ng.erp.util.StatusBarUtil;
import com.ng.erp.util.Utils;
import com.ng.erp.view.scroll_gridview;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the grid adapter's callback for removing an image and opening the pick menu, and as
 * the TakePhoto result and permission listener.
 */
public class JournalActivity extends TakePhotoActivity implements FreshImgCallBack,
		View.OnClickListener, TakePhoto.TakeResultListener,InvokeListener{

	@BindView(R.id.back_btn)
	ImageView iv_back;
	@BindView(R.id.et_profile)
	EditText et_profile;
	@BindView(R.id.bt_commit)
	Button bt_commit;
	@BindView(R.id.tv_top)
	TextView tv_top;
	@BindView(R.id.gvImage)
	scroll_gridview gvImage;

	private PopupWindow mpopupWindow;
	private View popview;
	private Button localPic;
	private Button openCamera;
	private Button cancel;
	private Context context;

	ProgressDialog progressDialog;

	/**
	 * Images accounted for in the current submit, uploaded or not; uploadPic resets it to 0 and
	 * posts the log when it equals the size of imgList.
	 */
	public int imageCount = 0;
	/**
	 * Grid contents, shared with the adapter; picking stops adding once it holds maxImgSize
	 * entries.
	 */
	ArrayList<Timages> imgList = new ArrayList<>();
	private int maxImgSize = 9;
	private AdapterCommentImage adapter;

	/**
	 * OSS key of the most recently started upload, overwritten for each image.
	 */
	private String key;
	/**
	 * Keys and kept paths sent as the log's images; filled during a submit and cleared whenever
	 * the grid changes, so the next submit uploads again.
	 */
	private List<String> pics = new ArrayList<>();

	/**
	 * Null until getOssKey's reply arrives; supplies endpoint, access keys and bucket for each
	 * upload.
	 */
	private OssDao ossDao;

	/**
	 * Steps of the progress dialog for one submit: one per image plus one for the log post.
	 */
	private int progressCount;

	private OrderDayInfo orderDayInfo;
	/**
	 * Entry id from the intent; sent by both OrderDay and UpdateDayLog.
	 */
	private String doldId="";
	/**
	 * 1 means edit an existing entry; any other value adds a new one.
	 */
	private int ftype=0;

	private TakePhoto takePhoto;

	/**
	 * Null until the delayed runnable in initViews has run.
	 */
	RxPermissions rxPermissions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		String brand = android.os.Build.BRAND;
		// A window feature must be requested before setContentView adds content, so this runs
		// first.
		if (!Utils.canNoTitle()){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// The device brand picks which of two StatusBarUtil helpers sets a light status bar.
		if (brand.equalsIgnoreCase("Xiaomi")){
			StatusBarUtil.MIUISetStatusBarLightMode(this, true);
		}else{
			StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(),true);
		}
		context = this;
		com.ng.erp.NgApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journal);
		// doldId is null when the extra is absent; ftype defaults to 0.
		doldId=getIntent().getStringExtra("doldId");
		ftype=getIntent().getIntExtra("ftype",0);
		ButterKnife.bind(this);
		context=this;
		initViews();
	}

	private void initViews() {
		iv_back.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(this);
		bt_commit.setOnClickListener(this);
		initImage();
		initPopMenu();

		// Edit mode changes the button text and loads the saved entry into the form.
		if (ftype==1){
			bt_commit.setText("确认修改");
			OrderDay();
		}else{
			bt_commit.setText("确认添加");
		}
		tv_top.setText("编辑日志");
		// Builds rxPermissions 100 ms later on the main thread; the pick menu's buttons use it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				//相机
				rxPermissions=new RxPermissions((Activity)context);
			}
		}, 100);
	}

	private void initImage() {
		// The adapter shares imgList, so entries added or removed here show after queryData.
		adapter = new AdapterCommentImage(this, imgList, maxImgSize);
		adapter.setImgShowFresh(this);
		gvImage.setAdapter(adapter);
		// Asks for OSS credentials early, so they are usually present by the time the user
		// submits.
		getOssKey();
	}

	/**
	 * Stores the fetched entry and fills the form; errors are ignored and the form stays empty.
	 */
	HttpOnNextListener OrderDayListener=new HttpOnNextListener<OrderDayInfo>() {
		@Override
		public void onNext(OrderDayInfo orderDayInfo) {
			JournalActivity.this.orderDayInfo =orderDayInfo;
			initData();
		}
		@Override
		public void onError() {

		}
	};

	/**
	 * Puts the saved text in the editor, appends each saved image URL to imgList as an HTTP entry
	 * and refreshes the grid.
	 */
	private void initData(){
		et_profile.setText(orderDayInfo.getContent());
		List<String> list=orderDayInfo.getImages();
		for (int i=0;i<list.size();i++){
			Timages image=new Timages(
					list.get(i).toString(),
					Timages.FromType.HTTP,0);
			imgList.add(image);
		}
		adapter.queryData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.bt_commit:
				uploadPic();
				break;
			case R.id.bt_localPic:
				// Gallery: asks for storage read permission, then picks at most the free slots,
				// e.g. 9 - 4 = 5 with four images shown; with a full grid nothing is picked but
				// the menu still closes.
				rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
						.subscribe(new Consumer<Permission>() {
							@Override
							public void accept(Permission permission) throws Exception {
								if (permission.granted) {
									int count = maxImgSize - imgList.size();
									if (count > 0) {
										takePhoto.onPickMultiple(count);
									}
									mpopupWindow.dismiss();
									mpopupWindow.dismiss();
								} else if (permission.shouldShowRequestPermissionRationale) {
									ShowToast("未获取到拍照权限");
								} else {
									ShowToast("未获取到拍照权限并不在提示获取权限，请手动设置打开权限");
								}
							}
						});
				break;
			case R.id.bt_openCamera:
				// Camera: after permission, captures into a new file named by the current millis
				// under getSDPath()/temp, creating that folder first; with nine images a toast is
				// shown instead.
				rxPermissions.requestEach(Manifest.permission.CAMERA)
						.subscribe(new Consumer<Permission>() {
							@Override
							public void accept(Permission permission) throws Exception {
								if (permission.granted) {
									if (imgList.size() < maxImgSize) {
										File file = new File(getSDPath(), "/temp/" + System.currentTimeMillis() + ".jpg");
										if (!file.getParentFile().exists()) {
											file.getParentFile().mkdirs();
										}

										Uri imageUri = Uri.fromFile(file);
										takePhoto.onPickFromCapture(imageUri);
									} else {
										Toast.makeText(JournalActivity.this.context, "最多只能选择九张图片", Toast.LENGTH_SHORT).show();
									}
									mpopupWindow.dismiss();
								} else if (permission.shouldShowRequestPermissionRationale) {
									ShowToast("未获取到拍照权限");
								} else {
									ShowToast("未获取到拍照权限并不在提示获取权限，请手动设置打开权限");
								}
							}
						});
				break;
			default:
				break;
		}
	}

	public void ShowToast(String meg) {
		Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Posts doldId and a timestamp, encoded by CommonUtil.ECDEPost, through HttpManager;
	 * OrderDayListener handles the reply.
	 */
	public void OrderDay() {
		HashMap<String, String> StringMap = new HashMap<>();
		StringMap.put("doldId", doldId);
		StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
		String json = CommonUtil.ECDEPost(StringMap);

		DayOrderPost dayOrderPost = new DayOrderPost(
				new ProgressSubscriber<>(OrderDayListener, this), json);
		HttpManager.getInstance().doHttpDeal(dayOrderPost);
	}

	/**
	 * Posts the log: editor text, user id, doldId, a type derived from the account type, the
	 * joined pics and a timestamp, all encoded by CommonUtil.ECDEPost.
	 */
	public void UpdateDayLog() {
		String remark = et_profile.getText().toString();
		LoginInfo loginInfo = NgApplication.getInstance().LoginInfo;
		//用户id
		String id = loginInfo.getUserId();
		HashMap<String, String> StringMap = new HashMap<>();
		int accountType = NgApplication.getInstance().LoginInfo.getAccountType();
		String type = "";
		// Account type 2 sends type "1", 4 sends "2", and any other value sends an empty type.
		if (accountType == 2) {
			type = "1";
		} else if (accountType == 4) {
			type = "2";
		}

		String images = "";
		// Example: pics [a, b] builds "a,b," and the trailing comma is cut to give "a,b"; with no
		// pics, images stays empty.
		if (pics.size() != 0) {
			for (int i = 0; i < pics.size(); i++) {
				images = images + pics.get(i) + ",";
			}
			try {
				images = images.substring(0, images.length() - 1);
			} catch (Exception e) {

			}
		}
		StringMap.put("doldId", doldId);
		StringMap.put("personId", id);
		StringMap.put("images", images);
		StringMap.put("type", type);
		StringMap.put("content", remark);
		StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
		String json = CommonUtil.ECDEPost(StringMap);

		UpdateDayLog updateDayLog = new UpdateDayLog(
				new ProgressSubscriber<>(new HttpOnNextListener() {
					@Override
					public void onNext(Object o) {
						// Passing progressCount makes incrementProgress close the dialog.
						incrementProgress(progressCount);
						// In edit mode RESULT_OK tells the calling screen the entry changed.
						if (ftype==1){
							Intent intent=new Intent();
							setResult(RESULT_OK,intent);
						}
						ShowToast("编辑成功");
						finish();
					}

					@Override
					public void onError() {
						ShowToast("提交失败");
						// Closes the dialog but keeps the screen open so the user can submit
						// again.
						incrementProgress(progressCount);
					}
				}, this,false,false), json);
		HttpManager.getInstance().doHttpDeal(updateDayLog);
	}


	/**
	 * Removes the grid entry and the keys of the last pass, so the next submit uploads the grid as
	 * it is now.
	 */
	@Override
	public void updateGvImgShow(int position) {
		imgList.remove(position);
		pics.clear();
		adapter.queryData();
	}

	@Override
	public void openGallery() {
		// Hides the soft keyboard so it does not cover the pick menu shown at the bottom.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_profile.getWindowToken(), 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mpopupWindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
			mpopupWindow.update();
		} else {
			mpopupWindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
			mpopupWindow.update();
		}
	}

	@Override
	public void previewImg(int position) {

	}

	@Override
	public void takeSuccess(TResult result) {
		// Luban compression with the given maximum size; the compressed files, not the originals,
		// are what the grid shows and uploadPic sends.
		LubanOptions option = new LubanOptions.Builder()
				.setMaxSize(102400)      //设置的压缩后的大小
				.create();
		CompressConfig config = CompressConfig.ofLuban(option);
		try {
			String path = result.getImages().get(0).getOriginalPath();
			// A path outside storage/emulated/0 that is no file has its folder swapped for
			// storage/emulated/0/temp, e.g. /data/x/a.jpg becomes storage/emulated/0/temp/a.jpg;
			// a file that exists, such as one on a memory card, keeps its path.
			// Any exception here, such as an empty image list or a path with no slash, is
			// swallowed and compression still runs.
			if(path != null && !path.contains("storage/emulated/0") && !new File(path).isFile()){
				String dirPath = path.substring(0, path.lastIndexOf("/"));
				path = path.replace(dirPath, "storage/emulated/0/temp");
			}
			result.getImages().get(0).setOriginalPath(path);
		} catch (Exception e) {
		}
		CompressImageImpl.of(context, config, result.getImages(),new CompressImage.CompressListener() {
			@Override
			public void onCompressSuccess(ArrayList<TImage> images) {
				for (int i = 0; i < images.size(); i++) {
					String imgPath = images.get(i).getCompressPath();
					imgList.add(new Timages(imgPath, Timages.FromType.OTHER, 0));
				}
				pics.clear();
				Message message = new Message();
				message.what = 0;
				mHandlers.sendMessage(message);
			}

			@Override
			public void onCompressFailed(ArrayList<TImage> images, String msg) {
				// The images are still appended with whatever compress path they carry; uploadPic
				// counts entries with a null path without sending them.
				for (int i = 0; i < images.size(); i++) {
					String imgPath = images.get(i).getCompressPath();
					imgList.add(new Timages(imgPath, Timages.FromType.OTHER, 0));
				}
				pics.clear();
			}
		}).compress();
	}

	/**
	 * Builds the TakePhoto instance once, wrapping TakePhotoImpl in TakePhotoInvocationHandler
	 * bound to this activity, and returns the same one afterwards.
	 */
	@Override
	public TakePhoto getTakePhoto() {
		if (takePhoto == null) {
			takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
					.bind(new TakePhotoImpl(this, this));
		}
		return takePhoto;
	}

	/**
	 * Message 0 refreshes the grid; the handler is created with the activity, so it runs on the
	 * main thread.
	 */
	public Handler mHandlers = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					adapter.queryData();
					break;
			}
		}

		;
	};

	/**
	 * Closes the pick menu; used for the cancel button and for taps on the dimmed background.
	 */
	View.OnClickListener dismissClick = new View.OnClickListener() {
		public void onClick(View v) {
			mpopupWindow.dismiss();
		}
	};

	/**
	 * Requests credentials only while ossDao is null; an error leaves it null, so uploadPic asks
	 * again.
	 */
	public void getOssKey() {
		HttpManager httpManager = HttpManager.getInstance();
		if (ossDao == null) {
			HashMap<String, String> StringMap = new HashMap<>();
			StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
			String json = CommonUtil.ECDEPost(StringMap);

			OssPost ossPost = new OssPost(new ProgressSubscriber<>(new HttpOnNextListener<OssDao>() {
				@Override
				public void onNext(OssDao ossDao) {
					JournalActivity.this.ossDao = ossDao;
				}

				@Override
				public void onError() {

				}
			}, this), json);
			httpManager.doHttpDeal(ossPost);
		}
	}

	/**
	 * Checks that text, at least one image and OSS credentials are present, then sends or keeps
	 * each image and finally posts the log.
	 */
	private void uploadPic() {
		String remark = et_profile.getText().toString();
		if (remark.length() < 1) {
			ShowToast("您还未填写日志");
			return;
		}

		if (imgList.size() == 0) {
			ShowToast("您还未拍摄日志图片");
			return;
		}

		// The photos go to OSS with the keys of getOssKey: until they have come, it is asked again.
		if (ossDao == null) {
			getOssKey();
			ShowToast("正在获取上传信息，请稍后再提交");
			return;
		}

		imageCount = 0;
		// When pics already holds one entry per image, as after a submit whose every image was
		// handled, nothing is uploaded and the log is posted at once through mHandler.
		if (imgList.size() == 0 || pics.size() == imgList.size()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				}
			}).start();
		} else {
			// Example: three images give four steps, three of them per image and the last one for
			// the log post.
			progressCount = imgList.size() + 1;
			initProgress(progressCount);
			pics.clear();
			for (int i = 0; i < imgList.size(); i++) {
				String imagePath = imgList.get(i).getCompressPath();

				// Null paths (a photo that could not be compressed) are not sent, but counted.
				if (imagePath == null) {
					imageCount++;
					if (imageCount == imgList.size()) {
						mHandler.sendEmptyMessage(1);
					}
					continue;
				}


				// Paths with "luban" after the first character, or "storage" anywhere, are local
				// files and are uploaded; any other path is kept in pics as it stands.
				if (imagePath.indexOf("luban") > 0 || imagePath.indexOf("storage") >= 0) {
					String userId = NgApplication.getInstance().LoginInfo.getUserId();
					String endpoint = ossDao.getEndpoint();
					String accessKeyId = ossDao.getAccessKeyId();
					String accessKeySecret = ossDao.getAccessKeySecret();
					String bucketName = ossDao.getBucketName();
					// Key = "images/user/er" + userId + (current millis + i) + ".jpg", so photos sent
					// in the same millisecond get keys of their own. It is added to pics before
					// the upload finishes.
					key = "images/user/er" + userId + (Calendar.getInstance().getTimeInMillis() + i) + ".jpg";
					pics.add(key);
					PutObjectRequest put = new PutObjectRequest(bucketName, key, imagePath);
					put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
						@Override
						public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

						}
					});
					OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
					// A new OSS client is built for each image from the fetched endpoint and keys.
					OSS oss = new OSSClient(context, endpoint, credentialProvider);
					oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
						@Override
						public void onSuccess(PutObjectRequest request, PutObjectResult result) {
							// OSS calls back on its own threads: the count, the bar and the toast
							// go to the UI thread, one callback after another.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									imageCount++;
									incrementProgress(1);
									if (imageCount == imgList.size()) {
										// Once every image is accounted for, message 1 goes to
										// mHandler, which runs UpdateDayLog on the main thread.
										new Thread(new Runnable() {
											@Override
											public void run() {
												Message message = new Message();
												message.what = 1;
												mHandler.sendMessage(message);
											}
										}).start();
									}
								}
							});
						}

						@Override
						public void onFailure(PutObjectRequest request, final ClientException clientException, ServiceException serviceException) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									imageCount++;
									incrementProgress(1);
									if (imageCount == imgList.size()) {
										new Thread(new Runnable() {
											@Override
											public void run() {
												Message message = new Message();
												message.what = 1;
												mHandler.sendMessage(message);
											}
										}).start();
									}
									if (clientException != null) {
										clientException.printStackTrace();
									}
									Toast.makeText(JournalActivity.this.context, "一张图片上传失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
					});
				} else {
					// A kept path counts at once, and can itself be the last one needed to post
					// the log.
					pics.add(imagePath);
					imageCount++;
					incrementProgress(1);
					if (imageCount == imgList.size()) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								Message message = new Message();
								message.what = 1;
								mHandler.sendMessage(message);
							}
						}).start();
					}
				}
			}
		}
	}

	/**
	 * Message 1 runs UpdateDayLog on the main thread, where imageCount and pics are updated.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					UpdateDayLog();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Builds the pick menu: the gallery and camera buttons go to onClick, while cancel and the
	 * background close it. The window itself is made once, full-screen and focusable, and gets the
	 * new view on each call.
	 */
	private void initPopMenu() {
		//获取试图
		popview = View.inflate(context, R.layout.layout_dialog_selectpic, null);
		localPic = (Button) popview.findViewById(R.id.bt_localPic);
		openCamera = (Button) popview.findViewById(R.id.bt_openCamera);
		cancel = (Button) popview.findViewById(R.id.bt_cancel);

		View bg_view = popview.findViewById(R.id.bg_view);
		// Alpha 40 of 255 only lightly dims the screen behind the menu.
		bg_view.getBackground().setAlpha(40);
		cancel.setOnClickListener(dismissClick);

		popview.setOnClickListener(dismissClick);
		popview.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));

		LinearLayout ll_popup = (LinearLayout) popview.findViewById(R.id.pop_layout);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));

		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(context);
			mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}

		localPic.setOnClickListener(this);
		openCamera.setOnClickListener(this);
		mpopupWindow.setContentView(popview);
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise the app's cache folder; the
	 * camera file is placed under it.
	 */
	public String getSDPath() {
		String dir = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			dir = Environment.getExternalStorageDirectory().toString();
		} else {
			dir = context.getCacheDir().getAbsolutePath();
		}
		return dir;
	}

	/**
	 * Shows a horizontal bar with max steps; back cancels it, a touch outside does not.
	 */
	public void initProgress(int max) {
		//创建ProgressDialog对象
		progressDialog = new ProgressDialog(this);
		//设置进度条风格，风格为长形，有刻度的
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIcon(R.mipmap.ic_launcher);
		progressDialog.setTitle("提示");
		//设置ProgressDialog 进度条最大值
		progressDialog.setMax(max);
		//设置ProgressDialog 的提示信息
		progressDialog.setMessage("图片及数据提交中...");
		progressDialog.show();
	}

	/**
	 * Closes the dialog only when the step equals progressCount; as imgList is non-empty during
	 * uploads, progressCount is at least 2, so the per-image steps of 1 never close it and only
	 * UpdateDayLog's final call does.
	 */
	public void incrementProgress(int increment) {
		progressDialog.incrementProgressBy(increment);
		if (increment == progressCount) {
			progressDialog.dismiss();
		}
	}


}
