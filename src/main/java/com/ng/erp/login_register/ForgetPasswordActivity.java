/*
 * Screen for changing a password with an SMS code. The user enters a phone number and taps send;
 * the code request goes out, and a 60-second countdown locks the button only after the server
 * reports success. The user then enters the code and the new password twice. check validates these
 * locally before checkSms posts them. Both requests put their fields in a HashMap, turn it into a
 * string with CommonUtil.ECDEPost, and wrap it in a post object with a ProgressSubscriber whose
 * listener receives the result; HttpManager then sends it. The type extra read at creation decides
 * where the user goes after a successful change.
 */
package com.ng.erp.login_register;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.entity.editPwdPost;
import com.ng.erp.entity.sendSmsPost;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.util.CommonUtil;

import java.util.Calendar;
import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.iv_delete_phoen)
    ImageView iv_delete_phoen;
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.bt_sendSms)
    Button bt_sendSms;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;
    @BindView(R.id.et_pwd2)
    EditText et_pwd2;
    @BindView(R.id.bt_login)
    Button bt_login;

    /**
     * Read from the "type" intent extra, with 0 as the default. With 0 the screen simply closes
     * after a successful change; any other value also finishes the home activity and opens the
     * login screen.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binding must come after setContentView and before initViews, or the bound view fields
        // are still null when listeners are attached.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        initViews();
    }

    /**
     * Every control routes to onClick on this activity, which dispatches by view id.
     */
    private void initViews() {
        back_btn.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        bt_sendSms.setOnClickListener(this);
        iv_delete_phoen.setOnClickListener(this);
    }

    /**
     * Disables the send button for totalMillis and relabels it every intervalMillis.
     * With 60000 and 1000, 45000 ms left shows "(45)", because integer division drops partial
     * seconds.
     */
    private void SmsCode(int totalMillis, int intervalMillis) {
        new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick fires as soon as the timer starts, so the button is locked at
                // once. It stays unclickable until onFinish restores the label, colour and
                // clickability.
                bt_sendSms.setClickable(false);
                bt_sendSms.setText("(" + millisUntilFinished / intervalMillis +
                        ")");
                bt_sendSms.setBackgroundColor(Color.parseColor("#c7c7c7"));
            }

            @Override
            public void onFinish() {
                bt_sendSms.setClickable(true);
                bt_sendSms.setText("获取验证码");
                bt_sendSms.setBackgroundColor(getResources().getColor(R.color.bg_app_public));
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_delete_phoen://删除手机号
                String phoness = phoneNum.getText().toString();
                if (0 < phoness.length()) {
                    phoneNum.setText("");
                }
                break;
            case R.id.bt_sendSms:
                String phones = phoneNum.getText().toString();
                // Needs both exactly 11 characters and CommonUtil.checkPhoneNumber to pass;
                // otherwise only a toast appears and no request is sent.
                if (phones.length() == 11 && CommonUtil.checkPhoneNumber(phones)) {
                    sendSms(phones);
                } else {
                    Toast.makeText(context, "请输入11位手机号", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.bt_login:
                String phone = phoneNum.getText().toString();
                String code = verificationcode.getText().toString();
                String pwd1 = et_pwd1.getText().toString();
                String pwd2 = et_pwd2.getText().toString();
                // check shows its own toast for the first problem it finds, so a false result
                // needs no further handling here.
                if (check(phone, code, pwd1, pwd2)) {
                    checkSms(phone, code, pwd1, pwd2);
                }

                break;
            case R.id.iv_delete_phone:
                phoneNum.setText("");
                break;
            default:
                break;
        }
    }

    public void sendSms(String phone) {
        HttpManager manager = HttpManager.getInstance();
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("userAccount", phone);
        // Always sent as the fixed string "0", whatever the activity's own type field holds.
        StringMap.put("type", "0");
        // Current epoch time in milliseconds, as a decimal string.
        StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        String json = CommonUtil.ECDEPost(StringMap);
        // The raw listener type makes onNext take Object. The countdown starts only on success, so
        // if the request fails the button stays usable for a retry.
        sendSmsPost s = new sendSmsPost(new ProgressSubscriber<Object>(new HttpOnNextListener() {
            @Override
            public void onNext(Object result) {
                //验证码倒计时
                SmsCode(60000, 1000);

            }

            @Override
            public void onError() {

            }
        }, this), json);
        manager.doHttpDeal(s);
    }

    public void checkSms(String userAccount, String code, String pwd1, String pwd2) {
        HttpManager manager = HttpManager.getInstance();
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("userAccount", userAccount);
        // check has already required pwd1 and pwd2 to be equal, so the password and oldPassword
        // keys carry the same text.
        StringMap.put("password", pwd2);
        StringMap.put("oldPassword", pwd1);
        StringMap.put("code", code);
        StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        String json = CommonUtil.ECDEPost(StringMap);
        editPwdPost s = new editPwdPost(new ProgressSubscriber<Object>(new HttpOnNextListener() {
            @Override
            public void onNext(Object result) {
                Toast.makeText(context, "密码修改成功", Toast.LENGTH_SHORT).show();
                // With the default type 0, closing this screen returns the user to whatever screen
                // opened it.
                if (type == 0) {
                    finish();
                } else {
                    // Finishes the home activity held by NgApplication, then opens login and
                    // closes this screen, so neither stays open behind the login screen.
                    NgApplication.getInstance().getHomeActivity().finish();
                    startActivity(LoginActivity.class);
                    finish();
                }

            }

            @Override
            public void onError() {

            }
        }, this), json);
        manager.doHttpDeal(s);
    }

    /**
     * Tests the fields in a fixed order: phone, then code, first password, second password, and
     * finally equality. The first failure shows its toast and returns false. For example, an
     * 11-digit valid phone with an empty code shows the code prompt, even if both passwords are
     * also empty.
     */
    public boolean check(String phone, String code, String pwd1, String pwd2) {
        boolean valid = false;
        if (phone.length() == 11 && CommonUtil.checkPhoneNumber(phone)) {//如果为11位有效手机号 则看是否输入了验证码
            // A length check only, so a code of spaces passes and is left for the server to
            // reject.
            if (code.length() <= 0) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else if (pwd1.length() <= 0) {
                Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
            } else if (pwd2.length() <= 0) {
                Toast.makeText(context, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            } else if (!pwd1.equals(pwd2)) {
                Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            } else {
                valid = true;
            }
        } else {
            Toast.makeText(context, "请输入11位手机号", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }
}
