/*
 * Holds one account entry: its time as a long, the amount as text, an int pay type code, the
 * consumption text and a name, each with a getter and a setter.
 */
package com.sylarex.newthinker.data;

/**
 * A recharge or a charged alarm call of the phone-alarm account.
 */
public class RechargAndExpensesRecordData {
    private long time;
    /**
     * The amount is kept as a String, so this class does no rounding or arithmetic on it.
     */
    private String money;
    private int payType;
    private String consume;
    private String name;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
