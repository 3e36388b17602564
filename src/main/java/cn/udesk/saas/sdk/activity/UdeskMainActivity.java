/*
 * Hosts one fragment, named by class in the launching intent, below a shared navigation bar.
 * onCreate builds the fragment with a copy of the intent's data bundle and then wires the bar's
 * left, right, title and agent-status views. Left and right taps are forwarded to the hosted
 * fragment, and the setter methods let fragments change the bar's text. The setters depend on
 * onCreate having run first, because they use the views it looks up.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

@SuppressLint({"NewApi"})
public class UdeskMainActivity
  extends UdeskBaseActivity
  implements View.OnClickListener
{
  // This container view id holds the hosted fragment and is used again to find it when the bar is
  // clicked.
  private int baseFragmentId;
  private TextView tvNavState;
  private TextView tvNaviLeft;
  private TextView tvNaviRight;
  private TextView tvNaviTitle;
  
  public void onClick(View view)
  {
    if (view.getId() == mResIDLoader.getResIdID("udesk_navi_left")) {
      leftClick();
    } else if (view.getId() == mResIDLoader.getResIdID("udesk_navi_right")) {
      rightClick();
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    baseFragmentId = mResIDLoader.getResIdID("udesk_base_fragment");
    setContentView(mResIDLoader.getResLayoutID("udesk_activity_base"));
    Intent intent = getIntent();
    String fragmentName = intent.getStringExtra("tag_fragment_name");
    // On recreation the fragment manager restores the fragment, so a new one is created only on
    // first launch.
    if ((savedInstanceState == null) && (!TextUtils.isEmpty(fragmentName)))
    {
      Bundle args = null;
      if (getIntent() != null)
      {
        Bundle data = getIntent().getBundleExtra("tag_data");
        if (data != null) {
          // The bundle is copied so the fragment's arguments do not share the intent's own bundle.
          args = new Bundle(data);
        }
      }
      Fragment fragment = Fragment.instantiate(this, fragmentName, args);
      // Click forwarding relies on UdeskMainFragment's callbacks, so a fragment of any other class
      // fails at once.
      if (!(fragment instanceof UdeskMainFragment)) {
        throw new RuntimeException(" your Fragment must be a subclass of " + UdeskMainFragment.class.getName());
      }
      // Allowing state loss avoids an exception if the commit runs after the activity's state has
      // been saved.
      getSupportFragmentManager().beginTransaction().replace(baseFragmentId, fragment).commitAllowingStateLoss();
    }
    initNavigation(intent);
  }
  
  private void initNavigation(Intent intent)
  {
    View naviBar = findViewById(mResIDLoader.getResIdID("udesk_navi_bar"));
    tvNaviLeft = ((TextView)naviBar.findViewById(mResIDLoader.getResIdID("udesk_navi_left")));
    tvNaviLeft.setOnClickListener(this);
    CharSequence backText = intent.getCharSequenceExtra("tag_navi_back_text");
    if (!TextUtils.isEmpty(backText)) {
      tvNaviLeft.setText(backText);
    }
    tvNaviRight = ((TextView)naviBar.findViewById(mResIDLoader.getResIdID("udesk_navi_right")));
    tvNaviRight.setOnClickListener(this);
    tvNaviTitle = ((TextView)naviBar.findViewById(mResIDLoader.getResIdID("udesk_navi_title")));
    CharSequence centerTitle = intent.getCharSequenceExtra("tag_navi_center_title");
    if (!TextUtils.isEmpty(centerTitle)) {
      tvNaviTitle.setText(centerTitle);
    }
    tvNavState = ((TextView)naviBar.findViewById(mResIDLoader.getResIdID("udesk_agent_state")));
  }
  
  protected boolean isFragmentFullscreen()
  {
    return false;
  }
  
  private void leftClick()
  {
    Fragment fragment = getSupportFragmentManager().findFragmentById(baseFragmentId);
    // The fragment consumes the tap by returning true from onLeftClicked; otherwise, or when no
    // suitable fragment is shown, the tap acts as back.
    if ((fragment == null) || (!(fragment instanceof UdeskMainFragment)) || (!((UdeskMainFragment)fragment).onLeftClicked())) {
      onBackPressed();
    }
  }
  
  private void rightClick()
  {
    Fragment fragment = getSupportFragmentManager().findFragmentById(baseFragmentId);
    if ((fragment != null) && ((fragment instanceof UdeskMainFragment))) {
      ((UdeskMainFragment)fragment).onRightClicked();
    }
  }
  
  public void setNavigationTitle(CharSequence title)
  {
    tvNaviTitle.setText(title);
  }
  
  public void setNavigationLeft(CharSequence text, Drawable drawable)
  {
    tvNaviLeft.setText(text);
  }
  
  public void setNavigationRight(CharSequence text, Drawable drawable)
  {
    tvNaviRight.setText(text);
  }
  
  public void setNavigatStatus(CharSequence status)
  {
    // findViewById gives null when the layout has no agent-state view, and the call is then
    // ignored; the view becomes visible only once a status is set.
    if (tvNavState != null)
    {
      tvNavState.setVisibility(View.VISIBLE);
      tvNavState.setText(status);
    }
  }
}
