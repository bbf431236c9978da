/*
 * Carries one experience bid's identifiers, title, badge mark, period, investable amount and
 * invest UUID between screens as a Parcelable. Fields are read back from a Parcel in the same
 * order writeToParcel writes them. InvestExpProductActivity fills its labels from these values.
 */
package com.privorix.app.ui.invest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 体验标信息
 */
public class ExpBidInfo implements Parcelable {
    private String bidId;
    private String title;
    private int bidMark;
    private int period;
    /**
     * Kept as a String and shown unformatted, unlike the numeric amount of ProductSalesInfo.
     */
    private String canInvestAmount;
    private String investUUid;

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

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

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getCanInvestAmount() {
        return canInvestAmount;
    }

    public void setCanInvestAmount(String canInvestAmount) {
        this.canInvestAmount = canInvestAmount;
    }

    public String getInvestUUid() {
        return investUUid;
    }

    public void setInvestUUid(String investUUid) {
        this.investUUid = investUUid;
    }

    public ExpBidInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, two ints, two strings.
     * Changing the order or count in only one place shifts every later value into the wrong field.
     */
    protected ExpBidInfo(Parcel in) {
        bidId = in.readString();
        title = in.readString();
        bidMark = in.readInt();
        period = in.readInt();
        canInvestAmount = in.readString();
        investUUid = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from an
     * Intent extra.
     */
    public static final Creator<ExpBidInfo> CREATOR = new ExpBidInfoCreator();

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bidId);
        dest.writeString(title);
        dest.writeInt(bidMark);
        dest.writeInt(period);
        dest.writeString(canInvestAmount);
        dest.writeString(investUUid);
    }
}
