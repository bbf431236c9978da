/*
 * Carries the product figures needed to compute returns and to buy, and moves them between screens
 * as a Parcelable. ProductDetailActivity gets one from the detail response and hands it to
 * ComputeProfitFragment through fragment arguments and to the compound purchase screen.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order and
 * with the same types, since the parcel carries no field names.
 */
package com.privorix.app.ui.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 计算收益和购买产品需要的信息
 */
public class ProductSalesInfo implements Parcelable {
    public static final int PERIOD_PER_YEAR_365 = 0;
    public static final int PERIOD_PER_YEAR_360 = 1;

    private String title;
    private int bidMark;
    private String bidId;
    /**
     * A percentage; ComputeProfitFragment divides it by 100, so 8 means 8 percent.
     */
    private double apr;
    /**
     * The day count in the return formulas, which divide it by a days-per-year figure.
     */
    private int period;
    private int minInvestAmount;
    private int maxInvestAmount;
    /**
     * Days per year used in the product's own return formula.
     */
    private int payInterestPeriod;
    private double fundApr;
    private double bankApr;
    /**
     * Compared with minInvestAmount; when it is smaller, the buy button is disabled.
     */
    private int canInvestAmount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBidMark() {
        return bidMark;
    }

    public void setBidMark(int bidMark) {
        this.bidMark = bidMark;
    }

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public double getApr() {
        return apr;
    }

    public void setApr(double apr) {
        this.apr = apr;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getMinInvestAmount() {
        return minInvestAmount;
    }

    public void setMinInvestAmount(int minInvestAmount) {
        this.minInvestAmount = minInvestAmount;
    }

    public int getMaxInvestAmount() {
        return maxInvestAmount;
    }

    public void setMaxInvestAmount(int maxInvestAmount) {
        this.maxInvestAmount = maxInvestAmount;
    }

    public int getPayInterestPeriod() {
        return payInterestPeriod;
    }

    public void setPayInterestPeriod(int payInterestPeriod) {
        this.payInterestPeriod = payInterestPeriod;
    }

    public double getFundApr() {
        return fundApr;
    }

    public void setFundApr(double fundApr) {
        this.fundApr = fundApr;
    }

    public double getBankApr() {
        return bankApr;
    }

    public void setBankApr(double bankApr) {
        this.bankApr = bankApr;
    }

    public int getCanInvestAmount() {
        return canInvestAmount;
    }

    public void setCanInvestAmount(int canInvestAmount) {
        this.canInvestAmount = canInvestAmount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: string, int, string, double,
        // int, int, int, int, double, double, int.
        dest.writeString(this.title);
        dest.writeInt(this.bidMark);
        dest.writeString(this.bidId);
        dest.writeDouble(this.apr);
        dest.writeInt(this.period);
        dest.writeInt(this.minInvestAmount);
        dest.writeInt(this.maxInvestAmount);
        dest.writeInt(this.payInterestPeriod);
        dest.writeDouble(this.fundApr);
        dest.writeDouble(this.bankApr);
        dest.writeInt(this.canInvestAmount);
    }

    public ProductSalesInfo() {
    }

    /**
     * Reads in exactly the write order; any mismatch shifts every later field.
     */
    protected ProductSalesInfo(Parcel in) {
        this.title = in.readString();
        this.bidMark = in.readInt();
        this.bidId = in.readString();
        this.apr = in.readDouble();
        this.period = in.readInt();
        this.minInvestAmount = in.readInt();
        this.maxInvestAmount = in.readInt();
        this.payInterestPeriod = in.readInt();
        this.fundApr = in.readDouble();
        this.bankApr = in.readDouble();
        this.canInvestAmount = in.readInt();
    }

    /**
     * Required by Parcelable so the framework can rebuild instances when it reads arguments and
     * extras.
     */
    public static final Creator<ProductSalesInfo> CREATOR = new Creator<ProductSalesInfo>() {
        @Override
        public ProductSalesInfo createFromParcel(Parcel source) {
            return new ProductSalesInfo(source);
        }

        @Override
        public ProductSalesInfo[] newArray(int size) {
            return new ProductSalesInfo[size];
        }
    };

    @Override
    public String toString() {
        // Used in debug logging after parsing.
        final StringBuilder sb = new StringBuilder("ProductSalesInfo{");
        sb.append("title='").append(title).append('\'');
        sb.append(", bidMark=").append(bidMark);
        sb.append(", bidId='").append(bidId).append('\'');
        sb.append(", apr=").append(apr);
        sb.append(", period=").append(period);
        sb.append(", minInvestAmount=").append(minInvestAmount);
        sb.append(", maxInvestAmount=").append(maxInvestAmount);
        sb.append(", payInterestPeriod=").append(payInterestPeriod);
        sb.append(", fundApr=").append(fundApr);
        sb.append(", bankApr=").append(bankApr);
        sb.append(", canInvestAmount=").append(canInvestAmount);
        sb.append('}');
        return sb.toString();
    }
}
