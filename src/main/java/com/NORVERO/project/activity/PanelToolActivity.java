/*
 * Shows a full-window stack of buttons built from the "panel_array" string extra and reports which
 * one was tapped. initListeners inflates one button per title and gives it its array index as view
 * id. onClick posts that index on the default EventBus as an Index and closes the activity. With
 * no extra or an empty array the activity finishes at once.
 */
package com.NORVERO.project.activity;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.NORVERO.project.R;
import com.NORVERO.project.base.BaseActivity;
import com.NORVERO.project.event.Index;

import de.greenrobot.event.EventBus;

/**
 * 底部弹出框
 */
public class PanelToolActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.panel_container_view) LinearLayout mPanelContainerView;
  @Override
  protected void initArgs() {
    setContentView(R.layout.activity_panel_tool);
  }

  @Override protected void initViews() {
  }

  @Override public void initListeners() {
    helper.setStatusBarColor(this, ContextCompat.getColor(context,R.color.transparent));
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

    String[] panelArray = getIntent().getStringArrayExtra("panel_array");

    // With nothing to choose from, the panel closes without posting any event.
    if (panelArray == null || panelArray.length == 0) {
      finish();
      return;
    }

    mPanelContainerView = (LinearLayout) findViewById(R.id.panel_container_view);

    LayoutInflater layoutInflater = LayoutInflater.from(context);

    final int count = panelArray.length;
    for (int i = 0; i < count; i++) {

      String title = panelArray[i];
      Button btn = (Button) layoutInflater.inflate(R.layout.view_panel_button_item, null);
      // Position picks the shape: index 0 gets the top drawable, the last index the bottom one,
      // and the rest the middle one. A one-item array takes the top drawable.
      if (i == 0) {
        btn.setBackgroundResource(R.drawable.actionsheet_top_selector);
      } else if (i == count - 1) {
        btn.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
      } else {
        btn.setBackgroundResource(R.drawable.actionsheet_middle_selector);
      }

      // The index doubles as the view id so onClick can recover it; three titles give ids 0, 1 and
      // 2.
      btn.setId(i);
      btn.setText(title);
      btn.setOnClickListener(this);
      //添加进LinearLayout
      mPanelContainerView.addView(btn);
    }
  }

  @Override
    public void loadData() {
  }

  @Override
  protected void initEvents() {
  }



  //所有控件的点击事件，通过id来确定按钮下标
  @Override public void onClick(View v) {
    int id = v.getId();

    // A view carrying the btn_cancel id only closes the panel; any other id is forwarded as the
    // chosen index.
    if(id!=R.id.btn_cancel){
      EventBus.getDefault().post(new Index(id));
    }

    finish();
  }
}
