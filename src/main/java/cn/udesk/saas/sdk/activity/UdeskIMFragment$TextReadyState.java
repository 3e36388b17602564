/*
 * Input state whose work step passes fixed arguments and the record-button drawable id to the
 * inherited interWork.
 */
package cn.udesk.saas.sdk.activity;

class UdeskIMFragment$TextReadyState
  extends UdeskIMFragment$InputState
{
  final UdeskIMFragment fragment;
  
  UdeskIMFragment$TextReadyState(UdeskIMFragment fragment)
  {
    super(fragment);
    this.fragment = fragment;
  }
  
  void work()
  {
    interWork(0, 8, null, fragment.mResIDLoader.getResDrawableID("udesk_btn_record"));
  }
}
