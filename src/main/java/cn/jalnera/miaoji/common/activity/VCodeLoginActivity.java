/*
 * Checks the phone number and code the user typed, sends them to the login endpoint together with
 * location fields, and turns the reply into a stored user with permission data plus an IM session.
 * Network callbacks do little work themselves: they save results in fields such as userInfoBean,
 * linkToken, userId and uuid, then post a message code that callBack switches on, and callBack
 * reads those fields. parameterMap is shared state. latiAndLongiStrJudge can put Nation, Province,
 * City and District into it, the login tap adds Phone and Code, afterLoginJudge may overwrite the
 * location entries, and VCodeLink adds DeviceType before posting it. Each callBack case relies on
 * fields set by the request before it, so the steps only make sense in the order the messages are
 * sent.
 */
package cn.jalnera.miaoji.common.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalnera.miaoji.R;
import cn.jalnera.miaoji.common.MyApplication;
import cn.jalnera.miaoji.common.base.BaseActivity;
import cn.jalnera.miaoji.common.bean.BaseBean;
import cn.jalnera.miaoji.common.bean.ImSign;
import cn.jalnera.miaoji.common.bean.MessageEvenBus;
import cn.jalnera.miaoji.common.bean.UserInfoDatasBean;
import cn.jalnera.miaoji.common.constant.InterSuccessfulConstant;
import cn.jalnera.miaoji.common.intef.ResultListener;
import cn.jalnera.miaoji.common.util.BaseOkGoUtils;
import cn.jalnera.miaoji.common.util.CommonHeadUtils;
import cn.jalnera.miaoji.common.util.CommonUtils;
import cn.jalnera.miaoji.common.util.FileIOUtils;
import cn.jalnera.miaoji.common.util.JsonUtils;
import cn.jalnera.miaoji.common.util.L;
import cn.jalnera.miaoji.common.util.LocationUtils;
import cn.jalnera.miaoji.common.util.SerializableMap;
import cn.jalnera.miaoji.common.util.ViewUtils;
import cn.jalnera.miaoji.mine.bean.UserPermissionBean;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone-and-code login screen. A login runs this chain: SendCode, then a countdown (SENDVCODESUCCESSFUL), then
 * User/Login, which sets the token header and saves the user (LOGINSUCCESSFUL), then the permission merge,
 * which closes the screen (GETUSERPERMISSIONSUCCESSFUL). The IM login runs alongside, starting from the login response.
 */
public class VCodeLoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned by ButterKnife.bind in onCreate through VCodeLoginActivity_ViewBinding, so these
	 * views are null until that call returns.
	 */
	@BindView(R.id.common_toolbar)
	RelativeLayout common_head;
	@BindView(R.id.common_toolbar_left_img)
	ImageView head_left_img;
	@BindView(R.id.common_toolbar_center_title)
	TextView head_center_title;
	@BindView(R.id.activity_v_code_login_tv_login)
	TextView v_code_login_tv;
	@BindView(R.id.activity_v_code_login_et_phone)
	EditText tel_et;
	@BindView(R.id.activity_v_code_login_et_verification_code)
	EditText v_code_et;
	@BindView(R.id.a_v_code_login_get_v_code)
	TextView get_v_code_tv;
	@BindView(R.id.activity_v_code_login_iv_delete_phone)
	ImageView delete_tel;
	/**
	 * Starts at 0 and is set only when a login response arrives; callBack checks it before saving
	 * the user or asking for permissions.
	 */
	private int userId;
	private String xgAcount;
	/**
	 * Holds the same value as xgAcount. getImSig reads this field as the account, and loginIM uses
	 * it as the IM identifier.
	 */
	private String uuid;
	private UserInfoDatasBean userInfoBean;
	private UserPermissionBean userPermissionBean;
	private String phone;
	private String v_code;
	private String linkToken;
	private double latitude;// 当前位置纬度
	private double longitude;// 当前位置经度
	private String latiAndLongiStr;
	private Geocoder geocoder;
	/**
	 * Results of CommonUtils.strNNCheck, recomputed on every afterLoginJudge call; they are not
	 * read anywhere else.
	 */
	private boolean provinceIsNull;
	private boolean cityIsNull;
	/**
	 * Overwritten by afterLoginJudge, first from the map and then possibly from FileIOUtils; they
	 * are not the values that end up sent unless that method copies them back into the map.
	 */
	private String province;
	private String city;
	private boolean districtIsNull;
	private String district;
	private SerializableMap initMap;
	/**
	 * Each new countdown replaces this pair, after the old pair is cancelled; onDestroy cancels
	 * whatever pair is current.
	 */
	private Timer timer;
	/**
	 * Passed unchanged to CommonUtils.countDown and never modified, so every countdown starts from
	 * 60.
	 */
	private int seconds = 60;
	private TimerTask task;
	private BaseBean baseBean;
	private String TAG = "VCodeLoginActivity";
	/**
	 * Reused across login taps, so Phone, Code, location and DeviceType entries from an earlier
	 * attempt stay in it until overwritten.
	 */
	private Map<String, Object> parameterMap = new HashMap<>();
	/**
	 * Reused for every code request; both keys are overwritten on each call, so no stale entries
	 * remain.
	 */
	private Map<String, Object> getVCodeMap = new HashMap<>();
	private Map<String, Object> perMap = new HashMap<>();


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonHeadUtils.fullScreen(VCodeLoginActivity.this);
		setContentView(R.layout.activity_v_code_login);
		// Must follow setContentView, because the binding searches the decor view; allDone and
		// setMargins on the next lines use the bound fields.
		ButterKnife.bind(VCodeLoginActivity.this);
		CommonHeadUtils.allDone(VCodeLoginActivity.this, common_head, R.color.white, head_left_img, R.mipmap.back_white, head_center_title, "验证码登录");
		ViewUtils.setMargins(head_left_img, 13, 0, 0, 0);
		common_head.setBackgroundResource(R.mipmap.title_bg);
		initView();

	}

	private void initView() {
		head_left_img.setOnClickListener(this);
		delete_tel.setOnClickListener(this);
		get_v_code_tv.setOnClickListener(this);

		v_code_login_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_v_code_login_iv_delete_phone:
				tel_et.setText("");
				break;
			case R.id.a_v_code_login_get_v_code:
				// The get-code button validates only the phone; the code field is not read until
				// the login tap.
				String phoneStr = tel_et.getText().toString().trim();
				if (!TextUtils.isEmpty(phoneStr)) {
					if (CommonUtils.isMobileNO(phoneStr)) {
						getVCode(phoneStr);
					} else {
						CommonUtils.showToast("手机号不对哦!", VCodeLoginActivity.this);
					}
				} else {
					CommonUtils.showToast("手机号不能为空哦!", VCodeLoginActivity.this);
				}
				break;
			case R.id.activity_v_code_login_tv_login:
				// Kept in fields as well as in parameterMap, although nothing else in this class
				// reads phone or v_code.
				phone = tel_et.getText().toString().trim();
				v_code = v_code_et.getText().toString().trim();

				if (!TextUtils.isEmpty(phone)) {
					if (CommonUtils.isMobileNO(phone)) {
						if (!TextUtils.isEmpty(v_code)) {
							if (parameterMap != null) {
								parameterMap.put("Phone", phone);
								parameterMap.put("Code", v_code);
								// afterLoginJudge reads Province, City and District from this map;
								// they are present only if latiAndLongiStrJudge already put them
								// there, and otherwise map.get returns null for each.
								afterLoginJudge(parameterMap);
							}
						} else {
							CommonUtils.showToast("验证码不能为空哦!", VCodeLoginActivity.this);
						}
					} else {
						CommonUtils.showToast("手机号不对哦!", VCodeLoginActivity.this);
					}
				} else {
					CommonUtils.showToast("手机号不能为空哦!", VCodeLoginActivity.this);
				}
				break;
			case R.id.common_toolbar_left_img:
				finish();
				break;
		}
	}


	/**
	 * 登录前的判断
	 */
	public void latiAndLongiStrJudge() {
		// Created before the location request because onLocationFound uses it to turn coordinates
		// into an address.
		geocoder = new Geocoder(this, Locale.getDefault());
		// On timeout or missing permission, the four location entries come from FileIOUtils. When
		// a location is found, they are written only if geocoding returns at least one address; an
		// IOException or an empty result leaves parameterMap as it was.
		LocationUtils.getLocation(VCodeLoginActivity.this, new LocationUtils.OnGetLocation() {
			@Override
			public void onLocationFound(Location loc) {
				//获取当前位置的经纬度
				latitude = loc.getLatitude();
				longitude = loc.getLongitude();
				L.e("latitude -- " + latitude + "longitude -- " + longitude);
				List<Address> result = null;
				try {
					// maxResults of 1, so the list holds at most one address, and only element 0
					// is used for the map.
					result = geocoder.getFromLocation(latitude, longitude, 1);
					if (result != null) {
						if (result.size() > 0) {
							Address address = result.get(0);
							String country = address.getCountryName();//国家
							String province = address.getAdminArea();//省
							String city = address.getLocality();//市
							String county = address.getSubLocality();//县

							// If any of the four parts is null, all four entries come from
							// FileIOUtils, so the map never mixes geocoded and stored parts.
							if (country == null || province == null || city == null || county == null) {
								parameterMap.put("Nation", FileIOUtils.getInstance().getNation());
								parameterMap.put("Province", FileIOUtils.getInstance().getProvince());
								parameterMap.put("City", FileIOUtils.getInstance().getCity());
								parameterMap.put("District", FileIOUtils.getInstance().getDistrict());
							} else {
								parameterMap.put("Nation", country);//国家
								parameterMap.put("Province", province);
								parameterMap.put("City", city);
								parameterMap.put("District", county);
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					L.e("获取位置信息失败 -- " + e.toString());
				}
				// Builds a log line only; result is still null here when getFromLocation threw.
				String s = "";
				if (result != null) {
					if (result.size() > 0) {
						for (int i = 0; i < result.size(); i++) {
							Address address = result.get(i);
							s += "\n";//换行
							s += address.getCountryName() + ";" + address.getLocality();//城市名称
						}
					}
				}
				L.e("您当前的位置是:\n" + s);
			}

			@Override
			public void onTimeout() {
				parameterMap.put("Nation", FileIOUtils.getInstance().getNation());
				parameterMap.put("Province", FileIOUtils.getInstance().getProvince());
				parameterMap.put("City", FileIOUtils.getInstance().getCity());
				parameterMap.put("District", FileIOUtils.getInstance().getDistrict());
			}

			@Override
			public void onNotPermission() {
				parameterMap.put("Nation", FileIOUtils.getInstance().getNation());
				parameterMap.put("Province", FileIOUtils.getInstance().getProvince());
				parameterMap.put("City", FileIOUtils.getInstance().getCity());
				parameterMap.put("District", FileIOUtils.getInstance().getDistrict());
			}
		});
	}


	/**
	 * Picks which location goes with the login and then always calls VCodeLink(map) exactly once.
	 * If Province, City and District in the map all pass strNNCheck, they are saved to FileIOUtils
	 * and the map is sent unchanged. Otherwise the stored values are checked: if those pass, they
	 * and the stored Nation replace the map's four entries. If neither set passes, the map is sent
	 * as it is. Example: map has Province "A" but City null, the stored set passes, so all three
	 * map entries become the stored ones.
	 */
	public void afterLoginJudge(Map<String, Object> map) {
		province = (String) map.get("Province");
		city = (String) map.get("City");
		district = (String) map.get("District");

		provinceIsNull = CommonUtils.strNNCheck(province);
		cityIsNull = CommonUtils.strNNCheck(city);
		districtIsNull = CommonUtils.strNNCheck(district);
		if (provinceIsNull && cityIsNull && districtIsNull) {
			FileIOUtils.getInstance().modifyProvince(province);
			FileIOUtils.getInstance().modifyCity(city);
			FileIOUtils.getInstance().modifyDistrict(district);
			VCodeLink(map);
		} else {
			// The province, city and district fields now hold the stored values; the map itself is
			// changed only in the next branch.
			province = FileIOUtils.getInstance().getProvince();
			city = FileIOUtils.getInstance().getCity();
			district = FileIOUtils.getInstance().getDistrict();

			provinceIsNull = CommonUtils.strNNCheck(province);
			cityIsNull = CommonUtils.strNNCheck(city);
			districtIsNull = CommonUtils.strNNCheck(district);

			if (provinceIsNull && cityIsNull && districtIsNull) {
				map.put("Nation", FileIOUtils.getInstance().getNation());
				map.put("Province", province);
				map.put("City", city);
				map.put("District", district);
				VCodeLink(map);
			} else {
				// Neither source passed, so the login goes out with whatever location entries the
				// map already has, possibly none.
				VCodeLink(map);
			}
		}
	}


	/**
	 * 联网获取验证码
	 */
	public void getVCode(String phoneStr) {
		getVCodeMap.put("phone", phoneStr);
		getVCodeMap.put("type", "login");//固定参数
		// Success only posts SENDVCODESUCCESSFUL, and the countdown starts in callBack. onFailed
		// shows the server's error text, while onErr shows the generic failure_link string, and
		// neither starts a countdown.
		BaseOkGoUtils.getOkGo(getVCodeMap, "https://api.example/api/Common/SendCode", new ResultListener() {
			@Override
			public void onSucceeded(Object response) {
				L.e(TAG, "验证码登录界面 发送验证码接口成功=" + response);
				CommonUtils.showToast("验证码发送成功!", VCodeLoginActivity.this);
				handler.sendEmptyMessage(InterSuccessfulConstant.SENDVCODESUCCESSFUL);
			}

			@Override
			public void onFailed(String error) {
				L.e(TAG, "验证码登录界面 发送验证码接口失败=" + error);
				CommonUtils.showToast(error, VCodeLoginActivity.this);
			}

			@Override
			public void onErr(String error) {
				L.e(TAG, "验证码登录界面 发送验证码接口错误=" + error);
				CommonUtils.showToast(R.string.failure_link, VCodeLoginActivity.this);
			}
		});
	}

	/**
	 * 联网登陆
	 */
	public void VCodeLink(Map<String, Object> map) {
		// Written into the caller's map, so parameterMap keeps DeviceType for later taps.
		map.put("DeviceType", "android");//固定参数
		BaseOkGoUtils.postOkGo(map, "https://api.example/api/User/Login", VCodeLoginActivity.this, new ResultListener() {
			@Override
			public void onSucceeded(Object response) {
				L.e(TAG, "验证码登录界面 登录接口成功=" + response);
				// userInfoBean is shared with callBack. LOGINSUCCESSFUL saves it, and
				// GETUSERPERMISSIONSUCCESSFUL later changes and saves it again.
				userInfoBean = JsonUtils.parseJsonWithGson(response, UserInfoDatasBean.class);//解析json数据

				linkToken = userInfoBean.getToken();//获取头
				// userId controls the rest of LOGINSUCCESSFUL: if it is 0 or below, nothing is saved and no
				// permission request is made.
				userId = CommonUtils.string2Int(userInfoBean.getId());//获取用户id
				// uuid must be set before getImSig runs two lines below, since that method reads
				// the field, not a parameter.
				xgAcount = userInfoBean.getUUID();
				uuid = xgAcount;
				// The message is posted before the IM signature request starts, so saving the user
				// and the IM login proceed independently. setIMUserInfo only sets a profile if the
				// saved user id is above 0 by the time the IM login succeeds.
				handler.sendEmptyMessage(InterSuccessfulConstant.LOGINSUCCESSFUL);

				//在login登录成功中调用以下代码,获取IMSIG,进行登录云通信
				getImSig();


			}

			@Override
			public void onFailed(String error) {
				L.e(TAG, "验证码登录界面 登录接口失败=" + error);
				CommonUtils.showToast(error, VCodeLoginActivity.this);
			}

			@Override
			public void onErr(String error) {
				L.e(TAG, "验证码登录界面 登录接口失败=" + error);
				CommonUtils.showToast(R.string.failure_link, VCodeLoginActivity.this);
			}
		});
	}

	/**
	 * 获取权限
	 */
	public void getPermission(int userId) {
		// perMap is reused, so "userid" is overwritten on each call; this request is sent after
		// LOGINSUCCESSFUL has added the token header.
		perMap.put("userid", userId);
		BaseOkGoUtils.getOkGo(perMap, "https://api.example/api/User/GetUserPermission", new ResultListener() {
			@Override
			public void onSucceeded(Object response) {
				L.e(TAG, "登录界面 获取用户权限 接口成功 = " + response);
				// Stored in a field for the GETUSERPERMISSIONSUCCESSFUL case. On onFailed or onErr
				// no message is sent, so the screen stays open with the user already saved without
				// permission fields.
				userPermissionBean = JsonUtils.parseJsonWithGson(response, UserPermissionBean.class);
				handler.sendEmptyMessage(InterSuccessfulConstant.GETUSERPERMISSIONSUCCESSFUL);
			}

			@Override
			public void onFailed(String error) {
				L.e(TAG, "登录界面 获取用户权限 接口失败 = " + error);
				CommonUtils.showToast(error, VCodeLoginActivity.this);
			}

			@Override
			public void onErr(String error) {
				L.e(TAG, "登录界面 获取用户权限 接口错误 = " + error);
				CommonUtils.showToast(R.string.failure_link, VCodeLoginActivity.this);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocationUtils.mContext = null;
		// Stops the countdown so it no longer updates get_v_code_tv after the screen is destroyed.
		if (task != null) {
			task.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void callBack(Message msg) {
		super.callBack(msg);
		switch (msg.what) {
			case InterSuccessfulConstant.SENDVCODESUCCESSFUL://刷新验证码计时
				// Cancelling the old task and timer first means a second successful code request
				// restarts the countdown from 60 instead of running two at once.
				if (task != null) {
					task.cancel();
				}
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				task = CommonUtils.countDown(VCodeLoginActivity.this, timer, seconds, get_v_code_tv);
				if (task != null) {// TimerTask 可能为null，在执行时判断一下。
					// Zero delay and a 1000 ms period: the first tick runs at once, then one tick
					// per second.
					timer.schedule(task, 0, 1000);
				}
				break;
			case InterSuccessfulConstant.LOGINSUCCESSFUL://获取个人信息成功后，主线程更新
				if (linkToken != null && !TextUtils.isEmpty(linkToken)) {
					HttpHeaders headers = null;
					if (!TextUtils.isEmpty(linkToken)) {
						headers = new HttpHeaders();
						headers.put("token", linkToken);
					}
					// Adds the token as a common header on the OkGo instance, so requests built
					// through OkGo afterwards send it. If linkToken is null or empty, nothing is
					// added.
					OkGo.getInstance().init(MyApplication.getAppContext())
							.addCommonHeaders(headers);
				}

				if (userId > 0) {
					// The user is written to a file and to memory before getPermission. Message
					// GETUSERPERMISSIONSUCCESSFUL then rewrites both with the permission fields added.
					String str = new Gson().toJson(userInfoBean);
					FileIOUtils.getInstance().write(str);
					FileIOUtils.getInstance().setUserInfoBean(userInfoBean);

					FileIOUtils.getInstance().getClothesNum();
					getPermission(userId);

				}

				break;

			case InterSuccessfulConstant.GETUSERPERMISSIONSUCCESSFUL://获取登录权限成功后的操作
				//获取权限后重新写入数据到个人信息内
				userInfoBean.setMaxCellNo(CommonUtils.string2Int(userPermissionBean.getCell().getMaxCellNo()));//最大小格子数量
				userInfoBean.setNoDeposit(CommonUtils.string2Int(userPermissionBean.getUser().getNoDeposit()) + "");//是否会员免押金
				userInfoBean.setFreeExpress(CommonUtils.string2Int(userPermissionBean.getUser().getFreeExpress()) + "");//是否会员免快递费用
				userInfoBean.setMemberGrade(CommonUtils.string2Int(userPermissionBean.getUser().getMemberGrade()));//会员等级
				userInfoBean.setMemberEndTime(userPermissionBean.getUser().getMemberEndTime());//会员到期时间
				String str = new Gson().toJson(userInfoBean);
				FileIOUtils.getInstance().write(str);
				FileIOUtils.getInstance().setUserInfoBean(userInfoBean);
				// Result code 12 tells the caller the login completed. The EventBus TOLOGINFORCLOSE event is
				// posted after finish.
				setResult(12);
				finish();//结束当前页
				EventBus.getDefault().post(new MessageEvenBus(InterSuccessfulConstant.TOLOGINFORCLOSE));//发送通知
				break;
		}
	}


	/**
	 * 登陆云通信
	 */
	//登录
	public void loginIM(String uuid, String usersig) {

		L.e(TAG, "identifier -- " + uuid);
		// Success moves on to setIMUserInfo; failure is only logged and does not affect the app
		// login or the permission step.
		TIMManager.getInstance().login(
				uuid, usersig, new TIMCallBack() {
					@Override
					public void onError(int code, String desc) {
						Log.e(TAG, "login failed. code: " + code + " errmsg: " + desc);
					}

					@Override
					public void onSuccess() {
						Log.e(TAG, "login succ");
						setIMUserInfo();
					}
				});

	}

	/**
	 * 获取IMSIG,登陆云通信，更新个人信息
	 */
	public void getImSig() {
		// Uses a new map on each call, unlike the shared maps used by the other requests.
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// account : 账号UUID
		paramsMap.put("account", uuid);
		// onFailed and onErr do nothing, so a failed signature request just means no IM login,
		// with no message shown.
		BaseOkGoUtils.getOkGo(paramsMap, "https://api.example/api/Comment/GetIMSign", VCodeLoginActivity.this, new ResultListener() {
			@Override
			public void onSucceeded(Object object) {
				ImSign imSign = JsonUtils.parseJsonWithGson(object, ImSign.class);
				String sig = imSign.getSig();
				loginIM(uuid, sig);
			}

			@Override
			public void onFailed(String msg) {

			}

			@Override
			public void onErr(String msg) {

			}
		});
	}

	/**
	 * 在登录成功后设置身份信息
	 */
	private void setIMUserInfo() {
		// Reads the id from FileIOUtils rather than the field, so the profile is set only once LOGINSUCCESSFUL
		// has saved a logged-in user.
		int userId = FileIOUtils.getInstance().getUserId();

		// Returns early when the saved id is 0 or below, as when the IM login finishes before
		// LOGINSUCCESSFUL has written the user.
		if (userId <= 0)//用户未登录，不设置昵称信息
		{
			return;
		}
		//s设置昵称
		TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
		param.setNickname(FileIOUtils.getInstance().getUserInfoBean().getNickName());
		param.setFaceUrl(FileIOUtils.getInstance().getUserInfoBean().getAvatar());
		Log.e(TAG, "用户名称 -- " + FileIOUtils.getInstance().getUserInfoBean().getNickName());
		Log.e(TAG, "用户头像 -- " + FileIOUtils.getInstance().getUserInfoBean().getAvatar());
		// The result is only logged; a failed profile update does not affect the login.
		TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
				//错误码 code 和错误描述 desc，可用于定位请求失败原因
				Log.e("setIMUserInfo", "modifyProfile failed: " + code + " desc" + desc);
			}

			@Override
			public void onSuccess() {
				Log.e("setIMUserInfo", "modifyProfile succ");
			}
		});
	}

}
