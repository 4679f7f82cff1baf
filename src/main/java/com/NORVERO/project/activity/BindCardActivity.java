/*
 * Lets the user bind a bank card, verifying their real name and ID number first when the session
 * says that has not been done. initEvents fetches the bank and province lists into parallel bean
 * lists and name arrays, so those two pickers open with no further request. Tapping city or branch
 * instead sends a request built from the current selections and opens a picker from the reply.
 * Picking a different bank, province or city resets the choices that depend on it. Submit reads
 * and checks the form, then goes to bindCard directly or through verifyIdentity, and a successful
 * bind opens MainActivity. Every request shares one ApiRequest, and all of them except the branch
 * lookup clear and refill the inherited params map first.
 */
package com.NORVERO.project.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.BankListBean;
import com.NORVERO.project.bean.BaseBean;
import com.NORVERO.project.bean.BranchBankBean;
import com.NORVERO.project.bean.BranchBankListBean;
import com.NORVERO.project.bean.CityListBean;
import com.NORVERO.project.bean.ProvinceListBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.util.UserSession;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BindCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_bank_phone)
    EditText et_bank_phone;
    @BindView(R.id.et_bankcard_num)
    EditText et_bankcard_num;
    @BindView(R.id.et_id_card)
    EditText et_id_card;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_bank_branch)
    TextView tv_bank_branch;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Set only by the bank picker, from bankList at the chosen index, and sent by both the branch
     * lookup and the bind request.
     */
    private String bankCode;
    private String bankCardNum;
    private String bankName;
    private String bankPhone = "";
    /**
     * Position in bankNames, also used as the checked row when the dialog reopens; it starts at 0,
     * so the first bank shows as checked while bankCode is still null.
     */
    private int bankIndex;
    private String[] bankNames;
    /**
     * Rebuilt on every branch lookup; branchIndex is reset to 0 whenever the bank, province or
     * city changes.
     */
    private String branchNames[];
    private int branchIndex;
    private int cityIndex;
    /**
     * Set to null when the province changes, so loadBranchBanks refuses to run until a city is
     * picked again.
     */
    private String cityCode;
    private String cityName;
    private int provinceIndex;
    private String provinceCode;
    private String provinceName;
    private String realName;
    private String idCard;
    /**
     * Each list is replaced by the server's data, and its positions match the matching name array,
     * so a dialog's "which" indexes both.
     */
    private List<CityListBean.CityBean> cityList = new ArrayList<>();
    private List<BankListBean.BanksBean> bankList = new ArrayList<>();
    private List<ProvinceListBean.ProvinceBean> provinceList = new ArrayList<>();
    private String[] cityNames;
    private String[] provinceNames;
    /**
     * One client serves every request, which is why each call sets its URL just before requesting.
     */
    ApiRequest httpClient = new ApiRequest();
    ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_bind_card);
    }

    @Override
    protected void initViews() {
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle(R.string.activity_bind_card);
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // A flag of 1 means identity is already verified, so the name and ID inputs are hidden and
        // the stored values are shown instead, for example "*Name(ID)".
        if (UserSession.getIdCardChecked() == 1) {
            ll_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.VISIBLE);
            tv_name.setText("*" + UserSession.getRealName() + "(" + UserSession.getIdCard() + ")");
        } else {
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadData() {
        tv_bank.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_bank_branch.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        // Both lists are fetched up front because they need no prior selection, unlike cities
        // (which need provinceCode) and branches (which need bankCode and cityCode).
        loadBanks();
        loadProvinces();
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before any picker dialog or toast appears.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.tv_bank:
                showBankPicker();
                break;
            case R.id.tv_province:
                showProvincePicker();
                break;
            case R.id.tv_city:
                // A city tap starts a fetch, and the picker opens from the response.
                loadCities();
                break;
            case R.id.tv_bank_branch:
                loadBranchBanks();
                break;
            case R.id.tv_submit:
                validateAndBind();
                break;
            default:
        }
    }

    /**
     * 启动MainActivity
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("push_id", 2);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an existing
        // MainActivity in the task and deliver this intent to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showBankPicker() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(bankNames, bankIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only an actual change clears the branch. Re-picking the same bank keeps
                        // it. For example, going from index 0 to 2 resets branchIndex to 0, blanks
                        // the branch text and sets bankCode from bankList.get(2).
                        if (which != bankIndex) {
                            branchIndex = 0;
                            tv_bank_branch.setText("");
                        }
                        bankIndex = which;
                        bankCode = bankList.get(which).getBankcode();
                        tv_bank.setText(bankNames[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showProvincePicker() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(provinceNames, provinceIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A new province makes the city and branch stale. Clearing cityCode blocks
                        // the branch lookup, and restoring the city prompt text makes
                        // validateAndBind reject the form until a city is chosen.
                        if (which != provinceIndex) {
                            cityIndex = 0;
                            cityCode = null;
                            tv_city.setText("选择城市信息");
                            branchIndex = 0;
                            tv_bank_branch.setText("");
                        }
                        provinceIndex = which;
                        provinceCode = provinceList.get(which).getProvincecode();
                        tv_province.setText(provinceNames[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showCityPicker() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(cityNames, cityIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A city change only affects the branch, so only the branch is cleared.
                        if (which != cityIndex) {
                            branchIndex = 0;
                            tv_bank_branch.setText("");
                        }
                        cityIndex = which;
                        cityCode = cityList.get(which).getCitycode();
                        tv_city.setText(cityNames[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showBranchPicker() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(branchNames, branchIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the index and the text are kept. bindCard later sends the branch as
                        // the text of tv_bank_branch, not as a code.
                        branchIndex = which;
                        tv_bank_branch.setText(branchNames[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 获取省份接口
     */
    private void loadProvinces() {
        // Sends an empty params map and fills provinceNames on success. A null or empty data list
        // leaves provinceNames as it was, which is null before the first successful load.
        params.clear();
        httpClient.setUrl(ApiConfig.NET + "/ApiForApp/AppGetProvinceList");
        httpClient.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String responseInfo) {
                dismissLoadingDialog();
                try {
                    ProvinceListBean result = objectMapper.readValue(responseInfo, ProvinceListBean.class);
                    // A resultcode of "000" is treated as success in every response handled here.
                    // Any other code shows the server's resultmsg.
                    if (result.getResultcode().equals("000")) {
                        provinceList = result.getData();
                        if (provinceList != null && provinceList.size() > 0) {
                            provinceNames = new String[provinceList.size()];
                            for (int i = 0, len = provinceList.size(); i < len; i++) {
                                provinceNames[i] = provinceList.get(i).getProvincename();
                            }
                        }
                    } else {
                        showToast(result.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }

    /**
     * 获取城市接口
     */
    private void loadCities() {
        params.clear();
        // provinceCode is set only by the province picker, so a city tap before choosing a
        // province shows a toast and sends nothing.
        if (TextUtils.isEmpty(provinceCode)) {
            showToast("请选择省份信息");
        } else {
            params.put("provincecode", provinceCode);
            showLoadingDialog();
            httpClient.setUrl(ApiConfig.NET + "/ApiForApp/AppGetCityList");
            httpClient.request(params, new ResponseCallback() {
                @Override
                public void onError(VolleyTaskError error) {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(String responseInfo) {
                    dismissLoadingDialog();
                    try {
                        CityListBean result = objectMapper.readValue(responseInfo, CityListBean.class);
                        if (result.getResultcode().equals("000")) {
                            cityList = result.getData();
                            if (cityList != null && cityList.size() > 0) {
                                cityNames = new String[cityList.size()];
                                for (int i = 0, len = cityList.size(); i < len; i++) {
                                    cityNames[i] = cityList.get(i).getCityname();
                                }
                                // The picker opens only for a non-empty list, so an empty reply
                                // ends with the loading dialog dismissed and nothing shown.
                                showCityPicker();
                            }
                        } else {
                            showToast(result.getResultmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("数据解析失败");
                    }
                }
            });
        }

    }

    /**
     * 获取银行列表接口
     */
    private void loadBanks() {
        params.clear();
        showLoadingDialog();
        httpClient.setUrl(ApiConfig.NET + "/ApiForApp/AppGetBankList");
        httpClient.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String responseInfo) {
                try {
                    BankListBean result = objectMapper.readValue(responseInfo, BankListBean.class);
                    if (result.getResultcode().equals("000")) {
                        // Replaces the list and rebuilds bankNames in one loop, keeping positions
                        // aligned for showBankPicker.
                        bankList = result.getData();
                        if (bankList != null && bankList.size() > 0) {
                            bankNames = new String[bankList.size()];
                            for (int i = 0, len = bankList.size(); i < len; i++) {
                                bankNames[i] = bankList.get(i).getBankname();
                            }
                        }
                    } else {
                        showToast(result.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }

    /**
     * 获取支行接口
     */
    private void loadBranchBanks() {
        // Both codes are required and are checked in this order, so a missing bank is reported
        // before a missing city.
        if (TextUtils.isEmpty(bankCode)) {
            showToast("请选择银行");
        } else if (TextUtils.isEmpty(cityCode)) {
            showToast("请选择城市");
        } else {
            String url = ApiConfig.NET + "/ApiForApp/AppSubbranch";
            // The codes go in the query string, and the request below gets null rather than the
            // shared params map.
            url += ("?citycode=" + cityCode);
            url += ("&bankcode=" + bankCode);
            showLoadingDialog();
            httpClient.setUrl(url);
            httpClient.request(null, new ResponseCallback() {
                @Override
                public void onError(VolleyTaskError error) {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(String responseInfo) {
                    dismissLoadingDialog();
                    try {
                        BranchBankListBean result = objectMapper.readValue(responseInfo, BranchBankListBean.class);
                        // This response has no resultcode check. Any parsed reply with a non-empty
                        // data list fills branchNames and opens the picker.
                        if (result != null) {
                            List<BranchBankBean> list = result.getData();
                            if (list != null && list.size() > 0) {
                                int len = list.size();
                                branchNames = new String[len];
                                for (int i = 0; i < len; i++) {
                                    branchNames[i] = list.get(i).getSubbranch();
                                }
                                showBranchPicker();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("数据解析失败");
                    }
                }
            });
        }
    }


    /**
     * 验证和绑定接口
     */
    private void validateAndBind() {
        // A flag of 0 means not yet verified, so name and ID are read and checked too. Checks run
        // in order, and the first failure shows its toast and stops the submit.
        if (UserSession.getIdCardChecked() == 0) { // 未实名
            realName = et_name.getText().toString();
            idCard = et_id_card.getText().toString();
            bankName = tv_bank.getText().toString();
            bankCardNum = et_bankcard_num.getText().toString();
            provinceName = tv_province.getText().toString();
            cityName = tv_city.getText().toString();
            bankPhone = et_bank_phone.getText().toString();


            if (TextUtils.isEmpty(realName)) {
                showToast("请输入您的真实姓名");
            } else if (TextUtils.isEmpty(idCard)) {
                showToast("请输入您的身份证号码");
            } else if (bankName.equals("请选择银行")) {
                showToast("请选择银行");
            } else if (TextUtils.isEmpty(bankCardNum)) {
                showToast("请输入您的银行卡号");
            } else if ("选择省份信息".equals(provinceName)) {
                showToast("请选择省份信息");
            } else if ("选择城市信息".equals(cityName)) {
                showToast("选择城市信息");
            } else {
                // On success, verification goes on to bindCard itself.
                verifyIdentity();//请求实名认证
            }
        } else { // 认证通过
            // Already verified: name and ID are skipped, and the remaining checks match the
            // unverified path.
            bankName = tv_bank.getText().toString();
            bankCardNum = et_bankcard_num.getText().toString();
            provinceName = tv_province.getText().toString();
            cityName = tv_city.getText().toString();
            bankPhone = et_bank_phone.getText().toString();

            if (bankName.equals("请选择银行")) {
                showToast("请选择银行");
            } else if (TextUtils.isEmpty(bankCardNum)) {
                showToast("请输入您的银行卡号");
            } else if ("选择省份信息".equals(provinceName)) {
                showToast("请选择省份信息");
            } else if ("选择城市信息".equals(cityName)) {
                showToast("选择城市信息");
            } else {
                bindCard();
            }
        }


    }

    /**
     * 实名认证
     */
    private void verifyIdentity() {
        params.clear();
        // Sends the session username with the name and ID entered on this screen.
        params.put("username", UserSession.getUsername());
        params.put("realname", realName);
        params.put("idcard", idCard);

        showLoadingDialog();
        httpClient.setUrl(ApiConfig.NET + "/ApiForApp/AppIdentity");
        httpClient.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String responseInfo) {
                try {
                    BaseBean result = objectMapper.readValue(responseInfo, BaseBean.class);
                    if (result.getResultcode().equals("000")) {
                        // The flag is set before binding, so if the bind then fails, a later
                        // submit skips verification and goes straight to bindCard.
                        UserSession.setIdCardChecked(1);
                        // The loading dialog shown by verifyIdentity is left open and is dismissed
                        // by bindCard's callbacks.
                        bindCard();
                    } else {
                        // Dismissed here and in the parse-failure branch because the success
                        // branch hands the open dialog on to bindCard.
                        dismissLoadingDialog();
                        showToast(result.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    showToast("数据解析失败");
                }
            }
        });

    }

    /**
     * 绑定银行卡
     */
    private void bindCard() {
        params.clear();
        // The branch is not checked in validateAndBind, so this text may be empty when sent.
        String branchName = tv_bank_branch.getText().toString();
        // The card number and phone come from fields captured by validateAndBind just before. The
        // codes come from the pickers.
        params.put("username", UserSession.getUsername());
        params.put("bankcode", bankCode);
        params.put("bankid", bankCardNum);
        params.put("provicecode", provinceCode);
        params.put("citycode", cityCode);
        params.put("branchname", branchName);
        params.put("channelid", "3");
        params.put("mobile", bankPhone);
        httpClient.setUrl(ApiConfig.NET + "/ApiForApp/AppBindCard");
        httpClient.request(params, new ResponseCallback() {
            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                showToast(error.getMessage());
            }

            @Override
            public void onSuccess(String responseInfo) {
                dismissLoadingDialog();
                try {
                    BaseBean result = objectMapper.readValue(responseInfo, BaseBean.class);
                    if (result.getResultcode().equals("000")) {
                        showToast(result.getResultmsg());
                        // Success records the bound card in the session and returns to
                        // MainActivity.
                        UserSession.setBankChecked(1);
                        startMainActivity();
                    } else {
                        // On failure the user stays on this screen with all entered values kept,
                        // so they can resubmit.
                        showToast(result.getResultmsg());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }
}
