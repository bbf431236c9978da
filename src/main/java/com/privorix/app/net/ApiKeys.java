/*
 * Holds the string keys and fixed values used to build request maps and read JSON replies for the
 * app's numbered server APIs. Each public nested class gathers one API's code in API_CODE, the
 * value that TransferProductsActivity passes to NetUtil.buildParams, together with the keys that
 * go with that API. Keys shared by several APIs live in protected nested interfaces. A class that
 * implements one of them inherits its constants; for example, LoginParams.DEVICE_TYPE comes from
 * DeviceParams through AuthFormParams. Everything here is a compile-time constant, and nothing
 * holds state.
 */
package com.privorix.app.net;

public final class ApiKeys {

	/**
	 * SUCCESS_CODE is an int while FAILURE_CODE is a String, so the two are compared against
	 * values of different types.
	 */
	public static final int SUCCESS_CODE = 1;

	public static final String FAILURE_CODE = "-1";

	/**
	 * Key of the message text in a reply; TransferSubmitListener shows response.optString(MSG_KEY)
	 * after a transfer is published.
	 */
	public static final String MSG_KEY = "msg";

	public static final String ERROR_KEY = "error";

	/**
	 * Declares no members, so implementing it adds no keys to a class; it only tags the class with
	 * this type.
	 */
	protected interface ParamMarker {
	}

	/**
	 * Keys shared by the paged list APIs 222, 223 and 224: the page number and the list field.
	 */
	protected interface PagedListParams {

		String CURR_PAGE = "currPage";

		String LIST = "list";
	}

	protected interface IdParams {

		String ID = "id";
	}

	/**
	 * Spelled all lower case, unlike the userId keys of RealNameParams, ResetTransPasswordParams
	 * and TransferCancelParams; JSON and map keys match exactly, so take the key from the API's
	 * own class.
	 */
	protected interface UserIdParams {

		String USER_ID = "userid";
	}

	protected interface DeviceParams {

		/**
		 * Value sent under DEVICE_TYPE by the classes that inherit this interface.
		 */
		String DEVICE_TYPE_VALUE = "1";

		String DEVICE_TYPE = "deviceType";
	}

	protected interface VersionParams {

		String VERSION = "version";

		String PATH = "path";

		String CODE = "code";

		String VERSION_MSG = "verionMsg";
	}

	/**
	 * Extends DeviceParams, so every class that implements it also gets DEVICE_TYPE and
	 * DEVICE_TYPE_VALUE.
	 */
	protected interface AuthFormParams extends DeviceParams {

		String NAME = "name";

		String VERIFY_CODE = "verifyCode";

		String PWD = "pwd";

		String SIGN = "sign";

		String CHANNEL = "channel";

		/**
		 * SIGNATURE holds the same key as SIGN, and PASSWORD the same as PWD, so putting a value
		 * under either name of a pair writes the same map entry.
		 */
		String SIGNATURE = "sign";

		String PASSWORD = "pwd";
	}

	protected interface InviteParams {

		String INVITE_LINK = "inviteLink";

		String INVITE_REWARD_MSG = "inviteRewardMsg";

		String INVITE_TIP = "inviteTip";
	}

	/**
	 * Numbered statuses 1 to 4, inherited by BorrowListParams and BorrowDetailParams.
	 */
	protected interface BorrowStatusCodes {

		int STATUS_ONE = 1;

		int STATUS_TWO = 2;

		int STATUS_THREE = 3;

		int STATUS_FOUR = 4;
	}

	/**
	 * Gets VERSION, PATH, CODE, VERSION_MSG and the device keys from its interfaces and adds only
	 * its code.
	 */
	public static final class CodeParams127 implements VersionParams,
			DeviceParams {

		public static final String API_CODE = "127";
	}

	/**
	 * CELL_PHONE has the same key as ResetPasswordParams.CELL_PHONE; SMS_TYPE_VALUE is the value
	 * sent under SMS_TYPE.
	 */
	public static final class SmsParams {

		public static final String API_CODE = "4";

		public static final String CELL_PHONE = "cellPhone";

		public static final String SMS_TYPE = "smsType";

		public static final String SMS_TYPE_VALUE = "2";
	}

	public static final class CodeParams8 implements ParamMarker {

		public static final String API_CODE = "8";
	}

	/**
	 * Combines version, login form, device and invite keys. No two of these interfaces repeat a
	 * name, so each inherited constant can be reached unambiguously as LoginParams.NAME and so on.
	 */
	public static final class LoginParams implements VersionParams,
			AuthFormParams, InviteParams {

		public static final String API_CODE = "161";

		public static final String LOGIN = "login";
	}

	public static final class ResetPasswordParams {

		public static final String API_CODE = "6";

		public static final String CELL_PHONE = "cellPhone";

		public static final String RANDOM_CODE = "randomCode";

		public static final String NEW_PWD = "newpwd";
	}

	public static final class AuthParams implements AuthFormParams {

		public static final String API_CODE = "1";
	}

	public static final class CodeParams203 {

		public static final String API_CODE = "203";
	}

	public static final class RealNameParams {

		public static final String API_CODE = "201";

		public static final String USER_ID = "userId";

		public static final String REAL_NAME = "realName";

		public static final String ID_CARD_NO = "idCardNo";

		public static final String MOBILE = "mobile";
	}

	public static final class CodeParams208 {

		public static final String API_CODE = "208";
	}

	public static final class AmountParams {

		public static final String API_CODE = "34";

		public static final String ID = "id";

		public static final String KEY_D = "d";

		public static final String AMOUNT = "amount";
	}

	public static final class CodeParams213 {

		public static final String API_CODE = "213";
	}

	public static final class CodeParams164 {

		public static final String API_CODE = "164";
	}

	public static final class CodeParams165 {

		public static final String API_CODE = "165";
	}

	public static final class CodeParams31 {

		public static final String API_CODE = "31";
	}

	public static final class CodeParams30 {

		public static final String API_CODE = "30";
	}

	public static final class CodeParams10 {

		public static final String API_CODE = "10";
	}

	public static final class CodeParams144 {

		public static final String API_CODE = "144";
	}

	public static final class CodeParams167 implements ParamMarker {

		public static final String API_CODE = "167";
	}

	/**
	 * Gets ID from IdParams. Its isNewbie and newbieRate keys differ in case from
	 * BorrowDetailParams' isNewBie and newBieRate, so the two classes' keys are not
	 * interchangeable.
	 */
	public static final class ProductDetailParams implements IdParams {

		public static final String API_CODE = "162";

		public static final int VALUE_ONE = 1;

		public static final int VALUE_ZERO = 0;

		public static final int VALUE_MINUS_ONE = -1;

		public static final String KEY_B = "b";

		public static final String TITLE = "title";

		public static final String AMOUNT = "amount";

		public static final String HAS_INVESTED_AMOUNT = "hasInvestedAmount";

		public static final String SERIES_HAS_INVESTED_AMOUNT = "seriesHasInvestedAmount";

		public static final String PERIOD = "period";

		public static final String PERIOD_UNIT = "periodUnit";

		public static final String RECOMMEND_TEXT = "recommendText";

		public static final String APP_RECOMMEND = "appRecommend";

		public static final String HAS_BUY_NUMBER_OF_PEOPLE = "hasBuyNumberOfPeople";

		public static final String IS_NEWBIE = "isNewbie";

		public static final String NEWBIE_RATE = "newbieRate";

		public static final String APR = "apr";

		public static final String LOAN_SCHEDULE = "loanSchedule";

		public static final String SYS_TIME = "sysTime";

		/**
		 * Written in snake case, unlike the other keys of this class, and must be used with that
		 * exact spelling.
		 */
		public static final String INVEST_EXPIRE_TIME = "invest_expire_time";
	}

	public static final class CodeParams170 implements ParamMarker,
			UserIdParams {

		public static final String API_CODE = "170";

		public static final String KEY_D = "d";
	}

	public static final class UserProtocolParams implements ParamMarker,
			UserIdParams {

		public static final String API_CODE = "173";

		public static final String KEY_B = "b";
	}

	/**
	 * The transfer screen's protocol link sends the current user's id under USER_ID and the
	 * holding's investId under ID.
	 */
	public static final class ProtocolPageParams implements ParamMarker {

		public static final String API_CODE = "172";

		public static final String USER_ID = "userid";

		public static final String ID = "id";
	}

	public static final class CodeParams171 implements ParamMarker {

		public static final String API_CODE = "171";
	}

	/**
	 * DEFAULT_VALUE is 1, the same number as STATUS_ONE inherited from BorrowStatusCodes.
	 */
	public static final class BorrowListParams implements BorrowStatusCodes {

		public static final String API_CODE = "220";

		public static final int DEFAULT_VALUE = 1;

		public static final String SALE_BIDS = "saleBids";

		public static final String CUSTOM_BIDS = "customBids";

		public static final String TRANS_DEBTS = "transDebts";
	}

	public static final class CodeParams222 implements PagedListParams {

		public static final String API_CODE = "222";
	}

	public static final class CodeParams223 implements PagedListParams {

		public static final String API_CODE = "223";
	}

	public static final class CodeParams224 implements PagedListParams {

		public static final String API_CODE = "224";
	}

	public static final class AvailableAmountParams {

		public static final String API_CODE = "225";

		public static final String ID = "id";

		public static final String AVAILABLE_AMOUNT = "availableAmount";
	}

	/**
	 * FLAG_NO and FLAG_YES are 0 and 1; DOC_PATH and DOC_NAME use snake case, unlike the other
	 * keys here.
	 */
	public static final class BorrowDetailParams implements BorrowStatusCodes {

		public static final String API_CODE = "221";

		public static final String BORROW_ID = "borrowId";

		public static final String KEY_B = "b";

		public static final int FLAG_NO = 0;

		public static final int FLAG_YES = 1;

		public static final String CHARACTERISTIC = "characteristic";

		public static final String BORROW_TITLE = "borrowTitle";

		public static final String PRODUCT_NAME = "productName";

		public static final String BEGIN_TIME = "beginTime";

		public static final String END_TIME = "endTime";

		public static final String PERIOD = "period";

		public static final String ANNUAL_RATE = "annualRate";

		public static final String FUND_APR = "fundApr";

		public static final String BANK_APR = "bankApr";

		public static final String PAY_INTEREST_PERIOD = "payInterestPeriod";

		public static final String HAS_BUY_NUMBER_OF_PEOPLE = "hasBuyNumberOfPeople";

		public static final String SERIES_HAS_INVESTED_AMOUNT = "seriesHasInvestedAmount";

		public static final String SERIES_APR_SUM = "seriesAprSum";

		public static final String IS_NEWBIE = "isNewBie";

		public static final String NEWBIE_RATE = "newBieRate";

		public static final String BID_MARK = "bidMark";

		public static final String PRODUCT_LABELS = "productLabels";

		public static final String DESC_LIST = "descList";

		public static final String IMAGE_FILE_NAMES = "imageFileNames";

		public static final String DOC_PATH = "doc_path";

		public static final String DOC_NAME = "doc_name";

		public static final String NAME = "name";

		public static final String CONTENT = "content";

		public static final String CAN_INVEST_AMOUNT = "canInvestAmount";

		public static final String MIN_INVEST_AMOUNT = "minInvestAmount";
	}

	/**
	 * TransferProductsActivity.submitTransfer uses this API for a split transfer. It sends the
	 * user id, the investment id, and the split amount and price as decimal strings.
	 */
	public static final class ResetTransPasswordParams {

		public static final String API_CODE = "214";

		public static final String USER_ID = "userId";

		public static final String INVEST_ID = "investId";

		public static final String TRANSFER_SPLIT_AMOUNT = "transferSplitAmount";

		public static final String TRANSFER_SPLIT_PRICE = "transferSplitPrice";
	}

	/**
	 * submitTransfer uses this API for a whole transfer. ID carries the current user's id,
	 * INVEST_ID (snake case, unlike investId elsewhere) the holding, and TRANSFER_BP the price;
	 * the three _VALUE constants are sent unchanged every time.
	 */
	public static final class TransferPublishParams {

		public static final String API_CODE = "43";

		public static final String ID = "id";

		public static final String INVEST_ID = "invest_id";

		public static final String TRANSFER_TITLE = "transferTitle";

		public static final String TRANSFER_PERIODS = "transferPeriods";

		public static final String TRANSFER_REASON = "transferReason";

		public static final String TRANSFER_BP = "transferBP";

		public static final String TRANSFER_WAY = "transferWay";

		public static final String TRANSFER_WAY_VALUE = "2";

		/**
		 * Fixed reason text sent under TRANSFER_REASON; the user never enters a reason.
		 */
		public static final String TRANSFER_REASON_VALUE = "转让标的";

		public static final String TRANSFER_PERIODS_VALUE = "2";
	}

	/**
	 * Takes the user id and the id of the published transfer under the keys below.
	 */
	public static final class TransferCancelParams {

		public static final String API_CODE = "215";

		public static final String USER_ID = "userId";

		public static final String INVEST_TRANSFER_ID = "investTransferId";
	}
}
