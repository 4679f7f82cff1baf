/*
 * Builds a dialog that estimates investment income. The amount, annual rate and days fields share
 * one watcher, which recomputes the income text on every edit. build inflates the layout and sends
 * a bid-detail request for the product; the answer fills the rate and days fields, which in turn
 * fires the watcher. build reads title and productId when it runs, so setTitle and setProductId
 * must come first.
 */
package com.NORVERO.project.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.NORVERO.project.R;
import com.NORVERO.project.bean.BidDetailNotBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 类名：收益计算器
 * 功能：按标的填入年化收益率(%)和投资天数，输入投资金额，显示预期收益 = 金额 × 年化收益率 × 天数 / 365
 */
public class CalculatorDialogBuilder {

    private Activity activity;
    private String title;
    /**
     * Sent as the productid parameter of the bid-detail request when build runs.
     */
    private String productId;

    public CalculatorDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public CalculatorDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 标的的产品ID，对话框按它加载标的
     */
    public CalculatorDialogBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(activity, R.style.MessageDialog);
        // A throwaway FrameLayout parent lets the root's layout width and height become layout
        // params without attaching the view anywhere.
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_calculator, new FrameLayout(activity), false);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_calculator_title);
        final EditText amountView = (EditText) layout.findViewById(R.id.et_calculator_amount);
        final EditText rateView = (EditText) layout.findViewById(R.id.et_calculator_rate);
        final EditText daysView = (EditText) layout.findViewById(R.id.et_calculator_days);
        final TextView incomeView = (TextView) layout.findViewById(R.id.tv_calculator_income);
        TextView closeView = (TextView) layout.findViewById(R.id.tv_calculator_close);

        titleView.setText(title);
        // One watcher serves all three fields. It reads every field afresh, so an edit to any one
        // of them gives a result computed from the current three values.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                incomeView.setText(calculate(amountView.getText().toString(), rateView.getText().toString(),
                        daysView.getText().toString()));
            }
        };
        amountView.addTextChangedListener(watcher);
        rateView.addTextChangedListener(watcher);
        daysView.addTextChangedListener(watcher);
        // The answer arrives later; filling rate and days then triggers the watcher, so the income
        // updates with no user input.
        loadBid(rateView, daysView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //保留布局的宽度
        dialog.setContentView(layout, layout.getLayoutParams());
        return dialog;
    }

    /**
     * 加载标的：年化收益率(加息不为0时相加)和期限中的天数
     */
    private void loadBid(final EditText rateView, final EditText daysView) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        new ApiRequest(ApiConfig.NET + "/ApiForApp/AppBidDetail").request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    BidDetailNotBean bean = new ObjectMapper().readValue(response, BidDetailNotBean.class);
                    // Only result code 000 fills the fields; other codes, and any failed request,
                    // leave them as they are.
                    if (bean.getResultcode().equals("000")) {
                        // Base rate plus extra rate; for example, 8.5 and 1.5 give 10.0, which
                        // formatRate then formats.
                        double rate = Double.parseDouble(bean.getRateofyear()) + bean.getExprateofyear();
                        rateView.setText(AppUtils.formatRate("" + rate));
                        // Keeps only the digits, so a term shown as 30天 becomes 30.
                        daysView.setText(bean.getShowdateline().replaceAll("[^0-9]", ""));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyTaskError error) {
            }
        });
    }

    /**
     * 预期收益(元，两位小数)；有一项未填或不是数字时为 0.00
     */
    private String calculate(String amount, String rate, String days) {
        double income = 0;
        try {
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(rate) && !TextUtils.isEmpty(days)) {
                // The rate is a percent. For example, 10000 at 10 for 30 days gives 10000 × 10 /
                // 100 × 30 / 365 ≈ 82.19.
                income = Double.parseDouble(amount) * Double.parseDouble(rate) / 100 * Double.parseDouble(days) / 365;
            }
        } catch (NumberFormatException e) {
            income = 0;
        }
        // Formatted in the default locale with two decimals, rounded half-up.
        return String.format("%.2f", income);
    }
}
