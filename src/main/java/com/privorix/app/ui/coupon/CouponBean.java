/*
 * Parcelable data holder for one coupon: its id, type code, nominal amount, status flags, dates,
 * amount bounds, periods and an optional bid id. The getters and setters only read and write
 * fields. writeToParcel and the Parcel constructor handle the fields in the same fixed order,
 * which lets a coupon travel inside intent extras between the coupon screens.
 */
package com.privorix.app.ui.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

public class CouponBean implements Parcelable {
    /**
     * Type codes stored in type. The hint screen looks for TYPE_TIYANJIN, and CouponTypeFactory
     * picks a style and a formatter from the code.
     */
    public static final int TYPE_MANJIAN = 1;
    public static final int TYPE_JIAXI = 2;
    public static final int TYPE_TIYANJIN = 3;

    private String couponId;
    
    private int type;
    
    /**
     * The nominal value of this coupon.
     */
    private String amount;

    /**
     * The description
     */
    private String memo;

    /**
     * Status flags. They travel through the parcel as single bytes, 1 for true and 0 for false.
     */
    private boolean willExpire;
    private boolean isExpired;
    private boolean hasUsed;

    /**
     * The name of this coupon
     */
    private String name;

    /**
     * The time this coupon was granted.
     */
    private String grantTime;

    /**
     * The last point of available time of this coupon.
     */
    private String deadline;

    private double minAmount;
    private double maxAmount;

    /**
     * The valid period of this coupon.
     */
    private int validityPeriod;

    /**
     * May be null. NewCouponHintActivity also treats the strings "null" and "-1" as no bid.
     */
    @Nullable private String bidId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isWillExpire() {
        return willExpire;
    }

    public void setWillExpire(boolean willExpire) {
        this.willExpire = willExpire;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public boolean isHasUsed() {
        return hasUsed;
    }

    public void setHasUsed(boolean hasUsed) {
        this.hasUsed = hasUsed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrantTime() {
        return grantTime;
    }

    public void setGrantTime(String grantTime) {
        this.grantTime = grantTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * bidPeriod is declared further down; Java fields can be used anywhere in the class, whatever
     * their declaration order.
     */
    public int getBidPeriod() {
        return bidPeriod;
    }

    public void setBidPeriod(int bidPeriod) {
        this.bidPeriod = bidPeriod;
    }

    public int getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(int validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    private int bidPeriod;

    public
    @Nullable
    String getBidId() {
        return bidId;
    }

    public void setBidId(@Nullable String bidId) {
        this.bidId = bidId;
    }

    /**
     * Leaves every field at its Java default: null strings, 0 numbers and false flags.
     */
    public CouponBean() {

    }

    @Override
    public String toString() {
        return "CouponBean{" +
                "couponId='" + couponId + '\'' +
                ", type=" + type +
                ", amount='" + amount + '\'' +
                ", memo='" + memo + '\'' +
                ", willExpire=" + willExpire +
                ", isExpired=" + isExpired +
                ", hasUsed=" + hasUsed +
                ", name='" + name + '\'' +
                ", grantTime='" + grantTime + '\'' +
                ", deadline='" + deadline + '\'' +
                ", minAmount=" + minAmount +
                ", maxAmount=" + maxAmount +
                ", bidPeriod=" + bidPeriod +
                ", validityPeriod=" + validityPeriod +
                ", bidId='" + bidId + '\'' +
                '}';
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is a contract with the Parcel constructor below. Adding, removing or
     * reordering a field in one without the other shifts every later read; for example, swapping
     * the two doubles would swap minAmount and maxAmount on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeInt(this.type);
        dest.writeString(this.amount);
        dest.writeString(this.memo);
        dest.writeByte(this.willExpire ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasUsed ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.grantTime);
        dest.writeString(this.deadline);
        dest.writeDouble(this.minAmount);
        dest.writeDouble(this.maxAmount);
        dest.writeInt(this.bidPeriod);
        dest.writeInt(this.validityPeriod);
        // Parcel.writeString accepts null, so a missing bidId is read back as null.
        dest.writeString(this.bidId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected CouponBean(Parcel in) {
        this.couponId = in.readString();
        this.type = in.readInt();
        this.amount = in.readString();
        this.memo = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 encoding used when writing.
        this.willExpire = in.readByte() != 0;
        this.isExpired = in.readByte() != 0;
        this.hasUsed = in.readByte() != 0;
        this.name = in.readString();
        this.grantTime = in.readString();
        this.deadline = in.readString();
        this.minAmount = in.readDouble();
        this.maxAmount = in.readDouble();
        this.bidPeriod = in.readInt();
        this.validityPeriod = in.readInt();
        this.bidId = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds a CouponBean from a Parcel,
     * for example when a list extra is read back.
     */
    public static final Creator<CouponBean> CREATOR = new CouponBeanCreator();
}
