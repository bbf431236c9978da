/*
 * Holds one row of the trade-record list; the setters normalise amount and date, and setShowStatus
 * later derives the type and status text from transfer_status, bid_status and status, which must
 * all be set before it runs.
 */
package com.privorix.app.bean;

import android.content.Context;

import com.privorix.wyxt.R;
import com.quanotix.utils.AppUtils;
import com.quanotix.utils.SafeJsonObject;

import java.text.DecimalFormat;

import org.json.JSONException;

/**
 * 我的交易记录 的bean
 * 
 */
public class AssetsRecordBean {
	public String title; // 标题
	public String invest_amount; // 投资金额
	public String time;

	public String bid_status;
	public String transfer_status;
	public String status;
	public String typeStr;
	public String statusStr;

	/**
	 * Pattern "#.00" always shows two decimals: 1234.5 becomes "1234.50".
	 */
	public DecimalFormat format = new DecimalFormat("#.00");

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInvest_amount() {
		return invest_amount;
	}

	/**
	 * The amount is parsed as a decimal, so input like "100.5" keeps its fractional part.
	 */
	public void setInvest_amount(String invest_amount) {
		this.invest_amount = format.format(Double.valueOf(invest_amount));
	}

	public void setTime(String time) {
		try {
			// The argument is a JSON object string whose "time" member is read as a long and
			// passed to AppUtils.formatDay; dashes in the result become slashes, and bad JSON
			// leaves time unchanged.
			SafeJsonObject object = new SafeJsonObject(time);
			String date = AppUtils.formatDay(object.optLong("time"));
			this.time = date.replace("-", "/");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getBid_status() {
		return bid_status;
	}

	public void setBid_status(String bid_status) {
		this.bid_status = bid_status;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransfer_status() {
		return transfer_status;
	}

	public void setTransfer_status(String transfer_status) {
		this.transfer_status = transfer_status;
	}

	public void setShowStatus(Context context) {
		// A null or non-numeric transfer_status throws NumberFormatException; values other than 0,
		// 1, 2 and -1 leave typeStr and statusStr as they were.
		switch (Integer.valueOf(transfer_status).intValue()) {
		case 0:
			typeStr = context.getString(R.string.assets_record_type_buy_product);
			// A bid_status below 4 counts as still buying; 4 or more counts as a completed trade.
			statusStr = Integer.valueOf(bid_status).intValue() < 4 ? context
					.getString(R.string.assets_record_status_buying) : context
					.getString(R.string.assets_record_status_trade_succ);
			break;
		case 1:
			typeStr = context.getString(R.string.assets_record_type_transfer);
			statusStr = context
					.getString(R.string.assets_record_status_transferring);
			break;
		case 2:
			typeStr = context.getString(R.string.assets_record_type_buy_debts);
			// Compares status with the same labels that AssetsMainBean's table produces for
			// interest-bearing and settled rows.
			statusStr = "生息中".equals(status) ||  "已结清".equals(status) ? context
					.getString(R.string.assets_record_status_trade_succ)
					: context
							.getString(R.string.assets_record_status_buying);
			break;
		case -1:
			typeStr = context.getString(R.string.assets_record_type_transfer);
			statusStr = context
					.getString(R.string.assets_record_status_trade_succ);
			break;
		}
	}
}
