/*
 * Hosts the vehicle-licence collection screen. It builds a five-view step bar, places an
 * InformationInputFragment in the container, and creates the VipCardReceivePresenter, which it
 * exposes through the public presenter field. initView must run before setStep or the dialog
 * check, because it assigns the step views and the presenter. The activity acts as the presenter's
 * VipCardView and as the image-selection listener that hands the first picked image on for
 * cropping. A notice appears when the stored certification status is already 2, the value the
 * presenter sets after an accepted submit.
 */
package com.lordera.qichechaoren.user.vipcard;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.callback.SelectPictureListener;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.PhotoPicker;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.CommonDialog;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.vipcard.presenter.VipCardReceivePresenter;
import com.lordera.qichechaoren.user.vipcard.fragment.InformationInputFragment;

import java.io.File;
import java.util.List;

/**
 * 车证信息采集Activity
 */
public class VipCardReceiveActivity extends BaseActivity implements SelectPictureListener,VipCardView {

    /**
     * Read from the come_from intent extra in initView, defaulting to 0; because it is static, it
     * holds the last value set by any instance.
     */
    public static int comeFrom = 0;

    /**
     * The three CheckedTextViews mark steps, and the two ImageViews between them are dots that
     * updateSteps switches between the gray and active drawables.
     */
    private CheckedTextView step1View;
    private ImageView      step2View;

    private CheckedTextView step3View;
    private ImageView      step4View;

    private CheckedTextView step5View;

    /**
     * Created once with the activity; showFragment installs it and selectPictureDone passes it to
     * the crop call.
     */
    private InformationInputFragment informationFragment = new InformationInputFragment();

    /**
     * Null until initView runs.
     */
    public VipCardReceivePresenter presenter;


    /**
     * Shows the one-button notice only when the user module reports certification status 2; any
     * other status shows nothing, and the button listener does no work of its own.
     */
    private void showSubmittedDialog(){
        // The cast throws if the registry holds something other than a UserModule under this key.
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");

        if(userModule.getCertificatedStatus() == 2){
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.reset();
            dialog.setMessage("您的行驶证信息已提交,将会在2个工作日内为您核对完成,无需再次提交");
            dialog.setPositiveButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.show();
        }
    }

    /**
     * Gives the fragment its activity reference before the transaction commits.
     */
    private void showFragment(InformationInputFragment fragment) {
        fragment.vipCardActivity = this;
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fManager.beginTransaction();
        fragmentTransaction.replace(R.id.vip_card_fragment_container, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();
    }


    private void initView(View view) {
        setTitle(R.string.user_vip_card_receive_title_1);
        comeFrom = getIntent().getIntExtra("come_from", 0);
        // The presenter calls getTag on this activity in its constructor to build its API object.
        presenter                    = new VipCardReceivePresenter(this);
        FrameLayout fragmentContainer = (FrameLayout) view.findViewById(R.id.vip_card_fragment_container);
        step1View                    = (CheckedTextView) view.findViewById(R.id.step_1);
        step2View                    = (ImageView) view.findViewById(R.id.step_2);
        step3View                    = (CheckedTextView) view.findViewById(R.id.step_3);
        step4View                    = (ImageView) view.findViewById(R.id.step_4);
        step5View                    = (CheckedTextView) view.findViewById(R.id.step_5);
        // The fragment is installed and step 0 is marked before the submitted-status notice is
        // checked.
        showFragment(informationFragment);
        setStep(0);
        showSubmittedDialog();
    }

    /**
     * Resets all five views to unchecked or gray, then lights a prefix by status: 0 marks step1
     * and step2, 1 adds step3 and step4, and 2 also checks step5. For status 1 the bar shows four
     * active views and an unchecked step5; any other value leaves all five reset.
     */
    private void updateSteps(int status) {
        step1View.setChecked(false);
        step2View.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.user_icon_spotgray));

        step3View.setChecked(false);
        step4View.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.user_icon_spotgray));

        step5View.setChecked(false);

        switch (status) {
            case 0:
                step1View.setChecked(true);
                step2View.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.user_icon_spot));
                break;
            case 1:
                step1View.setChecked(true);
                step2View.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.user_icon_spot));

                step3View.setChecked(true);
                step4View.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.user_icon_spot));
                break;
            case 2:
                step1View.setChecked(true);
                step2View.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.user_icon_spot));

                step3View.setChecked(true);
                step4View.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.user_icon_spot));

                step5View.setChecked(true);
                break;

        }
    }

    /**
     * 关闭等待界面
     */
    @Override
    public void hideLoading() {
        // The presenter calls this when an upload or a submit fails, before showing the error
        // toast.
        LogController.getInstance().release();
    }

    /**
     * 显示toast
     *
     * @param stringId
     */
    @Override
    public void showToast(int stringId) {
        ToastUtils.showToast(getApplicationContext(), stringId);
    }

    @Override
    public String getTag() {
        // Returns "VipCardReceiveActivity"; the presenter passes it to VipCardHttpApi as the
        // apiVersion argument and uses it as its log tag.
        return VipCardReceiveActivity.class.getSimpleName();
    }

    /**
     * set step and refresh the step bar
     *
     * @param step
     */
    public void setStep(int step) {
        // Only 0, 1 and 2 reach updateSteps; any other value leaves the bar unchanged instead of
        // resetting it.
        switch (step) {
            case 0:
                updateSteps(0);
                break;
            case 1:
                updateSteps(1);
                break;
            case 2:
                updateSteps(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity without calling super, so the fragment's back-stack entry is not
        // popped first.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the container field inherited from BaseActivity; initView then finds every
        // view inside this inflated root.
        View view = getLayoutInflater().inflate(R.layout.user_activity_vip_card_receive, container);
        initView(view);
        initData();
    }

    private void initData() {

    }

    /**
     * 是否点击保存图片
     *
     * @param pathList 获得的图片集合
     * @param flag     返回标记
     */
    @Override
    public void selectPictureDone(List<Image> pathList, int flag) {
        // A null or empty selection is ignored; otherwise only the first image is used, and flag
        // is not read.
        if(pathList == null || pathList.size() == 0) return;
        PhotoPicker.startCrop(informationFragment, Uri.fromFile(new File(pathList.get(0).getPath())));
    }

    /**
     * set the toolbar navigation click listener
     * @param onClickListener
     */
    public void setNavigationListener(View.OnClickListener onClickListener)
    {
        // Sets the listener on the toolbar inherited from BaseActivity.
        toolbar.setNavigationOnClickListener(onClickListener);
    }


}
