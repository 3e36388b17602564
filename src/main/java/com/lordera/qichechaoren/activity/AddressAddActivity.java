/*
 * Collects a new delivery address and posts it to ApiUrls.ADD_ADDRESS. The area is picked in three
 * steps. Tapping the area row loads top-level areas with parent 0. Each pick in the
 * ActionSheetDialog stores that level's id, appends its name to areaText, advances currentLevel
 * and requests the picked area's children, until a district pick ends the chain. Saving runs
 * validateInput and submits only when no check failed, and a success code closes the screen.
 */
package com.lordera.qichechaoren.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.AreaBean_V2;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.bean.ResultBean;
import com.lordera.qichechaoren.request.AbsRequestCallback;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.utils.CommonUtils;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.framework.util.PhoneNumberWatcher;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.utils.ToastUtils;
import com.lordera.qichechaoren.framework.widget.ActionSheetDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加地址
 */
public class AddressAddActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout areaSelectLayout;
	EditText detailAddressInput ;
	ActionSheetDialog areaPickerDialog;
    private TextView saveButton;
    private LinearLayout saveLayout;
    private EditText receiverInput;
    private EditText phoneInput;
    //展示地区信息
    TextView areaText ;
    /**
     * These are the levels of the area chain. currentLevel walks from levelProvince to
     * levelDistrict as picks are made, and each new tap on the area row resets it to
     * levelProvince.
     */
    private final int levelProvince = 0;
    private final int levelCity = 1;
    private final int levelDistrict = 2;
    int currentLevel = levelProvince;
    /**
     * Ids of the chosen areas, -1 while unchosen. A higher-level pick resets the lower ids to -1,
     * so an earlier city or district never stays paired with a newly picked province.
     */
    int provinceId = -1;
    int cityId = -1;
    int districtId = -1 ;
    /**
     * Names shown in the picker, rebuilt from each area response in the same order, so a row's
     * index matches the same index in that response's list.
     */
    private ArrayList<String> areaNames;
	StringBuffer addressBuffer;
    private HttpRequestProxy requestProxy = new HttpRequestProxy("AddressAddActivity");

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_address_add,contentContainer);
		initViews(view);
		setListeners();

	}

	@Override
	protected void onDestroy() {
		// Cancels requests queued under this tag, which is also the tag submitAddress sets on its
		// POST.
		QicheChaorenApplication.appService.cancelAll("AddressAddActivity");
		super.onDestroy();
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		// Reports the selection, and below the handled result, to the VdsAgent instrumentation.
		// The home arrow closes the screen and any other item falls through to the base class.
		VdsAgent.onOptionsItemSelected(this, item);
		switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	            VdsAgent.handleClickResult(new Boolean(true));
	            return true;
	        default:
	            boolean handled = super.onOptionsItemSelected(item);
	            VdsAgent.handleClickResult(new Boolean(handled));
	            return handled;
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.address_area_layout :
				// Fast double taps are ignored. The row stays disabled until the area response
				// arrives, onFinally runs, or the picker is cancelled, so a second tap cannot
				// start another top-level request while one is loading.
				if ( !DensityUtils.isFastDoubleClick() ) {
					areaSelectLayout.setClickable( false );
					areaSelectLayout.setEnabled ( false );
					currentLevel = levelProvince;
					requestAreas(0);
				}
				break;
			case R.id.address_save_button:
			case R.id.address_save_layout:
				//验证输入合法
				if(validateInput()){
				}else{
					//输入合法  提交
					submitAddress();
				}
				break;
			default:
				break;
		}
	}

	private boolean validateInput() {
		// Checks run in order and stop at the first failure, each with its own toast. Receiver
		// name, phone, area text and detail must be non-empty, and then the phone must pass
		// StringUtils.isMobile. Spaces are stripped from the phone before both checks, so a phone
		// field holding only spaces counts as empty.
		boolean isInputInvalid = false;
		if(StringUtils.isEmpty( receiverInput.getText().toString().trim())){
			ToastUtils.showToast(context, "\u6536\u8d27\u4eba\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
			isInputInvalid = true;
		}else if(StringUtils.isEmpty( phoneInput.getText().toString().replace(" ",""))){
			ToastUtils.showToast(context, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			isInputInvalid = true;
		}else if(StringUtils.isEmpty( areaText.getText().toString().trim())){
			ToastUtils.showToast(context, "\u7701,\u5e02,\u533a\u4e0d\u80fd\u4e3a\u7a7a");
			isInputInvalid = true;
		}else if(StringUtils.isEmpty( detailAddressInput.getText().toString().trim())){
			ToastUtils.showToast(context, "\u8be6\u7ec6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
			isInputInvalid = true;
		} else if ( !StringUtils.isMobile( phoneInput.getText().toString().replace(" ","")) ) {
			ToastUtils.showToast(context, "\u624b\u673a\u53f7\u8f93\u5165\u4e0d\u6b63\u786e");
			isInputInvalid = true ;
		}
		
		return isInputInvalid;
	}

	/**
	 * 初始化视图
	 * @param view
	 */
	private void initViews(View view) {
		setTitle ( R.string.title_address_add );
		receiverInput = ( EditText) view.findViewById ( R.id.address_name_input );
		areaText = (TextView) view.findViewById(R.id.address_area_text);
		phoneInput = ( EditText) view.findViewById ( R.id.address_phone_input );
		detailAddressInput = (EditText ) view.findViewById ( R.id.address_detail_address_input);
		areaSelectLayout = (LinearLayout) view.findViewById(R.id.address_area_layout);
		saveLayout = (LinearLayout) view.findViewById(R.id.address_save_layout);
        saveButton = (TextView) view.findViewById(R.id.address_save_button);
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(phoneInput));
	}
	
	/**
	 * 添加监听
	 */
	private void setListeners(){
		areaSelectLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		receiverInput.setOnFocusChangeListener(focusListener);
		phoneInput.setOnFocusChangeListener(focusListener);
		detailAddressInput.setOnFocusChangeListener(focusListener);
	}	
	
	/**
	 * 发起请求添加地址
	 */
	private void submitAddress() {
		Map<String,String> params = new HashMap<>();
		params.put( "isDefult" ,"false");

		// Ids are sent as decimal strings built by concatenation, so a level still at its initial
		// value goes out as "-1".
		params.put("province",provinceId+"");
		params.put("city",cityId+"");
		params.put("district",districtId+"");
		// detail joins the picked area names and the typed address with a space, so "A B C" plus
		// "No. 5 Road" gives "A B C No. 5 Road".
		params.put("detail",areaText.getText().toString().trim() + " "
				+detailAddressInput.getText().toString().trim());
		params.put("code","");//地址编码为空


		params.put("name",receiverInput.getText().toString().trim());
		params.put("phone",phoneInput.getText().toString().replace(" ",""));
		Type type = new TypeToken<ResultBean<AddressBean>>(){}.getType();
		GsonRequest<ResultBean<AddressBean>> request = new GsonRequest<ResultBean<AddressBean>>(
				Request.Method.POST,
				ApiUrls.ADD_ADDRESS,
				params,
				type,
				new Response.Listener<ResultBean<AddressBean>>() {
					@Override
					public void onResponse(ResultBean<AddressBean> object) {
						// Only result code 10000 counts as success, which toasts and closes the
						// screen. Any other code shows the server's message, and a network error
						// shows the Volley error message.
						if (object.getCode() == 10000) {
							ToastUtils.showToast( context , getString(R.string.address_add_success));
							finish();
						} else {
							CommonUtils.showToast(object.getMsg());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
                        CommonUtils.showToast(volleyError.getMessage());
					}
				});
		request.setTag("AddressAddActivity");
	    QicheChaorenApplication.appService.add(request);
	}

	/*
     * 获取地区列表
     */
	private void requestAreas(int parentId) {

		// Loads the children of parentId, with 0 for the top level. Both onResponse and onFinally
		// re-enable the area row, and onFinally also dismisses the progress dialog.
		Map<String,Object> params = new HashMap<>();
		params.put("parentId",parentId) ;

		requestProxy.request(
				Request.Method.POST,
				ApiUrls.AREA_LIST,
				params,
				new AbsRequestCallback<ResultBean<List<AreaBean_V2>>>(context) {
					@Override
					public void onResponse(ResultBean<List<AreaBean_V2>> response) {
						areaSelectLayout.setClickable( true );
						areaSelectLayout.setEnabled ( true );
						// Opens the picker with this level's areas. currentLevel, not the
						// response, decides which level a pick fills.
						showAreaPicker ( response.getData() );
					}

					@Override
					protected void onFinally() {
						CommonUtils.dismissProgressDialog();
						areaSelectLayout.setClickable( true );
						areaSelectLayout.setEnabled ( true );
					}
				});

	}
	
	/**
	 * 选择地址信息对话框
	 * @param areaBeans
	 */
	private void showAreaPicker(final List<AreaBean_V2> areaBeans) {
		//显示区域选择对话框
		if (areaNames == null) {
            areaNames = new ArrayList<String>();
        }else {
        	areaNames.clear();
        }
		for (AreaBean_V2 areaBean:areaBeans) {
            String areaName = areaBean.areaName;
            areaNames.add(areaName);
        }
        // A new dialog is built for every level. It cannot be cancelled by outside touches or
        // back, so it closes by a pick or through the cancel listener set below.
        areaPickerDialog = new ActionSheetDialog(context).buildDialog();
        areaPickerDialog.setCancelable( false );
        areaPickerDialog.setCanceledOnTouchOutside( false );
        areaPickerDialog.setItems(areaNames,
                ActionSheetDialog.ItemColor.Blue,
                new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    	// the sheet counts its rows from 1
                    	int which = position - 1;
                    	switch ( currentLevel ) {
						case levelProvince:
							//选的是省
							AreaBean_V2 provinceBean = areaBeans.get( which );
							provinceId = provinceBean.areaId;
							areaText.setText ( provinceBean.areaName);
							currentLevel ++ ;
							cityId = -1; districtId = -1;
							requestAreas ( provinceId );
							break;
						case levelCity:
							//选的是市
							AreaBean_V2 cityBean = areaBeans.get(which);
							cityId = cityBean.areaId;
							// City and district names are appended after a space to the text
							// already shown, so after three picks areaText holds province, city
							// and district separated by spaces.
							String cityText = areaText.getText().toString().trim();
							cityText += " " + cityBean.areaName;
							areaText.setText( cityText );
							currentLevel ++ ;
							districtId = -1;
							requestAreas( cityId );
							break;
						case levelDistrict:
							//选的是区
							AreaBean_V2 districtBean = areaBeans.get(which);
							districtId = districtBean.areaId;
							String districtText = areaText.getText().toString().trim();
							districtText += " " + districtBean.areaName;
							areaText.setText( districtText );
							// The district is the last level. No further request is made, and
							// currentLevel stays at levelDistrict until the next tap on the area
							// row resets it.
							areaSelectLayout.setClickable( true );
							areaSelectLayout.setEnabled ( true );
							break;
						default:
							break;
						}
                    }
                });
        areaPickerDialog.setCancelListener( new View.OnClickListener() {
			
			@Override
			public void onClick( View dialog ) {
				areaSelectLayout.setClickable( true );
				areaSelectLayout.setEnabled ( true );
			}
		});
        // The dialog is shown only while the activity is not finishing and this dialog is not
        // already up, because an area response can arrive after the screen has started closing.
        if ( !isFinishing() && !areaPickerDialog.isShowing() ) {
			Log.e ( "actionSheetDialog", "actionSheetDialog.show()" );
			areaPickerDialog.show();
		}
	}
	/*
	 * 输入框焦点变化监听
	 */
	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch ( v.getId() ) {
			case R.id.address_area_layout:
				if ( hasFocus ) {
					areaSelectLayout.setFocusable( true );
					hidenKeyBoard();
				}
				break;
			case R.id.address_name_input:
				if ( hasFocus ) {
					areaSelectLayout.setFocusable( true );
				}
				break;
			case R.id.address_phone_input:
				if ( hasFocus ) {
					areaSelectLayout.setFocusable( true );
				}
				break;
			case R.id.address_detail_address_input:
				if ( hasFocus ) {
					areaSelectLayout.setFocusable( true );
				}
				break;

			default:
				break;
			}	
			
		}
	};
}
