/*
 * Confirmation screen shown after an appointment is saved; its back arrow either just closes it or
 * returns to HomeActivity, as chosen by the boolean isback extra read in initView.
 */
package com.pm.hsd.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.base.BaseActivity;

public class MakeSuccessActivity extends BaseActivity {
  @BindView(R.id.back) ImageView back;
  @BindView(R.id.title_name_1) TextView titleName;
  private boolean isback;

  @Override
  public int getResId() {
    return R.layout.activity_make_success;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    titleName.setText("预约成功");
    Bundle bundle = getIntent().getExtras();
    isback = bundle.getBoolean("isback");
  }

  @Override
  public void setListener() {
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isback){
          finish();
        }else {
          // With isback false, CLEAR_TOP closes the screens above an existing HomeActivity in the
          // task, so the appointment flow does not stay on the back stack.
          Intent intent = new Intent(MakeSuccessActivity.this, HomeActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);
          finish();
        }
      }
    });
  }
}
