/*
 * Hosts the loan home screen: two six-item menu grids, a referral banner, a back button and a
 * login/logout button. Taps are delegated to LoanListItemListener, BusinessListItemListener and
 * OldFriendClickListener, which reach back into this page's members: app, loginButton, faqUrl and
 * the navigation helpers. Every menu action is gated on the app's login flag. When it is unset,
 * LoginActivity is launched with a callback that finishes the action afterwards. The login
 * button's image mirrors the flag and is updated by this page, the login callbacks and the logout
 * dialog.
 */
package com.velsanex.mobile.loan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.MenuGridAdapter;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.ui.LoginActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

import java.util.HashMap;

/**
 * 首页-我的功能点主页面
 */
public class MyLoanPage extends BaseActivity implements View.OnClickListener{

	private RelativeLayout oldFriendLayout;
	private GridView loanGrid;
	private GridView businessGrid;
	private Button headBackButton;
	/**
	 * Package-private so the listeners, login callbacks and logout dialog can switch its image
	 * between login_btn and logout_btn.
	 */
	Button loginButton;

	private ImageView logoImage;
	
	/**
	 * Icons and names are parallel arrays: index i of each fills grid cell i, and the grid
	 * listeners switch on the same index, so the arrays and the listener cases must be reordered
	 * together.
	 */
	private int[] loanIcons = new int[]{
		R.drawable.loan_icon_1,R.drawable.loan_icon_2,R.drawable.loan_icon_3,
		R.drawable.loan_icon_4,R.drawable.loan_icon_5,R.drawable.loan_icon_6
	};
	private int[] businessIcons= new int[]{
		R.drawable.business_icon_1,R.drawable.business_icon_2,R.drawable.business_icon_3,
		R.drawable.business_icon_4,R.drawable.business_icon_5,R.drawable.business_icon_6
	};
	
	private String[] loanMenuNames = new String[]{
		"贷款基本信息","还款信息","还款账户信息","还款计划及对账单","扣款明细","客户常见问题"	
	};
	
	private String[] businessMenuNames = new String[]{
		"提前还款","合同结清","上传保单","还款账户变更","发送资料申请","在线留言"	
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myloan);
		initViews();
	}
	
	public void initViews()
	{
		oldFriendLayout = (RelativeLayout)findViewById(R.id.rl_myloan_oldfriend);
		loanGrid = (GridView)findViewById(R.id.loan_gv);
		businessGrid = (GridView)findViewById(R.id.business_gv);
		headBackButton =(Button)findViewById(R.id.head_back);
		loginButton =(Button)findViewById(R.id.head_login);
		
		setViewClickEffect(headBackButton);
		setViewClickEffect(loginButton);

		headBackButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		// The starting image follows the app's login flag at creation, so returning to a logged-in
		// session shows the logout image.
		if(app.getLoggedIn()){
			loginButton.setBackgroundResource(R.drawable.logout_btn);
		}else{
			loginButton.setBackgroundResource(R.drawable.login_btn);
		}
		
		loanGrid.setAdapter(new MenuGridAdapter(baseActivity,loanIcons,loanMenuNames));
		businessGrid.setAdapter(new MenuGridAdapter(baseActivity,businessIcons,businessMenuNames));
		
		loanGrid.setOnItemClickListener(new LoanListItemListener(this));
		businessGrid.setOnItemClickListener(new BusinessListItemListener(this));
		oldFriendLayout.setOnClickListener(new OldFriendClickListener(this));
	}

	@Override
	protected void onTouchListenner(int keyCode) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.head_back:
			FinishActivity();
		break;
		case R.id.head_login:
			// When logged in, the button asks for confirmation before logging out; when logged
			// out, it starts login with a callback that only refreshes this button's image.
			if(app.getLoggedIn()){
				DialogUtils.showConfirmDialog(baseActivity, "退出","取消","提示","确定退出?",new LogoutConfirmListener(this));				
			}else{
				startActivityForResult(LoginActivity.class, null, new LoginRefreshCallback(this));
			}
		break;
		}
	}
	
	
	// URL of the FAQ page, passed to FAQuestionActivity
	String faqUrl;
	/**
	 * Wraps the URL under the key "url" for FAQuestionActivity; used both on a direct tap and
	 * after login.
	 */
	public static Bundle createUrlBundle(String url)
	{
		Bundle b=new Bundle();
		b.putString("url", url);
		return b;
	}
	
	// Posts to the given action and opens the target page whether the request succeeds or fails
	final void postAndStartActivity(String actionName,final Class<? extends Activity> targetClass)
	{
		// The request carries an empty parameter map. The path is Constant.baseUrl followed by the
		// action, e.g. baseUrl + "PrepaymentInfo.do".
		HashMap<String,String> params =new HashMap<String, String>();
		String path=Constant.baseUrl+actionName;
		requestPost(path, params, new PageRequestCallback(this,targetClass));
	}

}
