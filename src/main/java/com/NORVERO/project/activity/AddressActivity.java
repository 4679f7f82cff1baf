/*
 * Lists the user's shipping addresses from the AppAddressList endpoint and lets the user add one
 * through three inputs and an add button. Addresses and labels are parallel lists: each fetch
 * refills both and then notifies the shared ArrayAdapter, so row i in the list view maps to
 * addresses.get(i). With intentFlag 1 the list becomes single-choice and preselects the address
 * whose id equals checkId. A tap in that mode posts a Labeled event with the chosen id and label,
 * then finishes. A successful add clears the inputs and reruns initEvents to reload the list.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.bean.AddressListBean;
import com.NORVERO.project.bean.BaseBean;
import com.NORVERO.project.config.ApiConfig;
import com.NORVERO.project.event.Labeled;
import com.NORVERO.project.net.ApiRequest;
import com.NORVERO.project.net.ResponseCallback;
import com.NORVERO.project.net.VolleyTaskError;
import com.NORVERO.project.util.AppUtils;
import com.NORVERO.project.util.UserSession;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址；intentFlag 为 1 时选择一个地址回传给商品详情
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv_address)
    ListView lv_address;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.btn_add)
    Button btn_add;

    /**
     * 1 means pick mode; any other value, including the default 0 when the extra is absent, means
     * plain browsing.
     */
    private int intentFlag;
    /**
     * Id of the address to show as already checked in pick mode; 0 when the caller passes none.
     */
    private int checkId;
    /**
     * Kept index-aligned with labels; both are cleared and refilled together on each successful
     * fetch.
     */
    private List<AddressListBean.AddressBean> addresses = new ArrayList<>();
    /**
     * Display strings backing the adapter, one per address: name, mobile and address joined by
     * single spaces.
     */
    private List<String> labels = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    ApiRequest request = new ApiRequest();
    ObjectMapper mapper = new ObjectMapper();

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_address);
    }

    @Override
    protected void initViews() {
        intentFlag = getIntent().getIntExtra("intentFlag", 0);
        checkId = getIntent().getIntExtra("checkId", 0);
        helper.setStatusBarColor(this, ContextCompat.getColor(context, R.color.title_color));
        showTitle(intentFlag == 1 ? "选择收货地址" : "收货地址");
        setDefaultBackButton();
    }

    @Override
    public void initListeners() {
        // The adapter holds the labels list itself, so later changes to labels appear only after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(context, intentFlag == 1 ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, labels);
        lv_address.setAdapter(adapter);
        if (intentFlag == 1) {
            // Single-choice mode is what lets setItemChecked in the fetch callback show a checked
            // row.
            lv_address.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }

    @Override
    public void loadData() {
        btn_add.setOnClickListener(this);
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (intentFlag == 1) {
                    // Position indexes addresses and labels alike, which holds because both are
                    // rebuilt in the same loop.
                    EventBus.getDefault().post(new Labeled(addresses.get(position).getId(), labels.get(position)));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        // params is shared with addAddress, so it is cleared first to drop the name, mobile and
        // address keys left by an add request.
        params.clear();
        params.put("username", UserSession.getUsername());
        showLoadingDialog();
        request.setUrl(ApiConfig.NET + "/ApiForApp/AppAddressList");
        request.request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    AddressListBean bean = mapper.readValue(response, AddressListBean.class);
                    // Only result code 000 counts as success; any other code shows the server
                    // message and leaves the current list as it was.
                    if (bean.getResultcode().equals("000")) {
                        addresses.clear();
                        labels.clear();
                        // A null address list is treated as empty, leaving both lists cleared.
                        if (bean.getAddresslist() != null) {
                            addresses.addAll(bean.getAddresslist());
                        }
                        for (int i = 0; i < addresses.size(); i++) {
                            AddressListBean.AddressBean address = addresses.get(i);
                            labels.add(address.getName() + " " + address.getMobile() + " " + address.getAddress());
                            // In pick mode the row whose id matches checkId is marked; for
                            // example, checkId 7 marks the row of the address with id 7, and with
                            // no match nothing is checked.
                            if (intentFlag == 1 && address.getId() == checkId) {
                                lv_address.setItemChecked(i, true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                showToast("数据获取失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Inputs are trimmed, so fields holding only whitespace count as empty.
        String name = et_name.getText().toString().trim();
        String mobile = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        // Checks run in order (name, mobile present, mobile format, address) and only the first
        // failing one is reported.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收件人姓名");
        } else if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
        } else if (!AppUtils.isMobileNumber(mobile)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
        } else {
            addAddress(name, mobile, address);
        }
    }

    /**
     * Sends the new address for the current user; on success the form is cleared and the list is
     * fetched again.
     */
    private void addAddress(String name, String mobile, String address) {
        params.clear();
        params.put("username", UserSession.getUsername());
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", address);
        showLoadingDialog();
        request.setUrl(ApiConfig.NET + "/ApiForApp/AppAddAddress");
        request.request(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                try {
                    BaseBean bean = mapper.readValue(response, BaseBean.class);
                    if (bean.getResultcode().equals("000")) {
                        showToast("添加成功");
                        et_name.setText("");
                        et_phone.setText("");
                        et_address.setText("");
                        // Reloading replaces the whole list, so the new entry appears wherever the
                        // server's order puts it.
                        initEvents();
                    } else {
                        showToast(bean.getResultmsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(VolleyTaskError error) {
                dismissLoadingDialog();
                showToast("数据获取失败");
            }
        });
    }
}
