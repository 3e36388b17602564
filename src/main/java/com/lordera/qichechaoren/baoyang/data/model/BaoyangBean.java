/*
 * Serializable model of one maintenance entry, standing for either a single item or a package,
 * exposed through IBaoyangBean. A nonzero id decides which of two goods lists getList and setList
 * use. getBaoyangId prefers ditcId over id, and getBaoyangName prefers categoryName over
 * packageName. Most other accessors read or write one public field directly.
 */
package com.lordera.qichechaoren.baoyang.data.model;

import com.lordera.qichechaoren.util.PriceFormatter;

import java.io.Serializable;
import java.util.List;

public class BaoyangBean implements IBaoyangBean,Serializable {


    /**
     * A fixed serialVersionUID keeps serialized instances compatible across builds as long as the
     * fields stay compatible.
     */
    public static final long serialVersionUID = 1L;
    public boolean nowShow;
    public long byDitcId;
    public boolean recommend;
    /**
     * 单品保养类型id
     */
    public long ditcId;
    /**
     * 保养类型名称，类似“机油保养”
     */
    public String categoryName;
    /**
     * 勾选后购买的产品id
     */
    public long id;
    /**
     * 套餐名称名称
     */
    public String packageName;
    /**
     * 最合适勾选推荐
     */
    public List<BaoyangGoodBean> list;
    /**
     * 机油保养和多级保养详情
     */
    public List<BaoyangGoodBean> itemList;
    public double priceTotal;
    public double originalTotalPrice;
    /**
     * 1:出单品和套餐规则提醒
     */
    public int isTaoCan;
    /**
     * 包保养还是套餐保养(0,1)
     */
    public int serverId;
    /**
     * 品牌 保养（ 服务ID）8
     */
    public int brandId;
    /**
     * 品牌 保养logo 的图片地址
     */
    public String imageUrl;
    /**
     * 规则信息
     */
    public String ruleDesc;
    /**
     * 本地判断是否选中
     * 本地参数
     */
    public boolean choose;

    public String packageServerId;

    public BaoyangBean() {
    }

    @Override
    public String getPackageImg() {
        return imageUrl;
    }

    @Override
    public boolean isNowShow() {
        return nowShow;
    }

    @Override
    public void setNowShow(boolean nowShow) {
        this.nowShow = nowShow;
    }

    @Override
    public long getByDitcId() {
        return byDitcId;
    }

    @Override
    public void setByDitcId(long byDitcId) {
        this.byDitcId = byDitcId;
    }

    @Override
    public boolean isRecommend() {
        return recommend;
    }

    @Override
    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    @Override
    public long getPackageId() {
        return id;
    }

    @Override
    public double getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public double getPriceTotal() {
        return priceTotal;
    }

    @Override
    public int getIsTaoCan() {
        return isTaoCan;
    }

    @Override
    public void setIsTaoCan(int isTaoCan) {
        this.isTaoCan = isTaoCan;
    }

    @Override
    public List<BaoyangGoodBean> getList() {
        // Example: with id 12 this returns itemList, and with id 0 it returns list. A list stored
        // before id changes is therefore read back from the other field.
        return id != 0 ? itemList : list;
    }

    @Override
    public void setList(List<BaoyangGoodBean> list) {
        // Mirrors getList: the list goes to itemList when id is nonzero and to list otherwise, so
        // the matching getter reads it back.
        if (id != 0) {
            this.itemList = list;
        } else {
            this.list = list;
        }
    }

    @Override
    public long getBaoyangId() {
        // Example: ditcId 0 with id 7 gives 7, and ditcId 3 gives 3 whatever id holds.
        return ditcId == 0 ? id : ditcId;
    }

    @Override
    public String getBaoyangName() {
        // Whatever PriceFormatter.isEmpty treats as empty makes packageName the result, and that
        // is null if it was never set.
        return PriceFormatter.isEmpty(categoryName) ? packageName : categoryName;
    }

    @Override
    public void setBaoyangName(String categoryName) {
        // Only categoryName is written, so a name set here that isn't empty takes over from
        // packageName in getBaoyangName.
        this.categoryName = categoryName;
    }

    @Override
    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public boolean isChoose() {
        return choose;
    }

    @Override
    public String getPackageServerId() {
        return packageServerId;
    }

    @Override
    public void setPackageServerId(String packageServerId) {
        this.packageServerId = packageServerId;
    }

}
