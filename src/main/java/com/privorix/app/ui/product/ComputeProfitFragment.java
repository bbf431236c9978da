/*
 * Shows a dialog that compares the expected return of a product with fund and bank returns for an
 * amount the user types. newInstance puts a ProductSalesInfo into the arguments, and onCreateView
 * reads it back into salesInfo and fills the header views. A text watcher on the amount field
 * recomputes the three result views after every edit. The three calc methods share one formula
 * shape, and all of them need salesInfo to have been read in onCreateView before any text is
 * entered.
 */
package com.privorix.app.ui.product;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.utils.Log;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

public class ComputeProfitFragment extends DialogFragment {
    /**
     * Per-instance tag built from the runtime class name, used only for logging.
     */
    private final String LOG_TAG = getClass().getSimpleName();
    private static final String KEY_INFO = "info";
    /**
     * The result views are fields rather than locals because the text watcher writes to them on
     * each edit.
     */
    TextView incomeView;
    TextView foundView;
    TextView bankView;
    /**
     * Set in onCreateView from the arguments; getAprText and every calc method read it.
     */
    private ProductSalesInfo salesInfo;

    /**
     * Passes the info through the arguments bundle, which the framework keeps when it recreates
     * the fragment, unlike constructor parameters.
     */
    public static ComputeProfitFragment newInstance(ProductSalesInfo info) {
        ComputeProfitFragment fragment = new ComputeProfitFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_INFO, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads the style when it creates its dialog, so the style has to be set
        // here in onCreate rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogNoTitlebar);
    }

    /**
     * Formats the rate, then appends the unit and shrinks only the unit to half size. For example,
     * a formatted "8.00" followed by "%" gets the span over the "%" alone, from prevLength to
     * afterLegth.
     */
    private CharSequence getAprText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                getString(R.string.str_rate_formatter, salesInfo.getApr()));
        int prevLength = builder.length();
        builder.append(getString(R.string.str_rate_unit));
        int afterLegth = builder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the unit out of the smaller
        // size.
        builder.setSpan(new RelativeSizeSpan(0.5f), prevLength, afterLegth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        salesInfo = getArguments().getParcelable(KEY_INFO);
        if (salesInfo == null) {
            Log.error(LOG_TAG, "SalesInfo not found!");
        }

        View v = inflater.inflate(R.layout.frag_income_computer, null);
        TextView productNameView = (TextView) v.findViewById(R.id.computer_tv_productname);
        productNameView.setText(salesInfo.getTitle());

        TextView incomeTitleView = (TextView) v.findViewById(R.id.computer_tv_product_income);
        incomeTitleView.setText(getString(R.string.product_computer_income, salesInfo.getTitle()));

        TextView aprView = (TextView) v.findViewById(R.id.computer_tv_apr);
        aprView.setText(getAprText());

        TextView periodView = (TextView) v.findViewById(R.id.computer_tv_period);
        periodView.setText(getString(R.string.product_detail_period_formatter, salesInfo.getPeriod()));

        ImageView imgType = (ImageView) v.findViewById(R.id.computer_img_type);

        ImageButton btnClose = (ImageButton) v.findViewById(R.id.computer_imgbtn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ViewUtil.setProductBadge(imgType, salesInfo.getBidMark(), true);

        incomeView = (TextView) v.findViewById(R.id.computer_tv_income);
        foundView = (TextView) v.findViewById(R.id.computer_tv_found);
        bankView = (TextView) v.findViewById(R.id.computer_tv_bank);

        EditText edtAmount = (EditText) v.findViewById(R.id.computer_edt_amount);
        Button btnBelow = (Button) v.findViewById(R.id.computer_btn_confirm);
        btnBelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Prefixing "0" turns an empty field into "0" and a leading dot such as ".5" into
                // "0.5", so clearing the field shows zero results instead of parsing an empty
                // string.
                double amount = Double.valueOf("0" + s.toString().trim());

                incomeView.setText(Util.formatAmount(calcIncome(amount)));

                foundView.setText(Util.formatAmount(calcFundIncome(amount)));

                bankView.setText(Util.formatAmount(calcBankIncome(amount)));
            }
        });

        return v;
    }

    /**
     * 计算收益
     */
    private double calcIncome(double amount) {
        // The rate is a percentage spread over payInterestPeriod days per year. For example,
        // amount 10000, apr 8, period 90 and payInterestPeriod 360 give 10000*8*90/100/360 = 200.
        // A payInterestPeriod of 0 makes the double division return Infinity, or NaN for an amount
        // of 0.
        return amount * salesInfo.getApr() * salesInfo.getPeriod() / 100 / salesInfo.getPayInterestPeriod();
    }

    final double calcFundIncome(double amount) {
        // Same formula with the fund rate and a fixed 365-day year: amount 10000, fundApr 3 and
        // period 90 give 2700000/100/365, about 73.97.
        return amount * salesInfo.getFundApr() * salesInfo.getPeriod() / 100 / 365;
    }

    final double calcBankIncome(double amount) {
        // Uses the bank rate with the same fixed 365-day year as calcFundIncome, so the two
        // comparisons differ only by rate.
        return amount * salesInfo.getBankApr() * salesInfo.getPeriod() / 100 / 365;
    }
}
