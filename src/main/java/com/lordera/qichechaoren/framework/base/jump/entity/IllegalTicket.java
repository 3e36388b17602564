/*
 * Represents one violation ticket, with its id, name and money, and turns it into a Goods entry so
 * it can be ordered.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import com.lordera.qichechaoren.framework.entity.Goods;

public class IllegalTicket {
    //    ticketId String 违章ID
//    ticketName String 违章内容
//    ticketMoney long 违法价格
    private String ticketId = "";
    private String ticketName;
    private long ticketMoney;

    /**
     * Builds a Goods with buy count 1 and dtype 4, using the ticket name and the ticket money as
     * the app price. Long.parseLong throws NumberFormatException when the id is not a decimal
     * long.
     */
    public Goods convertGood(){
        Goods goods=new Goods();
        goods.setId(Long.parseLong(ticketId));
        goods.setBuyNum(1);
        goods.setDtype(4);
        goods.setName(ticketName);
        goods.setAppPrice(ticketMoney);
        return goods;
    }

    public String getTicketName() {
        return ticketName;
    }

    /**
     * Returns the long money widened to a double, so 200 comes back as 200.0.
     */
    public double getTicketPrice() {
        return ticketMoney;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketPrice(long ticketPrice) {
        this.ticketMoney = ticketPrice;
    }

}
