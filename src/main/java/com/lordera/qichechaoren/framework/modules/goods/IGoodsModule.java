package com.lordera.qichechaoren.framework.modules.goods;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.IModule;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.car.tire.SelectTireSpecOperation;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;

import java.util.List;

/**
 * 商品模块，负责实现商品模块的打开
 */
public interface IGoodsModule extends IModule {

    /**
     * This is implicitly public static final, and the string equals the interface name. Several
     * openTireList and gotoGoodsDetail overloads differ only in parameter types, so an int versus
     * long type argument selects a different method.
     */
    String KEY = "IGoodsModule";

    /**
     * 打开购物车
     * @param tabIndex
     */
    void gotoCartPage(Context context, int tabIndex);

    /**
     *
     * 打开商品列表页，里面只能通过说说进入了
     * @param context
     * @param goodsCategory 关键字不能为空
     */
    void openGoodsList(Context context, String goodsCategory);

    /**
     *
     * 打开商品列表页，里面只能通过说说进入了
     * @param context
     * @param couponId 优惠券id
     */
    void openGoodsListByCouponId(Context context, String couponId);

    /**
     *
     * 打开商品列表页，品牌名字可以为空
     * @param context
     * @param goodsCategory 关键字不能为空
     * @param brandName 品牌名字
     */
    void openGoodsListByBrand(Context context, String goodsCategory, String brandName);

    /**
     *
     * 打开轮胎列表页 分站轮胎可用
     * @param context
     */
    void openTireList(Context context, long cityId, String brand);

    /**
     * 打开搜索轮胎列表页
     * @param context
     * @param userCar
     * @param spec 搜索条件
     * @param key 关键字
     */
    void openTireList(Context context, UserCar userCar, Spec spec, String key);

    /**
     * 打开搜索轮胎列表页
     * @param context
     * @param userCar
     * @param spec 搜索条件
     * @param key 关键字
     * @param storeHandler 用户添加购物车的经销商id
     */
    void openTireList(Context context, UserCar userCar, Spec spec, String key, StoreHandler storeHandler);

    /**
     * 打开搜索轮胎列表页
     * @param context
     * @param userCar
     * @param spec 搜索条件
     */
    void openTireList(Context context, UserCar userCar, Spec spec);

    /**
     * 通过用户选择车辆、器操作、经销商进入轮胎规格选择界面(官网轮胎产品详情页使用)
     * 其中会根据用户仓库轮胎的选择而判断是否弹出轮胎规格选择弹窗，后查看轮胎详情
     *
     * @param context
     * @param userCar
     * @param operation
     * @param storeHandler
     */
    void openSpecListWithJumpStrategy(Context context, UserCar userCar,
            SelectTireSpecOperation operation, StoreHandler storeHandler);

    /**
     *
     * 获取一批商品，类型未知商品，包含了商品我，积分换购等信息
     */
    void getYouLikeGoodsList(String token, int statsu, int pageSize, Callback<List<GoodsListItem>> callback);

    /**
     * 进入产品详情
     * @param context
     * @param goodsId 产品id
     * @param isShowGoodsName 是否要延长产品详情中的产品名字
     */
    void gotoGoodsDetail(Context context, long goodsId, int type, boolean isCalltel, boolean isShowGoodsName);

    /**
     * 官网中进入产品的详情，该方法是为了解决交互而形成的
     * @param context
     * @param skuId
     * @param type
     */
    void gotoGoodsDetail(Context context, long skuId, long type);

    /**
     * 轮胎产品详情，因为轮胎产品详情安装以后总需要进行判断，有的时候直接打开就可以
     * @param context
     * @param goodsId
     * @param storeHandler
     */
    void gotoGoodsDetailForTire(Context context, long goodsId, UserCar userCar, String styleId, StoreHandler storeHandler);

    /**
     * 将商品放到购物车中
     * @param token 用户token
     * @param pid 商品id
     * @param num 商品数量
     * @param storeHandler 放进的经销商，保Lib保存了，所以去取经销商的地址
     */
    void putGoods2Cart(String token, long pid, int num, long type, long storeHandler, Callback<Integer> callback);

    /**
     * 判断currentAcitivty是否是GoodsDetailActivity
     */
    boolean isExistOfGoodsDetail();

    /**
     * 打开keywordId产品列表
     * @param context
     * @param keywordId 关键字id
     * @param title
     */
    void openGoodsList(Context context, String keywordId, String title);
    
    /**
     * Returns a fragment for the caller to place, rather than starting a page from a Context like
     * the other entries.
     */
    BaseFragment getGoodsCommentList(int type, long skuId);

}
