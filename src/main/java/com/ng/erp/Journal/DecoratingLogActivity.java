/*
 * Shows one decorating log entry selected by the "doldId" extra. OrderDay posts a query, and
 * OrderDayListener stores the returned OrderDayInfo and calls initData to bind images, comments,
 * stage icon and text. Posting a comment or returning from JournalActivity sends message 1 to
 * handler, which runs OrderDay again so the screen rebinds with fresh data. The comment input bar
 * is visible only while the soft keyboard is up and is pushed above it by the keyboard height. The
 * JournalActivity button depends on the "isCheck" extra matched against the logged-in account
 * type.
 */
package com.ng.erp.Journal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.Journal.adapter.AdapterComment;
import com.ng.erp.Journal.adapter.LogWordAdapter;
import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.dao.LoginInfo;
import com.ng.erp.dao.OrderDayInfo;
import com.ng.erp.dao.comment;
import com.ng.erp.entity.DayCommentPost;
import com.ng.erp.entity.DayOrderPost;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.util.CommonUtil;
import com.ng.erp.util.SoftKeyBoardListener;
import com.ng.erp.view.scroll_gridview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DecoratingLogActivity extends BaseActivity {
  @BindView(R.id.iv_icon)
  ImageView iv_icon;//时间轴图标
  @BindView(R.id.tv_levalname)
  TextView tv_levalname;//阶段名称
  @BindView(R.id.tv_time)
  TextView tv_time;//日志日期
  @BindView(R.id.tv_log)
  TextView tv_log;//日志内容
  @BindView(R.id.grid_log_pic)
  scroll_gridview grid_log_pic;//装修日志图片
  @BindView(R.id.recycleView_log_leave)
  RecyclerView recycleView_log_leave;//日志留言
  @BindView(R.id.tv_leave_word)
  TextView tv_leave_word;//评论编辑
  @BindView(R.id.tv_comment)
  TextView tv_comment;//评论按钮
  @BindView(R.id.back_btn)
  ImageView iv_back;//返回按钮
  @BindView(R.id.error_content)
  RelativeLayout error_content;//错误视图
  @BindView(R.id.tv_top)
  TextView tv_top;//title
  @BindView(R.id.bg_view)
  View bg_view;                                               //阴影
  @BindView(R.id.tv_content_num)
  TextView tv_content_num;                                     //输入内容字数
  @BindView(R.id.commentLinear)
  LinearLayout commentLinear;                                   //评论布局
  @BindView(R.id.commentButton)
  Button commentButton;                                       //评论布局确定按钮
  @BindView(R.id.commentEdit)
  EditText commentEdit;                                        //评论文本框
  AdapterComment adapterComment;
  LogWordAdapter logWordAdapter;
  private OrderDayInfo orderDayInfo;
  int SoftKeyHeight = 0;
  /**
   * Upper limit on comment length; the watcher cuts longer text back to this many characters.
   */
  int MAX_NUM = 150;
  private String doldId="";
  private String isCheck;
  /**
   * Holds the trimmed text from the last hasCommentText check.
   */
  String comment = "";
  List<comment> list = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dec_log);
    ButterKnife.bind(this);
    doldId=getIntent().getStringExtra("doldId");
    isCheck=getIntent().getStringExtra("isCheck");
    commentEdit.addTextChangedListener(watcher);
    // An alpha of 200 out of 255 makes the shadow background partly translucent.
    bg_view.getBackground().setAlpha(200);
    getKeyBoard();
    tv_leave_word.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onFocusChange(true);
      }
    });

    // The entry's content is bound later, in initData, once OrderDayListener receives the
    // response.
    OrderDay();

    iv_back.setVisibility(View.VISIBLE);
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    tv_top.setText("装修日志");
    RecyclerView.LayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    recycleView_log_leave.setLayoutManager(manager);
    recycleView_log_leave.setNestedScrollingEnabled(false);
    recycleView_log_leave.setHasFixedSize(true);
    int accountType = NgApplication.getInstance().LoginInfo.getAccountType();
    // The button shows only for isCheck "1" with account type 2, or isCheck "2" with account type
    // 4. For example, isCheck "1" with account type 4, or a missing isCheck, hides it.
    if (isCheck != null && ( (isCheck.equals("1") && accountType==2) || (isCheck.equals("2") && accountType==4) ) ){
      tv_comment.setVisibility(View.VISIBLE);
    }else{
      tv_comment.setVisibility(View.GONE);
    }

  }

  private void initData() {
    // Each reload builds new adapters from the latest entry, replacing those from the previous
    // load.
    adapterComment = new AdapterComment(context, orderDayInfo.getImages());
    grid_log_pic.setAdapter(adapterComment);

    //  留言
    logWordAdapter = new LogWordAdapter(R.layout.item_log_leave_word, orderDayInfo.getCommentList());
    recycleView_log_leave.setAdapter(logWordAdapter);
    tv_levalname.setText(orderDayInfo.getProgressName());
    tv_time.setText(orderDayInfo.getDoldDay() + "");
    tv_log.setText(orderDayInfo.getContent());
    if (orderDayInfo.getProgressName() != null) {
      // getDw calls indexOf on the name, so the icon is only set when a stage name exists.
      iv_icon.setImageDrawable(ContextCompat.getDrawable(context, getDw(orderDayInfo.getProgressName())));
    }
    // The error view appears when the log content is null or empty.
    if (orderDayInfo.getContent() != null && orderDayInfo.getContent().length() > 0) {
      error_content.setVisibility(View.GONE);
    } else {
      error_content.setVisibility(View.VISIBLE);
    }
    int accountType = NgApplication.getInstance().LoginInfo.getAccountType();
    // Applies the onCreate rule again now that the entry is known, and also requires getIsToday()
    // to be "2". This result replaces the visibility set in onCreate.
    if (orderDayInfo.getIsToday().equals("2") && isCheck != null && ( (isCheck.equals("1") && accountType==2) || (isCheck.equals("2") && accountType==4) ) ){
      tv_comment.setVisibility(View.VISIBLE);
    }else{
      tv_comment.setVisibility(View.GONE);
    }
    tv_comment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, JournalActivity.class);
        intent.putExtra("ftype",1);
        intent.putExtra("doldId",doldId);
        // Request code 0 is the one onActivityResult checks to trigger a reload.
        startActivityForResult(intent,0);
      }
    });
    commentButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (hasCommentText() ) {
          addDayComment();

          // After submitting, the keyboard is hidden, which also hides the comment bar through
          // keyBoardHide.
          onFocusChange(false);
        }
      }
    });
  }

  @Override
  protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The reload runs for any result code, including a cancelled JournalActivity.
    if (requestCode == 0) {
      Message message = new Message();
      message.what = 1;
      handler.sendMessage(message);
    }

  }

  /**
   * Message 1 re-queries the log entry. Both the comment callback and onActivityResult use this
   * path.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          OrderDay();
          break;
      }
    }

  };

  HttpOnNextListener OrderDayListener = new HttpOnNextListener<OrderDayInfo>() {

    @Override
    public void onNext(OrderDayInfo info) {
      // Every response replaces the stored entry and fully rebinds the screen.
      orderDayInfo = info;


      initData();
    }

    @Override
    public void onError() {

    }
  };


  private void onFocusChange(boolean hasFocus) {
    final boolean isFocus = hasFocus;
    (new Handler()).postDelayed(new Runnable() {
      public void run() {
        InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isFocus) {
          imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);


          // The edit box is made focusable and given focus so the keyboard input goes into it.
          commentEdit.setFocusable(true);
          commentEdit.setFocusableInTouchMode(true);
          commentEdit.requestFocus();
          commentEdit.findFocus();
        } else {
          imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        }
      }

    }, 100L);
  }


  //添加评论
  public void addDayComment() {
		HashMap<String, String> StringMap = new HashMap<String, String>();
		StringMap.put("doldId", doldId);
		LoginInfo info = NgApplication.getInstance().LoginInfo;
		StringMap.put("personId", info.getUserId());
		StringMap.put("content", commentEdit.getText().toString());

		// Account type maps to the comment type sent: 2 gives 2, 3 gives 5, 4 gives 3, and any
		// other value sends "0".
		int type=0;
		int accountType = info.getAccountType();
		if (accountType == 2) {
			type=2;

		}
		else if (accountType == 3) {
			type=5;

		}
		else if (accountType == 4) {
			type=3;
		}
		StringMap.put("type", ""+type);

		StringMap.put("timestamp", String.valueOf(Calendar.getInstance()
				.getTimeInMillis()));// 时间戳
		// The parameter map is passed through CommonUtil.ECDEPost, and the resulting string is the
		// body given to DayCommentPost.
		String json = CommonUtil.ECDEPost(StringMap);
		DayCommentPost s = new DayCommentPost(
				new ProgressSubscriber<>(
						new HttpOnNextListener<Object>() {

							@Override
							public void onNext(Object resultInfo) {
								// On success the input is cleared and the entry is reloaded so the
								// new comment appears in the list.
								commentEdit.setText("");
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
							}

							@Override
							public void onError() {

							}
						}, this), json);

		HttpManager.getInstance().doHttpDeal(s);
	}


   /*
    *   根据id查询日志
    */
  public void OrderDay() {
    HashMap<String, String> StringMap = new HashMap<String, String>();
    StringMap.put("doldId", doldId);
    StringMap.put("timestamp", String.valueOf(Calendar.getInstance()
            .getTimeInMillis()));// 时间戳
    String json = CommonUtil.ECDEPost(StringMap);
    // ProgressSubscriber wraps OrderDayListener with this activity, so results arrive in
    // OrderDayListener.onNext.
    DayOrderPost s = new DayOrderPost(
            new ProgressSubscriber<>(OrderDayListener, this), json);

    HttpManager.getInstance().doHttpDeal(s);
  }

  /**
   * Picks the timeline icon from keywords in the stage name, which must not be null. A name
   * containing "水电" gets the hydropower icon, and a name with no keyword keeps the default flag
   * icon.
   */
  public int getDw(String name) {
    int iconRes = R.drawable.pic_decpro_flag02;
    // The first matching keyword wins.
    if (name.indexOf("拆建") >= 0) {
      iconRes = R.drawable.pic_decpro_construction02;
    } else if (name.indexOf("水电") >= 0) {
      iconRes = R.drawable.pic_decpro_hydropower02;
    } else if (name.indexOf("泥木") >= 0) {
      iconRes = R.drawable.pic_decpro_wood02;
    } else if (name.indexOf("油漆") >= 0) {
      iconRes = R.drawable.pic_decpro_paint02;
    } else if (name.indexOf("竣工") >= 0) {
      iconRes = R.drawable.pic_decpro_completed02;
    }
    return iconRes;
  }

  TextWatcher watcher = new TextWatcher() {


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      Log.i("onTextChanged", s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Log.i("beforeTextChanged", s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
      Log.i("afterTextChanged", s.toString());
      int textnum = s.length();
      // If 160 characters are pasted, characters 150 to 159 are deleted and the counter reads
      // "150/150". The delete fires this watcher again, and that pass sees 150 characters and only
      // updates the counter.
      if (s.length() > MAX_NUM) {
        textnum = MAX_NUM;
        s.delete(MAX_NUM, s.length());
      }
      tv_content_num.setText(String.valueOf(textnum) + "/" + MAX_NUM);

    }

  };

  private boolean hasCommentText() {
    boolean hasText = false;
    comment = commentEdit.getText().toString().trim();
    // Whitespace-only input trims to empty, so it is rejected with a toast and nothing is sent.
    if (comment.equals("")) {
      Toast.makeText(getApplicationContext() , "评论不能为空" , Toast.LENGTH_SHORT).show();
    } else {
      hasText=true;
    }
    return hasText;
  }

  private void getKeyBoard() {

    SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

      @Override
      public void keyBoardShow(int height) {
        commentLinear.setVisibility(View.VISIBLE);
        SoftKeyHeight = height;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commentLinear.getLayoutParams();
        // A bottom margin equal to the keyboard height lifts the bar just above the keyboard. The
        // cast requires the bar's parent to be a RelativeLayout.
        lp.setMargins(0, 0, 0, height);
        commentLinear.setLayoutParams(lp);
      }

      @Override
      public void keyBoardHide(int height) {
        commentLinear.setVisibility(View.GONE);
      }
    });
  }


}
