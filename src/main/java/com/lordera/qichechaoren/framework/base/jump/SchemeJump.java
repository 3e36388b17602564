/*
 * Turns deep-link scheme strings into navigation: native screens, web pages, Weex pages, phone
 * calls, share dialogs and event posts. openScheme decodes the input and calls handleScheme, which
 * parses it with SchemeParser and sends web schemes to openWeb and routes starting with weex/ to
 * the Weex module. All other routes are lowercased and matched in one switch, where most branches
 * read the jump data as a SchemeJumpData typed for that route and pass its arg fields to
 * JumpHelper or to a module looked up in ModuleRegistry. Branches that need a signed-in user wrap
 * their action in a NeedLogin handed to ensureLogin. The network-backed helpers hide the shared
 * GuideManager loading indicator on both success and failure.
 */
package com.lordera.qichechaoren.framework.base.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evvatro.map.Location;
import com.evvatro.map.QccrLocation;
import com.evvatro.scheme.Scheme;
import com.evvatro.scheme.SchemeParser;
import com.lordera.qccr.event.LoginEventDispatcher;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.common.AppConstants;
import com.lordera.qichechaoren.framework.common.JsSourceLoader;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgUnbindCardId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithAfterSaleId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithCarCard;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithCardId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithCardStore;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithGoods;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithIllegal;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithIndex;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithLogistics;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithMaintain;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithMaintainCarId;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithMobile;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithOrderAddress;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithOrderStatus;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithOrderSubmitForH5;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithReport;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithService;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithShare;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithStoreList;
import com.lordera.qichechaoren.framework.base.jump.entity.ArgWithUrl;
import com.lordera.qichechaoren.framework.base.jump.entity.IllegalTicket;
import com.lordera.qichechaoren.framework.base.jump.entity.PenQiServiceSku;
import com.lordera.qichechaoren.framework.base.jump.entity.SchemeJumpData;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreToServiceHandler;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.ShareBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.YWIMCommodityItem;
import com.lordera.qichechaoren.framework.entity.jump.OrderConfirmParam;
import com.lordera.qichechaoren.framework.event.GroupPaySuccessEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.jump.JumpModule;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreToMaintenanceStoreHandler;
import com.lordera.qichechaoren.framework.utils.AppUtil;
import com.lordera.qichechaoren.framework.utils.CarCouponUtils;
import com.lordera.qichechaoren.framework.utils.GuideManager;
import com.lordera.qichechaoren.framework.utils.JsonUtils;
import com.lordera.qichechaoren.framework.utils.LogUtils;
import com.lordera.qichechaoren.framework.utils.PhoneUtil;
import com.lordera.qichechaoren.framework.utils.ResponseChecker;
import com.lordera.qichechaoren.framework.utils.ToastUtils;
import com.lordera.qichechaoren.framework.utils.openim.OpenImHelper;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static routing methods and a log tag, so it keeps no state between calls; the static
 * state it writes lives elsewhere (AppConstants.cardType, OpenImHelper, CarCouponUtils).
 */
public class SchemeJump {
    private static final String TAG = "SchemeJump";

    /**
     * Public entry point for scheme strings. Any exception thrown before handleScheme returns
     * lands in the catch here, including JSON mapping failures, a null arg, or a bad number in
     * tire/home. Work done later in login, location or network callbacks runs outside this try, so
     * its exceptions are not caught here.
     */
    public static void openScheme(Context context, String value, final String source) {
        try {
            // This is the first of two decodes; handleScheme decodes the jump data again. A doubly
            // encoded brace therefore ends up literal: %257B becomes %7B here and { in the second
            // pass. URLDecoder also turns + into a space.
            value = URLDecoder.decode(value, "UTF-8");
            handleScheme(context, value, source);
        } catch (Exception e) {
            // Some branches (shareOrder, openMaintain) show the loading indicator before work that
            // may fail, so the failure path clears it before showing the toast.
            GuideManager.getInstance().hideLoading();
            ToastUtils.showToast(context, "", new Object[0]);
            LogUtils.e(TAG, e);
        }
    }

    /**
     * Does the actual routing once openScheme has decoded the value. It declares
     * UnsupportedEncodingException because of the second decode of the jump data.
     */
    private static void handleScheme(final Context context, final String value,
                                    final String source) throws UnsupportedEncodingException {
        LogUtils.e(TAG, value);
        // A null parse result ends handling silently: no toast and no log beyond the line above.
        final Scheme scheme = SchemeParser.parse(context, value);
        if (scheme == null) {
            return;
        }
        // Web schemes get the whole decoded value, and their jump data is never decoded a second
        // time.
        if (scheme.isWeb()) {
            JumpHelper.openWeb(context, value);
            return;
        }

        // Decodes the jump data on the parsed Scheme object itself, so every branch below, and
        // every deferred callback that reads scheme.getJumpData(), sees the twice-decoded text. A
        // null jump data is left as null.
        if (scheme.getJumpData() != null) {
            scheme.setJumpData(URLDecoder.decode(scheme.getJumpData(), "UTF-8"));
        }

        // Both modules are fetched by string key and cast before the route is known, because the
        // weex branch and several switch cases share them.
        JumpModule weexModule = (JumpModule) ModuleRegistry.getInstance().get("IWeexModule");
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        String route = scheme.getJumpRoute();
        // The prefix test runs before the lowercasing at the switch, so it is case-sensitive:
        // "Weex/foo" is not treated as a Weex route and instead goes into the switch as
        // "weex/foo".
        if (route.startsWith("weex/")) {
            // replace strips every occurrence of "weex/", not only the leading one. For example,
            // "weex/a/weex/b" becomes "a/b" before it is passed to JsSourceLoader.
            route = route.replace("weex/", "") + "";
            String arg = "";
            // The arg is extracted only when the jump data contains the substring "arg" somewhere.
            // Otherwise an empty string is passed to the Weex page.
            if (scheme.getJumpData() != null && scheme.getJumpData().contains("arg")) {
                arg = scheme.getJumpData();
                // Drops "&nologin" and everything after it so that the rest parses as JSON. For
                // example, {"arg":"x"}&nologin becomes {"arg":"x"}.
                if (scheme.getJumpData().contains("&nologin")) {
                    arg = scheme.getJumpData().split("&nologin")[0];
                }
                // If parsing fails or "arg" is missing, the exception is only logged, and arg
                // keeps the raw jump data with the &nologin suffix already removed.
                try {
                    JSONObject jsonObject = new JSONObject(arg);
                    arg = jsonObject.getString("arg");
                } catch (JSONException e) {
                    LogUtils.e(TAG, e);
                }
            }
            // JsSourceLoader.load resolves the script for the stripped route. The page opens
            // directly, with no ensureLogin gate.
            weexModule.openWeexPage(context, arg, JsSourceLoader.load(route), "");
            return;
        }
        // Lowercasing makes the switch case-insensitive, which is why every case label below is
        // written in lowercase. A route with no matching case falls through the switch and nothing
        // happens.
        route = route.toLowerCase();
        switch (route) {
            case "illegal/order/submit":
                SchemeJumpData<ArgWithIllegal> data = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithIllegal>>() {
                }.getType());
                // Exactly one key goes into the extras: the user order id when it is non-empty,
                // otherwise the record id. With a user order id "U1", extraInfo becomes
                // {"breakRuleOrderUserOrderId":"U1"}.
                Map extraMap = new HashMap();
                if (!TextUtils.isEmpty(data.getArg().getUserOrderId())) {
                    extraMap.put("breakRuleOrderUserOrderId", data.getArg().getUserOrderId());
                } else {
                    extraMap.put("breakRuleOrderRecordId", data.getArg().getRecordId());
                }

                OrderConfirmParam param = new OrderConfirmParam();
                param.setBusinessCategoryCode(data.getArg().getBusinessCategoryCode());
                param.setExtraInfo(JsonUtils.toJson(extraMap));
                ArrayList<Goods> ticketGoods = new ArrayList<>();
                // Each ticket becomes one Goods, and every one of them gets the same item picture
                // from the arg.
                for (IllegalTicket ticket : data.getArg().getTicketGoods()) {
                    Goods goods = ticket.convertGood();
                    goods.setImage(data.getArg().getItemPic());
                    ticketGoods.add(goods);
                }
                // The car is optional. Without one, a null car and a category id of 0L are passed
                // to openOrderSubmit.
                UserCar carInfoToUserCar = data.getArg().getCar() != null ? data.getArg().getCar().carInfoToUserCar() : null;
                JumpHelper.openOrderSubmit(context, ticketGoods, carInfoToUserCar, carInfoToUserCar == null ? 0L : carInfoToUserCar.getCarCategoryId(), null, param);

                break;
            case "illegal/map":
                SchemeJumpData<ArgWithIllegal> dataMap = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithIllegal>>() {
                }.getType());
                // Unlike illegal/order/submit, this branch reads the car directly. A missing car
                // therefore throws, and openScheme's catch handles it.
                JumpHelper.openIllegalMap(context, dataMap.getArg().getCar().carInfoToUserCar());
                break;
            case "goods/detail":
                SchemeJumpData<ArgWithGoods> nologin = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithGoods>>() {
                }.getType());
                // Opens goods detail by the arg's long id, with no login gate.
                JumpHelper.openGoodsDetail(context, nologin.getArg().getLongId());
                break;
            case "storefront/list":
                SchemeJumpData<ArgWithStoreList> storeListData = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithStoreList>>() {
                }.getType());
                JumpHelper.openStoreList(context, storeListData.getArg().getCategoryCode(), storeListData.getArg().getTitle());
                break;
            case "storefront":
                JumpHelper.openStoreFront(context);
                break;
            case "pay/unbindcard":
                SchemeJumpData<ArgUnbindCardId> argUnbindCardIdSchemeJumpData = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgUnbindCardId>>() {
                }.getType());
                // Unbinding goes through the Weex module rather than JumpHelper, using the card id
                // from the arg.
                weexModule.openUnbindCardId(context, argUnbindCardIdSchemeJumpData.getArg().getCardId());
                break;
            case "newcar/footprint":
                weexModule.openNewCarFootPrint(context);
                break;
            case "order/detail/address":
                final SchemeJumpData<ArgWithOrderAddress> addressData = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithOrderAddress>>() {
                }.getType());
                // Navigation happens only when the arg carries store info; otherwise the branch
                // does nothing. The location request may return a cached fix that is within the
                // allowed age.
                if (addressData.getArg().getStoreInfo() != null) {
                    QccrLocation.getInstance(context).requestLocationWithMaxAge(new QccrLocation.LocationGetListener() {
                        @Override
                        public void queryLocationSuccess(Location location) {
                            // StoreModule is looked up inside the callback, at the time the
                            // location arrives, rather than when the scheme is handled.
                            StoreModule nologinModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
                            nologinModule.gotoNavigator(context, addressData.getArg().getStoreInfo(), location);
                        }
                    });
                }
                break;
            case "order/detail/operation":
                // Only the "arg" object is handed to handleButtonAction. Malformed JSON is
                // swallowed here, so it never reaches openScheme's toast.
                try {
                    handleButtonAction(context, new JSONObject(scheme.getJumpData()).getJSONObject("arg"));
                } catch (JSONException ignored) {
                }
                break;
            case "order/detail/mobile":
                SchemeJumpData<ArgWithMobile> argMobileData = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithMobile>>() {
                }.getType());
                PhoneUtil.callPhone(context, argMobileData.getArg().getMobile(), "");
                break;
            case "customer/service/call":
                PhoneUtil.callPhone(context, "", "");
                break;
            case "paint":
                // The cast fixes the static parameter type that the null store is passed as.
                JumpHelper.openPaint(context, (StoreInfo) null);
                break;
            case "order/submit/service":
                SchemeJumpData<ArgWithService> argWithService = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithService>>() {
                }.getType());
                ArrayList<Goods> goodsList = new ArrayList<>();
                // Each service SKU becomes one Goods in the order.
                for (PenQiServiceSku penQiServiceSku : argWithService.getArg().getServiceSkuList()) {
                    goodsList.add(penQiServiceSku.toGoods());
                }
                OrderConfirmParam orderConfirmParam = new OrderConfirmParam();
                orderConfirmParam.setBusinessCategoryCode(argWithService.getArg().getBusinessCategoryCode());
                // The order gets a UserCar that only has its id set, narrowed to int. The car
                // category comes separately from the arg.
                UserCar car = new UserCar();
                car.setId((int) argWithService.getArg().getUserCarId());
                StoreInfo storeInfo = argWithService.getArg().getStoreInfo();
                // Only id, name and address are copied from StoreInfo into the StoreBean_V2 that
                // StoreToServiceHandler wraps.
                StoreBean_V2 v2 = new StoreBean_V2();
                v2.setStoreId(storeInfo.getId());
                v2.setStoreName(storeInfo.getName());
                v2.setStoreAddress(storeInfo.getAddress());
                JumpHelper.openOrderSubmit(context, goodsList, car, argWithService.getArg().getCarCategoryId(), new StoreToServiceHandler(v2), orderConfirmParam);
                break;
            case "tire/home":
                // Starts from an empty SchemeJumpData so that empty jump data skips JSON parsing.
                SchemeJumpData<HashMap<String, String>> tireData = new SchemeJumpData();
                if (!TextUtils.isEmpty(scheme.getJumpData())) {
                    tireData = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<HashMap<String, String>>>() {
                    }.getType());
                }
                StoreBean_V2 storeBean_v2 = new StoreBean_V2();
                // A missing or non-numeric storeId makes parseLong throw, and openScheme's catch
                // then turns that into a toast.
                storeBean_v2.setStoreId(Long.parseLong(tireData.getArg().get("storeId")));
                storeBean_v2.setStoreName(tireData.getArg().get("storeName"));
                // Opens the maintenance store page for the current city, focused on the single
                // store built above.
                JumpHelper.openMaintenanceStore(context, AppUtil.getCurrentCity(), new StoreToMaintenanceStoreHandler(storeBean_v2));
                break;
            case "newcar/home":
                // Starts GroupActivity directly, with the tab chosen through the CHOOST_TAB extra
                // set to 2.
                Intent kmIntent = new Intent(context, GroupActivity.class);
                kmIntent.putExtra("CHOOST_TAB", 2);
                context.startActivity(kmIntent);
                break;
            case "phonecall":
                SchemeJumpData<HashMap<String, String>> phoneData = new SchemeJumpData();
                if (!TextUtils.isEmpty(scheme.getJumpData())) {
                    phoneData = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<HashMap<String, String>>>() {
                    }.getType());
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. The URI text is built by concatenating the phone value
                // onto a prefix.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + phoneData.getArg().get("phone")));
                context.startActivity(intent);
                break;
            case "order/submit":
                // Only login is checked here; submitOrderForH5 parses the jump data after login
                // succeeds.
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        submitOrderForH5(context, scheme, source);
                    }
                });
                break;
            case "pay/bindcard":
                JumpHelper.openBindCard(context, "");
                break;
            case "pay/buycard":
                // The jump data is parsed before the login gate, so malformed data fails at once
                // inside openScheme's try. The result is final so the callback can capture it.
                final SchemeJumpData<ArgWithCarCard> carCard = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithCarCard>>() {
                }.getType());
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        JumpHelper.openBuyCard(context, carCard.getArg().getId(), carCard.getArg().getGoodsId());
                    }
                });
                break;
            case "cardpack/buy/detail":
                SchemeJumpData<ArgWithCardId> data1 = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithCardId>>() {
                }.getType());
                // Stores the card type in a static field of AppConstants before opening the
                // screen, so later code reading that field sees the value from the most recent
                // scheme.
                AppConstants.cardType = data1.getArg().getCardType();
                JumpHelper.openCardBuyDetail(context, data1.getArg().getId(), data1.getArg().getCarCategoryId());
                break;
            case "ordershare":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        shareOrder(context, source, scheme);
                    }
                });
                break;
            case "appshare":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        shareApp(context, scheme);
                    }
                });
                break;
            case "car/report":
                SchemeJumpData<ArgWithReport> report = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithReport>>() {
                }.getType());
                // This branch has no login gate and passes empty car info, unlike the history
                // variant below.
                JumpHelper.openCarReport(context, report.getArg().recordId, "", "");
                break;
            case "car/report/history":
                // Parsed eagerly and captured, like pay/buycard. The history view also forwards
                // carInfo from the arg.
                final SchemeJumpData<ArgWithReport> argWithReport = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithReport>>() {
                }.getType());
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        JumpHelper.openCarReport(context, argWithReport.getArg().recordId, argWithReport.getArg().carInfo, "");
                    }
                });
                break;
            case "car/report/list":
                final SchemeJumpData<ArgWithReport> listreport = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithReport>>() {
                }.getType());
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        JumpHelper.openCarReportList(context, listreport.getArg().carInfo);
                    }
                });
                break;
            case "orderrefund":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        JumpHelper.openOrderRefund(context);
                    }
                });
                break;
            case "orderrefund/detail":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        // Here parsing happens inside the login callback, so a parse failure
                        // surfaces only after login completes, which may be after openScheme has
                        // returned.
                        SchemeJumpData<ArgWithAfterSaleId> dataRefund = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithAfterSaleId>>() {
                        }.getType());
                        JumpHelper.openAfterSaleDetail(context, dataRefund.getArg().getLongId());//arg.id是售后记录ID
                    }
                });
                break;
            case "refuel":
                JumpHelper.openRefuel(context);
                break;
            case "evaluatecenter":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        // The evaluation module is fetched under "IEvaluationModule" and cast to
                        // the OrderModule from the module.order package. This is a different type
                        // from the service.order OrderModule imported at the top.
                        com.lordera.qichechaoren.framework.module.order.OrderModule module = (com.lordera.qichechaoren.framework.module.order.OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule");
                        module.gotoEvaluateCenterPage(context);
                    }
                });
                break;
            case "profile/point":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                        module.gotoScorePage(context);
                    }
                });
                break;
            case "profile/cardbag":
                final SchemeJumpData<ArgWithIndex> index = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithIndex>>() {
                }.getType());
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        // Index 0 opens the card bag, and any other index, including negative
                        // ones, opens the super card page.
                        if (index.getArg().getIndex() == 0) {
                            JumpHelper.openCardBag(context);
                        } else {
                            UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
                            module.gotoSuperCardPage(context);
                        }
                    }
                });
                break;
            case "profile/mycar":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        JumpHelper.openMyCar(context);
                    }
                });
                break;
            case "profile/addresslist":
                JumpHelper.openAddressList(context);
                break;
            case "profile/info":
                // Uses the userModule fetched at the top and has no login gate, unlike the other
                // profile routes.
                userModule.gotoMeInfoPage(context);
                break;
            case "jumpweb":
                final SchemeJumpData<ArgWithUrl> web = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithUrl>>() {
                }.getType());
                // A URL that contains "nologin" anywhere, even inside a query value, skips the
                // login gate. The return has the same effect as break here, because nothing
                // follows the switch.
                if (web.getArg().getWeburl().contains("nologin")) {
                    JumpHelper.openWeb(context, web.getArg().getWeburl());
                    return;
                }
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        JumpHelper.openWeb(context, web.getArg().getWeburl());
                    }
                });
                break;
            case "logistics":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        SchemeJumpData<ArgWithLogistics> logistics = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithLogistics>>() {
                        }.getType());
                        JumpHelper.openLogistics(context, logistics.getArg().getOrderId(), logistics.getArg().getCompany(), logistics.getArg().getId());
                    }
                });
                break;
            case "myorder/detail":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        SchemeJumpData<ArgWithId> argOrderId = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithId>>() {
                        }.getType());
                        JumpHelper.openOrderDetail(context, argOrderId.getArg().getId());
                    }
                });
                break;
            case "homepage":
                JumpHelper.openTab(context, 0);
                break;
            case "profile":
                JumpHelper.openTab(context, 4);
                break;
            case "myorder":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        // The order status from the arg selects which order list is opened.
                        SchemeJumpData<ArgWithOrderStatus> data =
                                JsonUtils.fromJson(scheme.getJumpData(),
                                        new TypeToken<SchemeJumpData<ArgWithOrderStatus>>() {
                                        }.getType());
                        JumpHelper.openMyOrder(context, data.getArg().getOrderStatus());
                    }
                });
                break;
            case "storefront/detail":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        SchemeJumpData<ArgWithId> data = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithId>>() {
                        }.getType());
                        // Besides the store id, the detail screen receives the second-level
                        // category code and name from the arg.
                        JumpHelper.openStoreDetail(context, data.getArg().getLongId(), data.getArg().getSecondCategoryCode(), data.getArg().getSecondCategoryName());
                    }
                });
                break;
            case "storefront/search":
                break;
            case "maintain":
                ensureLogin(context, new NeedLogin() {
                    @Override
                    public void result() {
                        // The scheme object is handed over whole, and openMaintain parses it
                        // itself after login.
                        openMaintain(context, source, scheme);
                    }
                });
                break;
            case "maintain/category":
                // There is no login gate here; openMaintainCategory picks a car depending on
                // whether the user is logged in.
                openMaintainCategory(context, scheme);
                break;
            case "card/viewstores":
                //卡券查看使用门店
                final SchemeJumpData<ArgWithCardStore> cardStore = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithCardStore>>() {
                }.getType());
                // Forwards groups, ids and title from the arg to the user module's store list for
                // the card.
                userModule.cardTicketViewAllStore(context, cardStore.getArg().getGroups(), cardStore.getArg().getIds(), cardStore.getArg().getTitle());
                break;
            case "goods/groupbuyshare": {
                //拼趣团开团分享
                SchemeJumpData<GroupPaySuccessInfo> groupPayInfo = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<GroupPaySuccessInfo>>() {
                }.getType());
                // Opens no screen; it only posts the parsed arg on the default EventBus, so the
                // effect depends on whichever subscribers are registered.
                EventBus.getDefault().post(new GroupPaySuccessEvent(groupPayInfo.getArg()));
                break;
            }

        }
    }

    /**
     * Dispatches an order-detail button by its action code. Any missing key makes get throw a
     * JSONException, which is only logged, so the button does nothing.
     */
    private static void handleButtonAction(Context context, JSONObject jsonObject) {

        //平台接入，订单详情页跳转分发
        JumpModule weexModule = (JumpModule) ModuleRegistry.getInstance().get("IWeexModule");

        try {
            // get(...).toString() makes numeric and string codes match the same case: 15 and "15"
            // both become "15".
            String buttonCode = jsonObject.get("buttonCode").toString();//按钮动作码
            switch (buttonCode) {
                case "15"://在线客服
                    // The order number is set on the shared OpenImHelper singleton before
                    // openChat, so the chat is opened with this order's number.
                    OpenImHelper.getInstance().setOrderNo(jsonObject.get("orderNo").toString());
                    OpenImHelper.getInstance().openChat(context, (YWIMCommodityItem) null);
                    break;
                case "20"://查看服务
                    // Code 20 passes the whole button JSON as text, while code 21 below passes
                    // only the appointInfo value and code 22 passes nothing.
                    weexModule.openOrderServiceDetail(context, jsonObject.toString());
                    break;
                case "21"://预约服务
                    weexModule.openWorkOrderReservation(context, jsonObject.get("appointInfo").toString());
                    break;
                case "22"://打开平台接入Native工单详情
                    JumpHelper.openWorkOrderDetail(context);
                    break;
                // Unknown codes are ignored without any feedback.
                default:
                    break;
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }


    /**
     * Runs after login for order/submit. It fetches the user's car by id, then opens order
     * submission with the arg's goods list, the fetched car and its category id.
     */
    private static void submitOrderForH5(final Context context, final Scheme scheme, final String source) {
        final SchemeJumpData<ArgWithOrderSubmitForH5> data = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithOrderSubmitForH5>>() {
        }.getType());
        LogUtils.e(TAG, JsonUtils.toJson(data));
        // The car module comes from ModuleManager instead of ModuleRegistry; the source string is
        // passed through to the car request.
        CarModule module = (CarModule) ModuleManager.findModule("ICarModule");
        module.getCarById(source, data.getArg().getUserCarId(), new Callback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((TwlResponse) result);
            }

            @Override
            public void onFailed(Object msg) {
                handleFailure((String) msg);
            }

            // These handlers are ordinary methods of the anonymous Callback, reached through casts
            // in onSuccess and onFailed.
            public void handleSuccess(final TwlResponse<UserCar> response) {
                // An unsuccessful response opens nothing and shows no message. The loading
                // indicator is hidden in every path.
                if (response.isSuccess()) {
                    JumpHelper.openOrderSubmit(context, data.getArg().toGoodsList(), response.getInfo(),
                            data.getArg().getCarCategoryId());
                }
                GuideManager.getInstance().hideLoading();
            }

            public void handleFailure(String errorCode) {
                GuideManager.getInstance().hideLoading();
            }
        });
    }

    /**
     * Fetches share content for one order and shows a share dialog. The loading indicator is shown
     * first and hidden in both callbacks.
     */
    private static void shareOrder(final Context context, String source, Scheme scheme) {
        SchemeJumpData<ArgWithId> schemeData = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithId>>() {
        }.getType());
        OrderModule module = (OrderModule) ModuleManager.findModule("IOrderModule");
        GuideManager.getInstance().showLoading(context);
        module.orderShare(schemeData.getArg().getLongId(), source, new Callback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((TwlResponse) result);
            }

            @Override
            public void onFailed(Object msg) {
                handleFailure((String) msg);
            }

            public void handleSuccess(TwlResponse<ShareBean> response) {
                GuideManager.getInstance().hideLoading();
                if (response != null) {
                    // When ResponseChecker.check returns true, handling stops before the image is
                    // saved or the dialog is shown.
                    if (ResponseChecker.check(context, response.getCode(), response.getMsg())) {
                        return;
                    }
                    if (response.getInfo() != null) {
                        // The image URL is saved under SAVE_SHARE_IMG before the dialog opens, so
                        // it is stored even if the share is cancelled.
                        CarCouponUtils.putString("SAVE_SHARE_IMG", response.getInfo().getImageUrl());
                        ShareUtil.showShareDialog(context, response.getInfo().getContent(), response.getInfo().getImageUrl(), response.getInfo().getUrl(), 8);
                    }
                }
            }

            public void handleFailure(String s) {
                GuideManager.getInstance().hideLoading();
            }
        });
    }

    /**
     * Needs no network request: every field the share dialog needs comes straight from the
     * scheme's arg.
     */
    private static void shareApp(final Context context, Scheme scheme) {
        final SchemeJumpData<ArgWithShare> share = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithShare>>() {
        }.getType());
        ShareUtil.showPlatformShareDialog(context, share.getArg().getTitle(), share.getArg().getContent(), share.getArg().getImage(), share.getArg().getLink(), 2);
    }

    /**
     * Builds a MaintenanceArg from the category in the jump data and opens maintenance with a car
     * that depends on login state.
     */
    private static void openMaintainCategory(final Context context, Scheme scheme) {
        SchemeJumpData<ArgWithMaintain> maintain = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithMaintain>>() {
        }.getType());
        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        MaintenanceArg arg = new MaintenanceArg();
        arg.setName(maintain.getArg().getUpkeepCategoryName());

        // An empty category id selects type 34, and a non-empty one selects type 8 with the id as
        // dictId. For example, "" gives type 34 with no dictId, while "12" gives type 8 with
        // dictId "12".
        if (TextUtils.isEmpty(maintain.getArg().getUpkeepCategoryId())) {
            arg.setType(34);
        } else {
            arg.setType(8);
            arg.setDictId(maintain.getArg().getUpkeepCategoryId());
        }

        arg.setItemId(maintain.getArg().getGoodId());
        // A logged-in user gets the module's default car; otherwise the locally stored default car
        // from CarCouponUtils is used.
        if (module.checkLogin()) {
            JumpHelper.openMaintenance(context, module.getDefaultCar(), arg);
        } else {
            JumpHelper.openMaintenance(context, CarCouponUtils.getLocalDefaultCar(), arg);
        }
    }

    /**
     * Opens maintenance with type 34, using either the default car or a car fetched by the id in
     * the jump data.
     */
    private static void openMaintain(final Context context, final String source, Scheme scheme) {
        SchemeJumpData<ArgWithMaintainCarId> carId = null;
        // Parse errors are caught and logged here, so bad jump data falls back to the default-car
        // path instead of reaching openScheme's toast.
        try {
            carId = JsonUtils.fromJson(scheme.getJumpData(), new TypeToken<SchemeJumpData<ArgWithMaintainCarId>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        // A null result or a car id of 0 skips the network request and uses the user module's
        // default car.
        if (carId == null || carId.getArg().getCar() == 0) {
            UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
            MaintenanceArg arg = new MaintenanceArg();
            arg.setType(34);
            JumpHelper.openMaintenance(context, module.getDefaultCar(), arg);
        } else {
            // The loading indicator is shown only on the fetch path, and both callbacks hide it.
            GuideManager.getInstance().showLoading(context);
            CarModule module = (CarModule) ModuleManager.findModule("ICarModule");
            module.getCarById(source, carId.getArg().getCar(), new Callback() {
                @Override
                public void onSuccess(Object result) {
                    handleSuccess((TwlResponse) result);
                }

                @Override
                public void onFailed(Object msg) {
                    handleFailure((String) msg);
                }

                public void handleSuccess(final TwlResponse<UserCar> response) {
                    MaintenanceArg arg = new MaintenanceArg();
                    arg.setType(34);
                    // The fetched car from the response goes straight to openMaintenance, again
                    // with type 34.
                    JumpHelper.openMaintenance(context, response.getInfo(), arg);
                    GuideManager.getInstance().hideLoading();
                }

                public void handleFailure(String errorCode) {
                    GuideManager.getInstance().hideLoading();
                }
            });

        }
    }

    /**
     * The action to run once ensureLogin reports a login result that it accepts.
     */
    public interface NeedLogin {
        void result();
    }

    /**
     * Delegates the login check to the app module and runs needLogin only for login result types 0
     * and 1. Any other type drops the action silently, so the scheme has no effect.
     */
    private static void ensureLogin(Context context, final NeedLogin needLogin) {
        IAppModule module = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        module.ensureLogin(context, new LoginEventDispatcher.LoginEventCallBack() {
            @Override
            public void LoginResult(int loginType) {
                switch (loginType) {
                    case 0:
                    case 1:
                        needLogin.result();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
