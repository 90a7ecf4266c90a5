/*
 * Dealer search screen built from three cascading spinners (car type, then province, then city)
 * and a paged dealer list with load-more. onCreate shows a "请选择" placeholder in every spinner and
 * requests car types. Choosing a car type requests that type's provinces. The query button
 * validates the choices and posts the current selections together with pageNumber. DealerHandler
 * takes messages on the main thread and rebinds whichever spinner or list a message carries.
 * Tapping a dealer row requests that dealer's detail.
 */
package com.velsanex.mobile.agency;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.cn.melvitix.core.io.StateDrawables;
import com.velsanex.mobile.R;
import com.velsanex.mobile.adapter.DealersAdapter;
import com.velsanex.mobile.entity.CarEntity;
import com.velsanex.mobile.entity.Dealers;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.huhuo.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @see 经销商查询
 */
public class AgencyDetialActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, XListView.IXListViewListener {

	private LinearLayout titleLayout;
	private Spinner carTypeSpinner, citySpinner;
	Spinner provinceSpinner;
	private Button queryButton;
	XListView resultList;

	/**
	 * One-based page number sent as "page". The query button resets it to 1, and onLoadMore
	 * increments it before checking it against pageCount.
	 */
	int pageNumber = 1;
	/**
	 * Last page that load-more may request. Each query resets it to 0, and while it is 0 every
	 * load-more attempt only shows the last-record toast.
	 */
	int pageCount = 0;

	/**
	 * Built on the main looper, so handleMessage may touch views directly.
	 */
	DealerHandler handler;

	/**
	 * Read only by validateInput. When it holds exactly one entry, the city check is skipped.
	 */
	ArrayList<String> cityNames;

	/**
	 * Cleared at the start of each query so the list shows no rows before new results arrive.
	 */
	ArrayList<Dealers> dealers = new ArrayList<Dealers>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busi_agency_detial);
		// initViews must run first, because initSpinners and requestCarTypes use the views and
		// loadingDialog it sets up.
		initViews();
		initTitleLayout("经销商查询");
		initSpinners();

		requestCarTypes();

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		handler = new DealerHandler(Looper.getMainLooper());
		titleLayout = (LinearLayout) findViewById(R.id.ll_content_title);
		carTypeSpinner = (Spinner) findViewById(R.id.busi_agency_detial_car_type); //车型
		citySpinner = (Spinner) findViewById(R.id.busi_agency_detial_city);        //市
		provinceSpinner = (Spinner) findViewById(R.id.busi_agency_detial_province); //省
		queryButton = (Button) findViewById(R.id.busi_agency_query_btn);
		resultList = (XListView) findViewById(R.id.xlist_consume_record);

		// Wraps the button's existing background in a drawable that changes when pressed.
		queryButton.setBackgroundDrawable(StateDrawables.getInstance().createPressedDrawable(queryButton.getBackground())); // 设置按钮背景
		queryButton.setOnClickListener(this);

		// Only pull-up loading is enabled, which is why onRefresh is empty and onLoadMore drives
		// paging.
		resultList.setPullRefreshEnable(false);
		resultList.setPullLoadEnable(true);
		resultList.setXListViewListener(this);
	}

	/**
	 * 初始化下拉选择框
	 */
	private void initSpinners() {
		// The results title stays hidden until showDealers makes it visible.
		titleLayout.setVisibility(View.INVISIBLE);
		// A single placeholder entry makes position 0 mean "nothing chosen". Both validateInput
		// and onItemSelected rely on that meaning.
		ArrayList<CarEntity> defaultCarType = new ArrayList<CarEntity>();
		CarEntity defaultCar = new CarEntity();
		defaultCar.setMotorCycleName("请选择");
		defaultCarType.add(defaultCar);
		setCarTypes(defaultCarType);

		// 省与市共用同一个默认列表
		ArrayList<String> defaultNames = new ArrayList<String>();
		defaultNames.add("请选择");
		// The same one-item list backs both adapters, so province and city both start with only
		// the placeholder.
		setProvinces(defaultNames);
		setCities(defaultNames);
	}

	@Override
	protected void onTouchListenner(int touchstoploading) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.busi_agency_query_btn: // 查询按钮
				// Paging is reset before validation, so a rejected query still discards the
				// previous query's page state and rows; the list on screen shows the cleared rows.
				dealers.clear(); // 清空集合
				showDealers(dealers);
				pageNumber = 1; // 页数默认
				pageCount = 0; // 计数默认

				if (validateInput()) {
					requestDealers();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 验证查询条件
	 */
	private boolean validateInput() {
		// 车型
		boolean flag = false;

		// Checks run in order and stop at the first failure, so only one prompt is shown. For
		// example, if no car type is chosen, the province is never checked.
		if (carTypeSpinner.getSelectedItemPosition() == 0) {
			showDialog("请选择车型");
		} else if (provinceSpinner.getSelectedItemPosition() == 0) {
			// 省
			showDialog("请选择省");
		} else if ((cityNames == null || cityNames.size() != 1) && citySpinner.getSelectedItemPosition() == 0) {
			// 市
			showDialog("请选择市");
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * 弹出警告框
	 *
	 * @param message 警告信息
	 */
	private void showDialog(String message) {
		DialogUtils.showSingleButtonDialog(baseActivity, "确定",
				"提示", message, new AgencyDialogCallback(this));
	}

	/**
	 * 为列表绑定值
	 *
	 * @param carTypes 车型
	 */
	public void setCarTypes(ArrayList<CarEntity> carTypes) {
		// The activity itself handles car type selection, so a new adapter keeps the cascade to
		// provinces working.
		carTypeSpinner.setAdapter(createCarTypeAdapter(baseActivity, carTypes));
		carTypeSpinner.setOnItemSelectedListener(this);
		carTypeSpinner.setPrompt("请选择车型");
	}

	/**
	 * 为列表绑定值
	 */
	public void setProvinces(ArrayList<String> provinces) {
		provinceSpinner.setAdapter(createStringAdapter(baseActivity, provinces));
		// Each rebind installs a new province listener. The city spinner gets none, because
		// choosing a city starts no request.
		provinceSpinner.setOnItemSelectedListener(new AgencyProvinceListener(this));
		provinceSpinner.setPrompt("请选择省");
	}

	public void setCities(ArrayList<String> cities) {
		citySpinner.setAdapter(createStringAdapter(baseActivity, cities));
		citySpinner.setPrompt("请选择市");
	}

	/**
	 * Replaces the adapter and the click listener on every call, so the list shows exactly the
	 * rows passed in, not rows appended to earlier ones.
	 */
	public void showDealers(ArrayList<Dealers> dealers) {
		titleLayout.setVisibility(View.VISIBLE);
		DealersAdapter resultAdapter = new DealersAdapter(baseActivity, dealers);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(this);
	}

	class DealerHandler extends Handler {
		private DealerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			// Each message code carries a serialized list under its own key: dealers under
			// "DealersList", cities under "cityList", provinces under "provinceList" and car types
			// under "carTypeList". Each list is bound to the matching view.
			switch (msg.what) {
				case 0x9996:
					ArrayList<Dealers> dealers = (ArrayList<Dealers>) bundle
							.getSerializable("DealersList");
					showDealers(dealers);
					break;
				case 0x9997:
					ArrayList<String> cities = (ArrayList<String>) bundle
							.getSerializable("cityList");
					setCities(cities);
					break;
				case 0x9998:
					ArrayList<String> provinces = (ArrayList<String>) bundle
							.getSerializable("provinceList");
					setProvinces(provinces);
					break;
				case 0x9999:
					ArrayList<CarEntity> carTypes = (ArrayList<CarEntity>) bundle
							.getSerializable("carTypeList");
					setCarTypes(carTypes);
					break;
			}
		}
	}

	/**
	 * 返回适配器
	 */
	public ArrayAdapter<CarEntity> createCarTypeAdapter(Context context,
			ArrayList<CarEntity> carTypes) {
		// ArrayAdapter displays each CarEntity through its toString().
		ArrayAdapter<CarEntity> adapter = new ArrayAdapter<CarEntity>(context,
				android.R.layout.simple_spinner_item, carTypes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	public ArrayAdapter<String> createStringAdapter(Context context,
			ArrayList<String> provinces) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, provinces);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Dealers dealer = (Dealers) resultList.getItemAtPosition(position);

		requestDealerDetail(dealer);
	}

	/**
	 * 车型选择回调，选中车型时查询省
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Position 0 is the placeholder. Picking it puts the province and city spinners back to
		// the placeholder, so a stale province cannot be queried with no car type chosen.
		if (position != 0) {
			CarEntity carEntity = (CarEntity) carTypeSpinner.getAdapter().getItem(position);
			// The car type's area type is sent as VendorType here and again in the city and dealer
			// requests.
			String vendorType = carEntity.getMotorCycleAreaType();
			requestProvinces(vendorType);
		} else {
			// 将省与市重新加载
			// 初始化下拉选择框
			ArrayList<String> defaultProvinceName = new ArrayList<String>();
			defaultProvinceName.add("请选择");

			setProvinces(defaultProvinceName);
			setCities(defaultProvinceName);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * 对于一些公共的基本数据进行请求，首先是请求车型
	 */
	private void requestCarTypes() {

		loadingDialog.show();
		// 构建参数列表，并保存参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("MotorCycleType", "1");

		// 请求回调
		requestPost(Constant.baseUrl + "MotorCycleTypeQuery.do", params,
				new AgencyCarTypeCallback(this));
	}

	/**
	 * 车型确定时，查询省
	 */

	private void requestProvinces(String vendorType) {
		loadingDialog.show();

		// 构建参数列表，并保存参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("VendorType", vendorType);

		// 请求回调
		requestPost(Constant.baseUrl + "ProvienceListQuery.do", params,
				new AgencyProvinceCallback(this));
	}

	/**
	 * 查询城市
	 */
	protected void requestCities(String province) {
		loadingDialog.show();

		// 构建参数列表，并保存参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("Province", province);
		// The car type is read again from the current selection rather than saved when provinces
		// were requested.
		int pos = carTypeSpinner.getSelectedItemPosition();
		CarEntity entity = (CarEntity) carTypeSpinner.getAdapter().getItem(pos);
		params.put("VendorType", entity.getMotorCycleAreaType());

		// 请求回调
		requestPost(Constant.baseUrl + "CityListQuery.do", params,
				new AgencyCityCallback(this));
	}

	/**
	 * 查询经销商
	 */
	private void requestDealers() {
		loadingDialog.show();

		// 构建参数列表，并保存参数
		Map<String, String> params = new HashMap<String, String>();
		// All three values are read from the spinners at request time, so a load-more page uses
		// whatever is selected at that moment.
		String city = (String) citySpinner.getAdapter()
				.getItem(citySpinner.getSelectedItemPosition());
		params.put("City", city);
		String province = (String) provinceSpinner.getAdapter()
				.getItem(provinceSpinner.getSelectedItemPosition());
		params.put("Province", province);
		CarEntity car = (CarEntity) carTypeSpinner.getAdapter()
				.getItem(carTypeSpinner.getSelectedItemPosition());
		params.put("VendorType", car.getMotorCycleAreaType());
		params.put("page", String.valueOf(pageNumber));
		// 请求回调
		requestPost(Constant.baseUrl + "DealersListQuery.do", params,
				new AgencyDealersCallback(this));
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// 增加页码，加载更多
		pageNumber++;
		if (pageNumber <= pageCount) {
			requestDealers();
		} else {
			Toast.makeText(getApplicationContext(), "亲，已经到最后一条记录了",
					Toast.LENGTH_SHORT).show();
		}
		// Ends the footer's loading state right away in both branches, even while a request is
		// still pending.
		resultList.stopLoadMore();
	}

	/**
	 * 查询经销商详情
	 */
	private void requestDealerDetail(Dealers dealer) {
		loadingDialog.show();

		// 构建参数列表，并保存参数
		Map<String, String> params = new HashMap<String, String>();
		// The dealer's vendor ID is sent as NETCODE. The dealer object also goes to the callback.
		params.put("NETCODE", dealer.getVendorID());

		// 请求回调
		requestPost(Constant.baseUrl + "DealersListQueryDetail.do",
				params, new AgencyDealerMapCallback(this, dealer));
	}
}
