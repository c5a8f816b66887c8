/*
 * Screen for editing a short personal statement. It loads the current text from the "signature"
 * intent extra into a length-limited edit box. When the menu's single item is tapped, it returns
 * the trimmed text to the caller under the same extra key with RESULT_OK, then finishes.
 */
package com.telmetor.circle.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvitec.ui.widget.LengthVisibleEditText;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;

public class UserSignatureActivity extends CircleActivity {

  @BindView(R.id.signatureEt) LengthVisibleEditText signatureEt;

  /**
   * Replaced in onCreate by the intent extra, which is null when the caller passed none.
   */
  private String signature = "";

  @Override protected int getLayoutId() {
    return R.layout.activity_user_signature;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills signatureEt; every call on signatureEt below depends on this running first.
    ButterKnife.bind(this);
    signature = getIntent().getStringExtra("signature");
    setActionBarTitle("个人说明");
    signatureEt.setMsg(signature);
    // Caps input at 255 characters, matching the limit stated in the hint.
    signatureEt.setMaxLength(255);
    signatureEt.setHint("发布正文（不超过255字）");
    signatureEt.setBackgroundColor(getResources().getColor(R.color.white));
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_normal_one, menu);
    // The shared menu layout has one item, retitled here as the confirm action.
    menu.findItem(R.id.oneItem).setTitle("完成");
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case R.id.oneItem:
        setSignature();
        break;
      default:
        break;
    }
    // The item still goes to the superclass after the activity has started finishing.
    return super.onOptionsItemSelected(item);
  }

  private void setSignature() {
    Intent intent = new Intent();
    // Trailing and leading spaces are dropped, so an all-space entry comes back as an empty
    // string.
    signature = signatureEt.getText().toString().trim();
    intent.putExtra("signature", signature);
    setResult(RESULT_OK, intent);
    finish();
  }
}
