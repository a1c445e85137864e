/*
 * Connects the Lua game scripts to a channel SDK reached through ChannelInterface, using static
 * methods and static state only. init stores the Cocos2dx activity that every other call
 * dereferences. onCreate then stores a listener, forwards the event to the channel and starts
 * initSdk, whose success sets INIT_FLAG. Requests from Lua are posted to the UI thread and passed
 * to the channel. Each channel result is turned into a JSON string carrying CALLBACK_TYPE and
 * resultCode, which callbackLua sends to the Lua function registered by setCallback on the GL
 * thread.
 */
package com.cl.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pelnefen.player.CryPlayerNativeActivity;
import com.pelnefen.player.ReflectionHelper;
import com.ijunhai.sdk.common.util.SdkInfo;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.cbinding.AccountActionListener;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.permission.api.Action;
import prj.chameleon.permission.entity.PermissionParam;
import prj.chameleon.util.PermissionUtil;

public class Sdk {

	/**
	 * Set only by initSdk's channel callback. It is true after a resultCode of 0 and false
	 * otherwise. login, logout, pay and uploadUserInfo do nothing for the channel while it is
	 * false, and isInited reports it to Lua as 1 or 0.
	 */
	private static boolean INIT_FLAG = false;
	private static final String TAG = "SDK";
	/**
	 * Assigned in init. runOnUI, runOnGL, showToast and the lifecycle hooks all dereference it, so
	 * init must run first or those calls throw a NullPointerException.
	 */
	private static Cocos2dxActivity mContext;
	private static NotificationUtils mNotificationUtils;
	/**
	 * Lua function handle passed to nativeCallLuaFunctionWithString. It stays 0 until setCallback
	 * stores the real handle, so results produced earlier go to handle 0.
	 */
	private static int mLuaCallback = 0;
	private static int mShareCallback = 0;

	/**
	 * Every JSON sent to Lua carries this key with one of the CALLBACK_TYPE_* values below, so a
	 * single Lua handler can tell the results apart. resultCode is 1 for success and 0 for
	 * failure, except in the player info result, which passes the channel's code through
	 * unchanged.
	 */
	private static final String CALLBACK_TYPE_KEY = "CALLBACK_TYPE";
	private static final String CALLBACK_TYPE_IS_INITED = "CALLBACK_IS_INITED";
	private static final String CALLBACK_TYPE_INIT = "CALLBACK_INIT";
	private static final String CALLBACK_TYPE_LOGIN = "CALLBACK_LOGIN";
	private static final String CALLBACK_TYPE_LOGOUT = "CALLBACK_LOGOUT";
	private static final String CALLBACK_TYPE_PLAYER_INFO = "CALLBACK_PLAYER_INFO";
	private static final String CALLBACK_TYPE_PAY = "CALLBACK_PAY";
	private static final String CALLBACK_TYPE_EXIT = "CALLBACK_EXIT";
	private static final String CALLBACK_TYPE_ON_KEY_BACK = "CALLBACK_TYPE_ON_KEY_BACK";
	private static final String CALLBACK_TYPE_CHECK_PERMISSION = "CALLBACK_CHECK_PERMISSION";

	/**
	 * Pipe-separated list of method names, returned unchanged by getSupportList.
	 */
	private static final String SUPPORT_LIST = "initSdk|login|pay|userCenter|share|logout|exitGame|getSdkPlayerInfo|uploadUserInfo|getApiInfor|getSdkGameId|getSdkChannelId|getSdkGameChannelId";

	private static OnSdkInited mOnSdkInited;

	private static void log(String log) {
		Log.i(TAG, log);
	}

	/**
	 * A null runnable is ignored. Dialogs, toasts and channel SDK calls are posted to the UI
	 * thread through this method.
	 */
	private static void runOnUI(Runnable r) {
		if (r != null)
			mContext.runOnUiThread(r);
	}

	/**
	 * Work that calls into the Cocos2dx/Lua side is posted to the GL thread, where the game loop
	 * runs.
	 */
	private static void runOnGL(Runnable r) {
		if (r != null)
			mContext.runOnGLThread(r);
	}

	/**
	 * Channel callbacks may arrive on the UI thread, so the Lua call is reposted to the GL thread
	 * instead of being made directly.
	 */
	private static void callbackLua(final String p) {
		runOnGL(new Runnable() {
			@Override
			public void run() {
				ReflectionHelper.nativeCallLuaFunctionWithString(mLuaCallback, p);
			}
		});
	}

	private static void showToast(final String s) {
		runOnUI(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Must be called before any other method. It also builds the notification helper that
	 * pushNotification uses later.
	 */
	public static boolean init(Cocos2dxActivity context) {
		mContext = context;
		mNotificationUtils = new NotificationUtils(context);
		return true;
	}

	public static CryPlayerNativeActivity getContext() {
		return mContext;
	}

	/**
	 * This reads a manifest meta-data entry for this package by name and returns it as a string.
	 * It returns null when the package lookup fails or the entry is absent.
	 */
	public static String getApiInfor(String name) {
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData.get returns the typed value, so a numeric entry comes back as its decimal
			// text through toString.
			Object value = appInfo.metaData == null ? null : appInfo.metaData.get(name);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void setCallback(int listener) {
		mLuaCallback = listener;
	}

	public static String getSdkGameId() {
		return SdkInfo.getInstance().getGameId();
	}

	public static String getSdkChannelId() {
		return ChannelInterface.getChannelID();
	}

	public static String getSdkGameChannelId() {
		return ChannelInterface.getGameChannelId();
	}

	/**
	 * The answer is delivered asynchronously through the Lua callback as CALLBACK_IS_INITED, not
	 * returned to the caller.
	 */
	public static void isInited() {
		try {
			JSONObject json = new JSONObject();
			json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_IS_INITED);
			json.put("resultCode", INIT_FLAG ? 1 : 0);
			callbackLua(json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initSdk() {
		runOnUI(new Runnable() {
			@Override
			public void run() {
				// The spinner cannot be cancelled, so the player is held on it until the channel
				// answers. It is dismissed at the start of the callback, before either branch
				// runs.
				final ProgressDialog pd = new ProgressDialog(mContext);
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.setTitle("");
				pd.setMessage("正在初始化游戏，请稍候。");
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(false);
				pd.show();

				ChannelInterface.init(mContext, false, new IDispatcherCb() {

					/**
					 * resultCode 为 0 表示初始化成功，其他值表示失败
					 */
					@Override
					public void onFinished(int resultCode, JSONObject data) {
						pd.cancel();
						// On success the flag is set before the onCreate listener is notified, so
						// the listener can call login right away. On failure the player cannot
						// continue: the alert cannot be dismissed, and its only button finishes
						// the activity and exits the process.
						if (resultCode == 0) {
							INIT_FLAG = true;
							if (mOnSdkInited != null) {
								mOnSdkInited.onSuccess();
							}
						} else {
							INIT_FLAG = false;
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setTitle("初始化失败");
							builder.setMessage("检测到您的设备当前网络不稳定，请检查网络设置后重新进入游戏。");
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mContext.finish();
									System.exit(0);
								}

							});

							AlertDialog dialog = builder.create();
							dialog.setCancelable(false);
							dialog.show();
						}
					}
				});
			}

		});
	}

	public static void login() {

		// Before a successful init, only a toast is shown and Lua receives no CALLBACK_LOGIN at
		// all.
		if (!INIT_FLAG) {
			showToast("游戏尚未初始化");
			return;
		}

		runOnUI(new Runnable() {
			@Override
			public void run() {
				ChannelInterface.login(mContext, new IDispatcherCb() {

					@Override
					public void onFinished(int resultCode, JSONObject data) {
						// A code of 0 yields resultCode 1 plus the channel's account fields and
						// the game and channel ids. Any other code yields only resultCode 0.
						if (resultCode == 0) {
							try {
								JSONObject json = new JSONObject();
								json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGIN);
								json.put("resultCode", 1);
								// A missing key gives "" and a non-string value its text, so Lua
								// always gets the login callback.
								json.put("uid", data.optString("uid"));
								json.put("user_name", data.optString("user_name"));
								json.put("session_id", data.optString("session_id"));
								json.put("channel_id", ChannelInterface.getChannelID());
								json.put("game_channel_id", ChannelInterface.getGameChannelId());
								json.put("game_id", SdkInfo.getInstance().getGameId());
								json.put("others", data.optString("others"));
								callbackLua(json.toString());
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							try {
								JSONObject json = new JSONObject();
								json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGIN);
								json.put("resultCode", 0);
								callbackLua(json.toString());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				}, new AccountActionListener() {

					// A logout started from the channel's own UI reaches Lua in the same shape as
					// a successful logout().
					@Override
					public void onAccountLogout() {
						try {
							JSONObject json = new JSONObject();
							json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGOUT);
							json.put("resultCode", 1);
							callbackLua(json.toString());
						} catch (Exception e) {

						}

					}
				});
			}

		});

	}

	/**
	 * The try block only guards posting the runnable. The server's login response string is handed
	 * to the channel unchanged, on the UI thread.
	 */
	public static void loginRsp(final String data) {
		try {
			runOnUI(new Runnable() {
				@Override
				public void run() {
					ChannelInterface.onLoginRsp(data);
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void logout() {

		System.out.println("logout : ");
		try {
			// When init has not succeeded, nothing happens and Lua gets no logout callback.
			if (INIT_FLAG) {
				runOnUI(new Runnable() {
					@Override
					public void run() {
						ChannelInterface.logout(mContext, new IDispatcherCb() {
							@Override
							public void onFinished(int resultCode, JSONObject data) {
								System.out.println("logout : " + resultCode);
								// Unlike login and pay, this channel call signals success with
								// code 22. For example, 22 maps to resultCode 1, while 0 or any
								// other value maps to resultCode 0.
								if (22 == resultCode) {
									try {
										JSONObject json = new JSONObject();
										json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGOUT);
										json.put("resultCode", 1);
										callbackLua(json.toString());
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									try {
										JSONObject json = new JSONObject();
										json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGOUT);
										json.put("resultCode", 0);
										callbackLua(json.toString());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}

						});

					}

				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void userCenter() {
		runOnUI(new Runnable() {
			@Override
			public void run() {
				try {
					String str = ChannelInterface.hasUserCenter();
					System.out.println("userCenter = " + str);
					// Only these four channel names open the user center, and its result is
					// ignored. An empty or unknown name does nothing. A null name makes the string
					// switch throw a NullPointerException, which the catch block logs.
					switch (str) {
					case "ysdk":
					case "9377juhe":
					case "oppo":
					case "vivo":
						ChannelInterface.openUserCenter(mContext, new IDispatcherCb() {
							@Override
							public void onFinished(int resultCode, JSONObject data) {

							}
						});
						break;
					case "":
					default:
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public static void getSdkPlayerInfo() {
		System.out.println("getSdkPlayerInfo");

		runOnUI(new Runnable() {
			@Override
			public void run() {
				ChannelInterface.getPlayerInfo(mContext, new IDispatcherCb() {
					@Override
					public void onFinished(int code, JSONObject data) {
						try {
							System.out.println(data.toString());
							// The channel's data is copied and extended with the type and the raw
							// channel code, not mapped to 1/0. If data is null, the exception is
							// caught and Lua receives nothing.
							JSONObject json = new JSONObject(data.toString());
							json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_PLAYER_INFO);
							json.put("resultCode", code);
							callbackLua(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
			}

		});

	}

	public static void showToolBar() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static void enterPlatform() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static void pay(final String p) {
		log("pay");
		System.out.println("pay : " + p);
		try {
			if (INIT_FLAG) {
				runOnUI(new Runnable() {
					@Override
					public void run() {
						try {
							// Missing keys become "" or 0 through optString and optInt, and the
							// product id is read from "productID" with capital letters. For
							// example, {"orderId":"A1","realPayMoney":600} gives productCount 0
							// and productId "". Malformed JSON is caught before buy is called, so
							// Lua gets no pay callback.
							JSONObject jsonObject = new JSONObject(p);
							String orderId = jsonObject.optString("orderId");
							String roleUid = jsonObject.optString("roleUid");
							String roleName = jsonObject.optString("roleName");
							String serverId = jsonObject.optString("serverId");
							String productName = jsonObject.optString("productName");
							String productId = jsonObject.optString("productID");
							String payInfo = jsonObject.optString("payInfo");
							int productCount = jsonObject.optInt("productCount");
							int realPayMoney = jsonObject.optInt("realPayMoney");
							String notifyUrl = jsonObject.optString("notifyUrl");

							PayParam payParam = new PayParam();
							payParam.setRealPayMoney(realPayMoney);
							payParam.setOrderId(orderId);
							payParam.setRoleId(roleUid);
							payParam.setRoleName(roleName);
							payParam.setServerId(serverId);

							payParam.setProductID(productId);
							payParam.setProductCount(productCount);
							payParam.setProductName(productName);

							payParam.setPayInfo(payInfo);
							payParam.setNotifyUrl(notifyUrl);

							ChannelInterface.buy(mContext, payParam, new IDispatcherCb() {
								@Override
								public void onFinished(int resultCode, JSONObject data) {
									// Code 0 maps to resultCode 1, and every other code maps to 0.
									if (resultCode == 0) {
										try {
											JSONObject json = new JSONObject();
											json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_PAY);
											json.put("resultCode", 1);
											callbackLua(json.toString());
										} catch (Exception e) {

										}
									} else {
										try {
											JSONObject json = new JSONObject();
											json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_PAY);
											json.put("resultCode", 0);
											callbackLua(json.toString());
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}

							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void uploadUserInfo(final String p) {

		System.out.println("uploadUserInfo : " + p);
		try {
			if (INIT_FLAG) {
				runOnUI(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject jsonObject = new JSONObject(p);

							// Input keys are renamed for the channel: role_guild becomes the party
							// name, role_diamond becomes the balance, and create_time and
							// update_time become the role times. The career level is fixed at 0.
							// optInt also accepts numeric strings, and absent fields become 0 or
							// "". Nothing is reported back to Lua.
							int actionType = jsonObject.optInt("type");
							String serverId = jsonObject.optString("server_id");
							String server_name = jsonObject.optString("server_name");
							String role_id = jsonObject.optString("role_id");
							String role_name = jsonObject.optString("role_name");
							int role_level = jsonObject.optInt("role_level");
							int role_vip = jsonObject.optInt("role_vip");
							int role_diamond = jsonObject.optInt("role_diamond");
							String role_guild = jsonObject.optString("role_guild");
							int role_createtime = jsonObject.optInt("create_time");
							int role_updatetime = jsonObject.optInt("update_time");

							UserUploadParam info = new UserUploadParam();
							info.setServerId(serverId);
							info.setServerName(server_name);
							info.setRoleId(role_id);
							info.setRoleName(role_name);
							info.setRoleLevel(role_level);
							info.setPartyName(role_guild);
							info.setVipLevel(role_vip);
							info.setBalance(role_diamond);
							info.setCareer_level(0);
							info.setRoleCreateTime(role_createtime);
							info.setRoleUpdateTime(role_updatetime);
							info.setActionType(actionType);
							ChannelInterface.uploadUserData(mContext, info);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void exitGame() {
		try {
			// The channel call is made on the caller's thread, and INIT_FLAG is not checked.
			ChannelInterface.exit(mContext, new IDispatcherCb() {

				@Override
				public void onFinished(int result, JSONObject data) {
					switch (result) {
					// For result 25, a missing "content" defaults to 33, and 33 means nothing
					// happens. Any other content, for example 0, sends CALLBACK_EXIT with
					// resultCode 1 and finishes the activity. Result 26 ends through
					// Cocos2dxHelper.exitGame. All other results are ignored.
					case 25:
						int code = data.optInt("content", 33);
						if (code != 33) {
							try {
								JSONObject json = new JSONObject();
								json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_EXIT);
								json.put("resultCode", 1);
								callbackLua(json.toString());
							} catch (Exception e) {
							}
							mContext.finish();
							return;
						}
						break;
					case 26:
						Cocos2dxHelper.exitGame();
						break;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void checkPermission(int index, final String permission) {
		System.out.println("checkPermission");
		try {
			runOnUI(new Runnable() {
				@Override
				public void run() {
					// The request holds exactly one permission, so the granted and denied lists
					// are not needed to build the reply. The requested name is echoed back to Lua
					// instead.
					List<PermissionParam> params = new ArrayList<PermissionParam>();
					PermissionParam param = new PermissionParam();
					param.setPermission(permission);
					params.add(param);
					PermissionUtil.requestPermissions(mContext, params, new Action() {

						@Override
						public void onAction(int code, List<PermissionParam> granted, List<PermissionParam> denied) {
							try {

								JSONObject json = new JSONObject();
								// Code 0 reports resultCode 1. Codes 1 and 2 both report 0. Any
								// other code sends nothing to Lua.
								switch (code) {
								case 0:
									json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_CHECK_PERMISSION);
									json.put("resultCode", 1);
									json.put("permission", permission);
									callbackLua(json.toString());
									break;
								case 1:
									json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_CHECK_PERMISSION);
									json.put("resultCode", 0);
									json.put("permission", permission);
									callbackLua(json.toString());
									break;
								case 2:
									json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_CHECK_PERMISSION);
									json.put("resultCode", 0);
									json.put("permission", permission);
									callbackLua(json.toString());
									break;
								default:
									break;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					});
				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * Called from initSdk's callback each time the channel reports a successful init.
	 */
	public interface OnSdkInited {
		public void onSuccess();
	}

	/**
	 * The listener must be stored before initSdk, so that the success path finds it. The channel
	 * also sees onCreate before its init call.
	 */
	public static void onCreate(Activity context, OnSdkInited listener) {
		log("onCreate");
		mOnSdkInited = listener;
		ChannelInterface.onCreate(context);
		initSdk();
	}

	public static void onResume(Activity context) {
		log("onResume");
		// The sensor-landscape orientation is re-applied on every resume, before the channel sees
		// the resume, and only when it differs to avoid a needless request.
		if(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE != mContext.getRequestedOrientation()){
			mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		ChannelInterface.onResume(context);
	}

	/**
	 * This and the following lifecycle hooks only log and forward the activity event to the
	 * channel. The host activity must call each one from the matching callback for the channel to
	 * track the lifecycle.
	 */
	public static void onPause(Activity context) {
		log("onPause");
		ChannelInterface.onPause(context);
	}

	public static void onStop(Activity context) {
		log("onStop");
		ChannelInterface.onStop(context);
	}

	public static void onRestart(Activity context) {
		log("onRestart");
		ChannelInterface.onRestart(context);
	}

	public static void onDestroy(Activity context) {
		log("onDestroy");
		ChannelInterface.onDestroy(context);
	}

	public static void onStart(Activity context) {
		log("onStart");
		ChannelInterface.onStart(context);
	}

	public static void onNewIntent(Activity context, Intent intent) {
		log("onNewIntent");
		ChannelInterface.onNewIntent(context, intent);
	}

	public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		log("onActivityResult");
		ChannelInterface.onActivityResult(context, requestCode, resultCode, data);
	}

	public static void onWindowFocusChanged(Activity context, boolean hasFocus) {
		log("onWindowFocusChanged");
		ChannelInterface.onWindowFocusChanged(context, hasFocus);
	}

	public static void onSaveInstanceState(Activity context, Bundle outState) {
		log("onSaveInstanceState");
		ChannelInterface.onSaveInstanceState(context, outState);
	}

	public static void onConfigurationChanged(Activity context, Configuration newConfig) {
		log("onConfigurationChanged");
		ChannelInterface.onConfigurationChanged(context, newConfig);
	}

	/**
	 * 系统权限接收回调
	 * 
	 * @param activity
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		log("onRequestPermissionsResult");
		// The system's arrays are passed to the channel unchanged.
		ChannelInterface.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	/**
	 * Posted to the UI thread. It relies on the helper created in init, so calling it before init
	 * throws a NullPointerException.
	 */
	public static void pushNotification(final int notifyId, final String title, final String content) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mNotificationUtils.sendNotification(notifyId, title, content);
			}
		});
	}

	public static void share(String title, String content, String url, String imgUrl, String type, int listener) {
		mShareCallback = listener;
	}

	public static String getSupportList() {
		return SUPPORT_LIST;

	}

	public static void loadLibrary() {
	}
}
