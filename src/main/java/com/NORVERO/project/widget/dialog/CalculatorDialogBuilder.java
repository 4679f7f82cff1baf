package com.NORVERO.project.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.NORVERO.project.R;

/**
 * 类名：收益计算器
 * 功能：输入投资金额、年化收益率(%)和投资天数，显示预期收益 = 金额 × 年化收益率 × 天数 / 365
 */
public class CalculatorDialogBuilder {

    private Activity activity;
    private String title;
    private String amount;

    public CalculatorDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public CalculatorDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 预填的投资金额
     */
    public CalculatorDialogBuilder setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(activity, R.style.MessageDialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_calculator, null);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_calculator_title);
        final EditText amountView = (EditText) layout.findViewById(R.id.et_calculator_amount);
        final EditText rateView = (EditText) layout.findViewById(R.id.et_calculator_rate);
        final EditText daysView = (EditText) layout.findViewById(R.id.et_calculator_days);
        final TextView incomeView = (TextView) layout.findViewById(R.id.tv_calculator_income);
        TextView closeView = (TextView) layout.findViewById(R.id.tv_calculator_close);

        titleView.setText(title);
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
        amountView.setText(amount);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 预期收益(元，两位小数)；有一项未填或不是数字时为 0.00
     */
    private String calculate(String amount, String rate, String days) {
        double income = 0;
        try {
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(rate) && !TextUtils.isEmpty(days)) {
                income = Double.parseDouble(amount) * Double.parseDouble(rate) / 100 * Double.parseDouble(days) / 365;
            }
        } catch (NumberFormatException e) {
            income = 0;
        }
        return String.format("%.2f", income);
    }
}
