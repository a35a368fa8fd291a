/*
 * Runs the login screen. It first tries a silent login with a token kept in SharedPreferences, and
 * otherwise shows a form where the user signs in with a phone number plus either an SMS code or a
 * password. Text watchers on the three inputs re-run check2 on every edit to restyle the login
 * button, while the click handler runs the stricter check1 or checkcode before sending a request.
 * Each login request builds a timestamped map, passes it through CommonUtil.ECDEPost and is sent
 * by HttpManager with the shared simpleOnNextListener, whose success path saves the account data
 * and opens the home screen. The field type is shared state read by check2, onClick and checkType.
 */
package com.ng.erp.login_register;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.activity.BaseActivity;
import com.ng.erp.dao.LoginInfo;
import com.ng.erp.entity.LoginPost;
import com.ng.erp.entity.sendSmsPost;
import com.ng.erp.home.HomeActivity;
import com.ng.erp.http.HttpManager;
import com.ng.erp.listener.HttpOnNextListener;
import com.ng.erp.subscribers.ProgressSubscriber;
import com.ng.erp.util.CommonUtil;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Handles clicks for every bound view itself through one switch on view id. The views only get
 * listeners once initViews runs.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_delete_phoen)
    ImageView iv_delete_phone;
    @BindView(R.id.iv_close_pwd)
    ImageView iv_close_pwd;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.forget_password)
    TextView forget_password;
    @BindView(R.id.tv_type_pwd)
    TextView tv_type_pwd;
    @BindView(R.id.tv_phones_s)
    TextView tv_phones_s;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.bt_sendSms)
    Button bt_sendSms;
    @BindView(R.id.layout_vcode)
    LinearLayout layout_vcode;
    @BindView(R.id.layout_pwd)
    LinearLayout layout_pwd;
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    HttpManager manager;
    /**
     * Tracks the password-visibility toggle. Each tap on iv_close_pwd acts on the current value
     * and then flips it.
     */
    boolean isChecked = false;
    // 0 = login with SMS code, 1 = login with password
    int type = 0;
    /**
     * Read from the launching intent. Any value other than 0 skips the token auto-login and shows
     * the form straight away.
     */
    int formeType = 0;
    /**
     * Bound to the "LoginInfo" preferences file in onCreate and again in setLoginInfo.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        manager = HttpManager.getInstance();
        formeType = getIntent().getIntExtra("formeType", 0);
        NgApplication application = NgApplication.getInstance();
        // Missing keys read as empty strings, so on a first launch the token is empty and the form
        // is shown.
        sp = getSharedPreferences("LoginInfo", MODE_PRIVATE);
        application.LoginInfo.setUserId(sp.getString("userId", ""));
        application.LoginInfo.setToken(sp.getString("token", ""));
        application.LoginInfo.setUserAccount(sp.getString("userAccount", ""));
        // Both conditions must hold: a saved token of at least one character and formeType 0.
        // While autoLogin runs, iv_loading stays visible and no listeners are attached; initViews
        // runs later only if the request fails.
        if (application.LoginInfo.getToken().length() > 0 && formeType == 0) {
            autoLogin(application.LoginInfo.getToken(), application.LoginInfo.getUserId());

        } else {
            iv_loading.setVisibility(View.GONE);
            initViews();
        }
    }

    /**
     * Attaches every listener. It runs from onCreate when auto-login is skipped, and from
     * simpleOnNextListener.onError after any failed login request.
     */
    void initViews() {
        back_btn.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        bt_sendSms.setOnClickListener(this);
        tv_type_pwd.setOnClickListener(this);
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear button only while the field has text.
                int num = phoneNum.getText().length();
                if (num == 0) {
                    iv_delete_phone.setVisibility(View.GONE);
                } else {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }
                String phone = phoneNum.getText().toString();
                String passWord = password.getText().toString();
                String code = verificationcode.getText().toString();
                // Every edit recomputes the button style. check2 also shows or hides the phone
                // hint, so the hint reacts as the user types.
                seCHECK(check2(phone, passWord, code));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int num = password.getText().length();
                if (num == 0) {
                    iv_close_pwd.setVisibility(View.GONE);
                } else {
                    iv_close_pwd.setVisibility(View.VISIBLE);
                }
                String phone = phoneNum.getText().toString();
                String passWord = password.getText().toString();
                String code = verificationcode.getText().toString();
                seCHECK(check2(phone, passWord, code));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Code edits only restyle the button; this field has no clear button.
                String phone = phoneNum.getText().toString();
                String passWord = password.getText().toString();
                String code = verificationcode.getText().toString();
                seCHECK(check2(phone, passWord, code));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        iv_delete_phone.setOnClickListener(this);
        iv_close_pwd.setOnClickListener(this);
    }

    /**
     * Only swaps the drawable. The button stays clickable either way, so onClick still validates
     * before sending, and both branches set white text.
     */
    public void seCHECK(boolean flag) {
        if (flag) {
            bt_login.setBackground(getResources().getDrawable(R.drawable.bt_color_selector_2));
            bt_login.setTextColor(getResources().getColor(R.color.white));
        } else {
            bt_login.setBackground(getResources().getDrawable(R.drawable.bt_color_selector));
            bt_login.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Type 0 shows the code row and hides the password row and the forget link. Any other value
     * does the reverse. The toggle label names the mode the user can switch to.
     */
    public void checkType(int type) {
        if (type == 0) {
            layout_vcode.setVisibility(View.VISIBLE);
            forget_password.setVisibility(View.GONE);
            layout_pwd.setVisibility(View.GONE);
            tv_type_pwd.setText("密码登录");
        } else {
            layout_vcode.setVisibility(View.GONE);
            layout_pwd.setVisibility(View.VISIBLE);
            forget_password.setVisibility(View.VISIBLE);
            tv_type_pwd.setText("短信登录");
        }
    }

    /**
     * Passes the mode argument 0 to LoginPost. The result arrives in simpleOnNextListener, like
     * the other login calls.
     */
    public void smsLogin(String phone, String code) {
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("userAccount", phone);
        StringMap.put("code", code);
        // Current time in epoch milliseconds, added to each request map before it is encoded.
        StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        String json = CommonUtil.ECDEPost(StringMap);
        LoginPost s = new LoginPost(new ProgressSubscriber<>(simpleOnNextListener, this), json, 0);
        manager.doHttpDeal(s);
    }

    /**
     * Uses the saved token and userId instead of user input, with mode argument 2. If it fails,
     * the form is built through onError.
     */
    public void autoLogin(String token, String userId) {
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("token", token);
        StringMap.put("userId", userId);
        StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        String json = CommonUtil.ECDEPost(StringMap);
        LoginPost s = new LoginPost(new ProgressSubscriber<>(simpleOnNextListener, this), json, 2);
        manager.doHttpDeal(s);
    }

    /**
     * Called only after check1 has accepted the phone and password, with mode argument 1.
     */
    public void accountLogin(String phone, String pwd) {
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("userAccount", phone);
        StringMap.put("password", pwd);
        StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        String json = CommonUtil.ECDEPost(StringMap);
        LoginPost s = new LoginPost(new ProgressSubscriber<>(simpleOnNextListener, this), json, 1);
        manager.doHttpDeal(s);
    }

    /**
     * Requests a code with a fixed type of "3". This call has its own listener instead of
     * simpleOnNextListener.
     */
    public void sendSms(String phone) {
        HashMap<String, String> StringMap = new HashMap<>();
        StringMap.put("userAccount", phone);
        StringMap.put("type", "3");
        StringMap.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        String json = CommonUtil.ECDEPost(StringMap);
        sendSmsPost s = new sendSmsPost(new ProgressSubscriber<>(new HttpOnNextListener() {
            @Override
            public void onNext(Object object) {
                // The 60-second lock on the send button starts only after the server answers
                // successfully. An error leaves the button usable at once.
                SmsCode(60000, 1000);
            }

            @Override
            public void onError() {
            }
        }, this), json);
        manager.doHttpDeal(s);
    }

    /**
     * totalMillis is the total duration and intervalMillis is the tick interval. With 60000 and 1000
     * the label counts down from about 60. For example, 45300 ms left shows "(45)" because the
     * division is integer.
     */
    private void SmsCode(int totalMillis, int intervalMillis) {
        // A new timer is made for each successful send. No reference is kept, so it cannot be
        // cancelled from elsewhere.
        CountDownTimer timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Re-applied on every tick. onFinish restores clickability, the label and the app
                // background color.
                bt_sendSms.setClickable(false);
                bt_sendSms.setBackgroundColor(Color.parseColor("#c7c7c7"));
                bt_sendSms.setText("重新获取(" + millisUntilFinished / intervalMillis + ")");
            }

            @Override
            public void onFinish() {
                bt_sendSms.setClickable(true);
                bt_sendSms.setText("获取验证码");
                bt_sendSms.setBackgroundColor(getResources().getColor(R.color.bg_app_public));
            }
        };
        timer.start();
    }

    /**
     * Created with the activity instance, so it exists before onCreate calls autoLogin.
     */
    HttpOnNextListener simpleOnNextListener = new HttpOnNextListener<LoginInfo>() {
        @Override
        public void onNext(LoginInfo info) {
            // Replaces the application-wide LoginInfo with the server result before it is
            // persisted.
            NgApplication.getInstance().LoginInfo = info;
            setLoginInfo(info);
        }

        @Override
        public void onError() {
            iv_loading.setVisibility(View.GONE);
            initViews();
        }
    };

    /**
     * Writes with commit, which blocks until the file is saved, so the values are on disk before
     * HomeActivity starts.
     */
    private void setLoginInfo(LoginInfo info) {
        sp = getSharedPreferences("LoginInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userId", info.getUserId());
        // Concatenating with an empty string turns a null account or token into the text "null"
        // instead of a null entry.
        editor.putString("userAccount", "" + info.getUserAccount());
        editor.putString("token", "" + info.getToken());
        editor.commit();
        startActivity(HomeActivity.class);
        // Ends this screen so that going back from home does not return to login.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_delete_phoen:
                phoneNum.setText("");
                break;
            case R.id.bt_sendSms:
                String phonea = phoneNum.getText().toString();
                // Sends only for exactly 11 characters that also pass checkPhoneNumber. Otherwise
                // the phone hint is shown.
                if (phonea.length() == 11 && CommonUtil.checkPhoneNumber(phonea)) {
                    sendSms(phonea);
                } else {
                    tv_phones_s.setVisibility(View.VISIBLE);
                    tv_phones_s.setText("   请输入11位手机号");
                }
                break;
            case R.id.bt_login:
                String phones = phoneNum.getText().toString();
                String passWords = password.getText().toString();
                String codes = verificationcode.getText().toString();

                // Type 1 uses password validation. Any other value takes the SMS path.
                if (type == 1) {
                    if (check1(phones, passWords)) {
                        accountLogin(phones, passWords);
                    }
                } else {
                    if (checkcode(phones, codes)) {
                        smsLogin(phones, codes);
                    }
                }
                break;
            case R.id.iv_close_pwd:
                // The first tap (isChecked false) applies PasswordTransformationMethod with eye02.
                // The next tap shows plain text with eye01, and the pattern alternates after that.
                if (isChecked) {
                    iv_close_pwd.setImageResource(R.drawable.eye01);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_close_pwd.setImageResource(R.drawable.eye02);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isChecked = !isChecked;
                break;
            case R.id.forget_password:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_type_pwd:
                String phone = phoneNum.getText().toString();
                String passWord = password.getText().toString();
                String code = verificationcode.getText().toString();
                // Type must flip before check2 runs, because check2 reads the field to decide
                // which input counts.
                if (type == 0) {
                    type = 1;
                } else {
                    type = 0;
                }
                // Example: with a valid phone, code "1234" and an empty password, the button is
                // highlighted in SMS mode. After the switch to password mode, check2 returns false
                // and the plain style returns.
                seCHECK(check2(phone, passWord, code));
                checkType(type);
                break;
        }
    }

    /**
     * Password rule: 8 to 20 characters inclusive and accepted by CommonUtil.regexName. A
     * 7-character password fails before the regex is checked. A bad phone shows the hint instead
     * of a toast.
     */
    public boolean check1(String phone, String pwd) {
        boolean isFlag = false;
        if (phone.length() == 11 && CommonUtil.checkPhoneNumber(phone)) {
            if (pwd.length() < 8 || pwd.length() > 20 || !CommonUtil.regexName(pwd)) {
                Toast.makeText(context, "密码格式不正确", Toast.LENGTH_SHORT).show();
            } else {
                isFlag = true;
            }
        } else {
            tv_phones_s.setVisibility(View.VISIBLE);
            tv_phones_s.setText("   请输入11位手机号");
        }
        return isFlag;
    }

    /**
     * Any non-empty code passes; length and content are left to the server.
     */
    public boolean checkcode(String phone, String code) {
        boolean isFlag = false;
        if (phone.length() == 11 && CommonUtil.checkPhoneNumber(phone)) {
            if (code.length() <= 0) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else {
                isFlag = true;
            }
        } else {
            tv_phones_s.setVisibility(View.VISIBLE);
            tv_phones_s.setText("   请输入11位手机号");
        }
        return isFlag;
    }

    /**
     * Applies the same rules as check1 and checkcode, picked by the type field, but shows no
     * toasts so it can run on each keystroke. It also hides the phone hint once the number is
     * valid.
     */
    public boolean check2(String phone, String pwd, String code) {
        boolean isFlag = false;
        if (phone.length() == 11 && CommonUtil.checkPhoneNumber(phone)) {
            tv_phones_s.setVisibility(View.GONE);
            if (type == 0) {
                if (code.length() > 0) {
                    isFlag = true;
                }
            } else {
                if (pwd.length() < 8 || pwd.length() > 20 || !CommonUtil.regexName(pwd)) {
                    isFlag = false;
                } else {
                    isFlag = true;
                }
            }
        } else {
            // The hint text is not set here, so it shows whatever label it already holds.
            tv_phones_s.setVisibility(View.VISIBLE);
        }
        return isFlag;
    }
}
