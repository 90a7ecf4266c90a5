package com.velsanex.mobile.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.util.TextTransformer;
import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.StringCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login by phone number and SMS code. A six-digit code is checked and the login sent at once;
 * after it the contracts are loaded, the binding agreement is asked for when the server wants it,
 * and the screen finishes with the login result code.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneEditText;
    EditText codeEditText;
    CheckBox rememberCheckBox;
    Button sendCodeButton;
    boolean codeSent = false;
    // SMSPeriodGen.do may change the wait between two codes; sixty seconds until it answers.
    long periodTimeMillis = Constant.countdownSeconds * 1000;
    List<FiveTextBean> contractList = new ArrayList<FiveTextBean>();

    private Drawable sendCodeBackground;
    private ColorStateList sendCodeTextColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        initTitleLayout("登录");
        phoneEditText = (EditText) findViewById(R.id.login_phone);
        codeEditText = (EditText) findViewById(R.id.login_code);
        rememberCheckBox = (CheckBox) findViewById(R.id.login_remember);
        sendCodeButton = (Button) findViewById(R.id.login_send_code);
        sendCodeBackground = sendCodeButton.getBackground();
        sendCodeTextColor = sendCodeButton.getTextColors();
        sendCodeButton.setOnClickListener(this);
        codeEditText.addTextChangedListener(new LoginCodeWatcher(this));

        // The id is kept reversed, encoded and transformed (LoginResponseHandler).
        String userId = app.getStringPref("UserId");
        if (!TextUtils.isEmpty(userId)) {
            userId = new StringBuffer(userId).reverse().toString();
            phoneEditText.setText(TextTransformer.getInstance().restore(StringCodec.decode(userId)));
            rememberCheckBox.setChecked(true);
        }
        requestPost(Constant.baseUrl + Constant.smsPeriodPath, null, new PeriodTimeCallback(this));
    }

    /**
     * The send-code button: the number is checked before the code is asked for.
     */
    @Override
    public void onClick(View v) {
        String phone = phoneEditText.getText().toString().trim();
        if (!phone.matches(Constant.phonePattern)) {
            DialogUtils.showMessageDialog(baseActivity, "请输入正确的手机号码！", new ClearPhoneTextListener(this));
            return;
        }
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserId", phone);
        requestPost(Constant.baseUrl + Constant.smsCodePath, params, new SmsCodeResponseHandler(this));
    }

    /**
     * Called with six characters in the code field: the code is checked (SMSCodeVercode.do), then
     * login.do is sent with the same number and code.
     */
    void login(String phone, String code) {
        phone = phone.trim();
        if (!phone.matches(Constant.phonePattern)) {
            DialogUtils.showMessageDialog(baseActivity, "请输入正确的手机号码！", new ClearPhoneTextListener(this));
            return;
        }
        if (!code.matches("\\d{6}")) {
            DialogUtils.showMessageDialog(baseActivity, "验证码错误，请重新输入！", new ClearFieldCallback(this));
            return;
        }
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserId", phone);
        params.put("Password", code);
        requestPost(Constant.baseUrl + Constant.smsCodeVerifyPath, params, new CodeCheckCallback(params));
    }

    /**
     * After the login: the contracts are loaded, then continueAfterContracts follows.
     */
    void showTips(String isTips) {
        loadingDialog.show();
        requestPost(Constant.baseUrl + Constant.contractNoListPath, null, new ContractListHandler(this, isTips));
    }

    /**
     * IsTips "1" asks for the binding agreement first; otherwise the screen finishes.
     */
    void continueAfterContracts(String isTips) {
        if ("1".equals(isTips)) {
            DialogUtils.showConfirmDialog(baseActivity, "同意", "不同意", "绑定协议",
                    "您的手机号码将与您的贷款合同绑定，绑定后可使用本客户端查询贷款信息、办理相关业务。是否同意？",
                    new AgreementDialogCallback(this));
        } else {
            FinishActivity();
        }
    }

    @Override
    protected void onTouchListenner(int which) {
    }

    /**
     * Passes the code check to CheckResponseHandler and, when the code is right, sends login.do.
     */
    class CodeCheckCallback implements ResponseCallback {
        private final Map<String, String> params;
        private final CheckResponseHandler checkHandler = new CheckResponseHandler(LoginActivity.this);

        CodeCheckCallback(Map<String, String> params) {
            this.params = params;
        }

        @Override
        public void onSuccess(Object content) {
            checkHandler.onSuccess(content);
            loadingDialog.show();
            requestPost(Constant.baseUrl + Constant.loginPath, params, new LoginResponseHandler(LoginActivity.this));
        }

        @Override
        public void onError(Object err) {
            checkHandler.onError(err);
        }
    }

    /**
     * Counts down on the send-code button; at the end the button can be pressed again.
     */
    class CountdownTimer extends CountDownTimer {
        CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setTextColor(sendCodeTextColor);
            sendCodeButton.setBackgroundDrawable(sendCodeBackground);
            sendCodeButton.setClickable(true);
        }
    }
}
