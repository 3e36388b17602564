/*
 * Enumerates nine entrances in a fixed declaration order, each pairing a drawable resource id with
 * a display label.
 */
package com.lordera.qichechaoren.user.me.entity;

import com.lordera.qichechaoren.user.R;

public enum ModuleEntrance {
    ORDER(R.drawable.mine_order,"订单"),
    GAS(R.drawable.gas,"加油记录"),
    RESCUE(R.drawable.rescue,"救援列表"),
    REFUND(R.drawable.mine_after_sale,"售后/退款"),
    EVALUATION(R.drawable.mine_comment,"评价中心"),
    EXCHANGE(R.drawable.mine_exchange,"口令兑换"),
    FEEDBACK(R.drawable.mine_feedback,"问题反馈"),
    KEFU(R.drawable.mine_service,"客服"),
    SETTING(R.drawable.mine_setting,"设置");

    private int icon;
    private String name;

    ModuleEntrance(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the enum constant itself, which is shared, so a new icon or name shows
     * for every user of that constant in the process.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
