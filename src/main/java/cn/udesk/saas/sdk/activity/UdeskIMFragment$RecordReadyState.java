package cn.udesk.saas.sdk.activity;

/** The input bar shows the hold-to-talk button; the switch button goes back to typing. */
class UdeskIMFragment$RecordReadyState extends UdeskIMFragment$InputState {

    UdeskIMFragment$RecordReadyState(UdeskIMFragment fragment) {
        super(fragment);
    }

    @Override
    void work() {
        interWork(8, 0, null, fragment.mResIDLoader.getResDrawableID("udesk_btn_keyboard"));
    }
}
