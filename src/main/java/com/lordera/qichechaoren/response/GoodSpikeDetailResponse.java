package com.lordera.qichechaoren.response;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.entity.Goods;

/** A flash-sale goods (spike/detail): the goods, the sale's state (CMD "OVER" when sold out), when it sold out, the server's time. */
public class GoodSpikeDetailResponse extends BaseResponse<GoodSpikeDetailResponse.Info> {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private Goods goods_details;
        @SerializedName("CMD")
        private String cmd;
        private String goods_saled_time;
        private long now;

        public Goods getGoods_details() {
            return goods_details;
        }

        public String getCMD() {
            return cmd;
        }

        public String getGoods_saled_time() {
            return goods_saled_time;
        }

        public long getNow() {
            return now;
        }
    }
}
