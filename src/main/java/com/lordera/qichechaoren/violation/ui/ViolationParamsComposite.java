/*
 * Builds the form for the extra car details a violation query may need: vcode, ecode, id number,
 * owner and regcert code. Only the fields an IllegalRuleParams asks for are shown. setParams swaps
 * the rule, and refreshFields then shows, hides, hints and length-limits each field from it.
 * setBeforeParams records the rule the saved values were entered under. setUserCar compares the
 * two rules to decide whether to refill or clear each input, so both setters should run before it.
 * getUserCar validates the inputs and reads them back, and click handling opens help-picture
 * dialogs or a confirm dialog that leads to a browser.
 */
package com.lordera.qichechaoren.violation.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.car.illegal.bean.IllegalRuleParams;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;

public class ViolationParamsComposite extends LinearLayout implements View.OnClickListener {
    TextView vcodeLabel;
    EditText vcodeInput;
    ImageView vcodeImage;
    RelativeLayout vcodeLayout;
    TextView ecodeLabel;
    EditText ecodeInput;
    ImageView ecodeImage;
    RelativeLayout ecodeLayout;
    TextView idNumLabel;
    EditText idNumInput;
    RelativeLayout idNumLayout;
    TextView ownerLabel;
    EditText ownerInput;
    RelativeLayout ownerLayout;
    TextView regcertLabel;
    EditText regcertInput;
    ImageView regcertImage;
    RelativeLayout regcertLayout;
    /**
     * Starts as an empty rule so that refreshFields, run from every constructor, and any call made
     * before setParams always have a non-null rule.
     */
    private IllegalRuleParams params = new IllegalRuleParams();
    /**
     * 提交前的参数，用于匹配新值
     */
    private IllegalRuleParams beforeParams = new IllegalRuleParams();
    /**
     * When false, getUserCar skips validateInput and copies whatever the required inputs hold,
     * even empty text.
     */
    private boolean needCheck = true;

    public ViolationParamsComposite(Context context) {
        super(context);
        initView();
    }

    public ViolationParamsComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViolationParamsComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViolationParamsComposite(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * A null argument becomes an empty rule, so setUserCar can read it without a null check. No
     * refresh happens here because only setUserCar uses this value.
     */
    public void setBeforeParams(IllegalRuleParams beforeParams) {
        this.beforeParams = beforeParams;
        if (this.beforeParams == null) {
            this.beforeParams = new IllegalRuleParams();
        }
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    /**
     * bindViews must come before the listener calls and refreshFields, since both use the bound
     * views. The inflate call attaches the layout's children directly to this LinearLayout.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.violation_params_list, this);
        bindViews();
        vcodeImage.setOnClickListener(this);
        ecodeImage.setOnClickListener(this);
        regcertImage.setOnClickListener(this);
        initListeners();
        refreshFields();
    }

    private void bindViews() {
        vcodeLabel = (TextView) this.findViewById(R.id.vcode_label);
        vcodeInput = (EditText) this.findViewById(R.id.vcode_input);
        vcodeImage = (ImageView) this.findViewById(R.id.vcode_image_icon);
        vcodeLayout = (RelativeLayout) this.findViewById(R.id.vcode_layout);

        ecodeLabel = (TextView) this.findViewById(R.id.engine_num);
        ecodeInput = (EditText) this.findViewById(R.id.ecode_input);
        ecodeImage = (ImageView) this.findViewById(R.id.ecode_image_icon);
        ecodeLayout = (RelativeLayout) this.findViewById(R.id.ecode_layout);


        idNumLabel = (TextView) this.findViewById(R.id.id_number_label);
        idNumInput = (EditText) this.findViewById(R.id.id_number_input);
        idNumLayout = (RelativeLayout) this.findViewById(R.id.id_number_layout);

        ownerLabel = (TextView) this.findViewById(R.id.owner_label);
        ownerInput = (EditText) this.findViewById(R.id.et_car_plate_owner_name);
        ownerLayout = (RelativeLayout) this.findViewById(R.id.owner_name_layout);

        regcertLabel = (TextView) this.findViewById(R.id.regcert_label);
        regcertInput = (EditText) this.findViewById(R.id.et_car_plate_certificate);
        regcertImage = (ImageView) this.findViewById(R.id.regcert_image_icon);
        regcertLayout = (RelativeLayout) this.findViewById(R.id.regcert_layout);
    }

    private void initListeners() {
    }

    /**
     * The visible fields are refreshed at once to match the new rule, but saved values are not
     * refilled here. Call setUserCar afterwards to do that.
     */
    public void setParams(IllegalRuleParams params) {
        this.params = params;
        if (this.params == null) {
            this.params = new IllegalRuleParams();
        }
        refreshFields();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The three icon ids open help pictures. The other ids open a confirm dialog whose message
        // is a string resource formatted with a city name and whose link comes from another string
        // resource.
        switch (v.getId()) {
            case R.id.regcert_image_icon:
                showRegcertImage();
                break;

            case R.id.vcode_image_icon:
                showVcodeImage();
                break;
            case R.id.ecode_image_icon:
                showEcodeImage();
                break;
            case R.id.txt_query_violation:
            case R.id.tv_other_car_violation_query:
                showBrowserDialog(getContext().getString(R.string.open_associate_url_query_personal_violate,
                        "泰州"), getContext().getString(R.string.taian_illegal_website));
                break;
            case R.id.txt_query_driver_score:
            case R.id.tv_other_car_score_query:
                showBrowserDialog(getContext().getString(R.string.open_associate_url_query_personal_violate,
                        "天津"), getContext().getString(R.string.tianjin_illegal_website));
                break;
        }
    }

    /**
     * Fields are checked in a fixed order, and only the first empty required field throws. The
     * message is that field's hint, which refreshFields built with buildHint. For example, if
     * ecode's rule is 6 and the ecode input is empty, the message is hint_format_length filled
     * with engine_num and 6.
     */
    public void validateInput() throws IllegalArgumentException {
        if (params.needVcode()) {
            if (TextUtils.isEmpty(vcodeInput.getText())) {
                throw new IllegalArgumentException(vcodeInput.getHint().toString());
            }
        }

        if (params.needEcode()) {
            if (TextUtils.isEmpty(ecodeInput.getText())) {
                throw new IllegalArgumentException(ecodeInput.getHint().toString());
            }
        }

        if (params.needIdNum()) {
            if (TextUtils.isEmpty(idNumInput.getText())) {
                throw new IllegalArgumentException(idNumInput.getHint().toString());
            }
        }

        if (params.needOwner()) {
            if (TextUtils.isEmpty(ownerInput.getText())) {
                throw new IllegalArgumentException(ownerInput.getHint().toString());
            }
        }

        if (params.needRegcertCode()) {
            if (TextUtils.isEmpty(regcertInput.getText())) {
                throw new IllegalArgumentException(regcertInput.getHint().toString());
            }
        }
    }

    /**
     * Throws from validateInput before anything is built when checking is on. Only vcode, ecode
     * and id number are copied, and each only when the current rule needs it; other UserCar fields
     * keep the defaults of a new UserCar.
     */
    public UserCar getUserCar() throws IllegalArgumentException {
        if (needCheck) {
            validateInput();
        }
        UserCar userCar = new UserCar();
        if (params.needVcode()) {
            userCar.setVcode(vcodeInput.getText().toString());
        }

        if (params.needEcode()) {
            userCar.setEcode(ecodeInput.getText().toString());
        }

        if (params.needIdNum()) {
            userCar.setIdnum(idNumInput.getText().toString());
        }
        return userCar;
    }

    /**
     * Each required input is either emptied, when isValueChanged says the old rule no longer fits,
     * or filled with the stored value cut to the current length. For example, if the before vcode
     * rule is 6 and the current one is 0, the input is cleared. If both are 6, the input gets the
     * last 6 characters of the stored vcode.
     */
    public void setUserCar(UserCar userCar) {
        if (params.needVcode()) {
            if (isValueChanged(beforeParams.getVcode(), params.getVcode())) {
                vcodeInput.setText("");
            } else {
                setTrimmedText(vcodeInput, params.getVcode(), userCar.getVcode());
            }
        }

        if (params.needEcode()) {
            if (isValueChanged(beforeParams.getEcode(), params.getEcode())) {
                ecodeInput.setText("");
            } else {
                setTrimmedText(ecodeInput, params.getEcode(), userCar.getEcode());
            }
        }

        if (params.needIdNum()) {
            if (isValueChanged(beforeParams.getIdNum(), params.getIdNum())) {
                idNumInput.setText("");
            } else {
                setTrimmedText(idNumInput, params.getIdNum(), userCar.getIdnum());
            }
        }

    }

    /**
     * 之前保存的位数不满足当前规则（当前要求完整值或更多位数）时返回 true，需清空重新输入
     */
    private boolean isValueChanged(int valueBefore, int valueNow) {
        // Traced cases: before 6 and now 0 gives true; before 6 and now 8 gives true; before 6 and
        // now 4 gives false. Before -6 and now 4 gives true, while before -6 and now -8 gives
        // false. Before 0 always gives false.
        if (valueBefore > 0) {
            if (valueNow == 0) {
                return true;
            } else if (valueBefore < valueNow) {
                return true;
            }
        } else if (valueBefore != 0) {
            if (valueBefore < valueNow) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new ImageView is made for each dialog, and its dismiss listener clears the drawable when
     * the dialog closes. The back key or a touch outside the dialog dismisses it.
     */
    private void showVcodeImage() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.vcode_help);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(imageView)
                .setCancelable(true)
                .create();

        dialog.setOnDismissListener(new VcodeImageDismissListener(this, imageView));
        dialog.setCanceledOnTouchOutside(true);
        VdsAgent.showDialog(dialog);
    }

    /**
     * Uses the same dialog setup and help drawable as the vcode picture, with its own dismiss
     * listener type.
     */
    private void showEcodeImage() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.vcode_help);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(imageView)
                .setCancelable(true)
                .create();

        dialog.setOnDismissListener(new EcodeImageDismissListener(this, imageView));

        dialog.setCanceledOnTouchOutside(true);
        VdsAgent.showDialog(dialog);
    }

    /**
     * Same dialog setup as the other help pictures, but showing the regcert help drawable.
     */
    private void showRegcertImage() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.regcert_help);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(imageView)
                .setCancelable(true)
                .create();

        dialog.setOnDismissListener(new RegcertImageDismissListener(this, imageView));

        dialog.setCanceledOnTouchOutside(true);
        VdsAgent.showDialog(dialog);
    }


    /**
     * The cast requires this view to sit in a FragmentActivity; any other Context throws
     * ClassCastException. Both branches use the fragment tag "OpenBrowser".
     */
    private void showBrowserDialog(String message, String url) {
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(message)
                .setPositiveText("前往").setNegativeText("取消").setClickListener(new BrowserConfirmListener(this,url)).build();
        FragmentManager fragmentManager = ((android.support.v4.app.FragmentActivity)getContext()).getSupportFragmentManager();
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fragmentManager, "OpenBrowser");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, "OpenBrowser");
        }
    }

    /**
     * Each of the five fields is either shown with a fresh hint or hidden and emptied. Emptying
     * means text from an earlier rule is gone if the field appears again. Only ecode, vcode and
     * regcert get a length filter; id number and owner are not passed to setMaxLength.
     */
    private void refreshFields() {
        if (params.needEcode()) {
            ecodeLayout.setVisibility(View.VISIBLE);
            ecodeInput.setHint(buildHint(params.getEcode(), getContext().getString(R.string.engine_num)));
            setMaxLength(ecodeInput, params.getEcode());
            ecodeImage.setOnClickListener(this);
        } else {
            ecodeLayout.setVisibility(View.GONE);
            ecodeInput.setText("");
        }

        if (params.needVcode()) {
            vcodeLayout.setVisibility(View.VISIBLE);
            vcodeInput.setHint(buildHint(params.getVcode(), getContext().getString(R.string.vcode)));
            setMaxLength(vcodeInput, params.getVcode());
            vcodeImage.setOnClickListener(this);
        } else {
            vcodeLayout.setVisibility(View.GONE);
            vcodeInput.setText("");
        }

        if (params.needIdNum()) {
            idNumLayout.setVisibility(View.VISIBLE);
            idNumInput.setHint(buildHint(params.getIdNum(), getContext().getString(R.string.driving_license_id)));
        } else {
            idNumLayout.setVisibility(View.GONE);
            idNumInput.setText("");
        }

        if (params.needOwner()) {
            ownerLayout.setVisibility(View.VISIBLE);
            ownerInput.setHint(buildHint(params.getOwner(), getContext().getString(R.string.owner_name)));
        } else {
            ownerLayout.setVisibility(View.GONE);
            ownerInput.setText("");
        }

        if (params.needRegcertCode()) {
            regcertLayout.setVisibility(View.VISIBLE);
            regcertInput.setHint(buildHint(params.getRegcertCode(), getContext().getString(R.string.regcert_plate)));
            setMaxLength(regcertInput, params.getRegcertCode());
            regcertImage.setOnClickListener(this);
        } else {
            regcertLayout.setVisibility(View.GONE);
            regcertInput.setText("");
        }
    }

    /**
     * This replaces the whole filter array, so any filter the input had before is dropped. A zero
     * or negative length removes the limit. For example, -6 allows any length even though
     * buildHint shows 6.
     */
    private void setMaxLength(EditText editText, int length) {
        if (length > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        }
    }

    /**
     * Keeps the last |length| characters. For example, "LSVA12345678" with length 6 or -6 becomes
     * "345678". A length of 0, or a value no longer than the limit, is set unchanged. An empty or
     * null value leaves the input as it was.
     */
    public void setTrimmedText(EditText input, int length, String value) {
        if (!TextUtils.isEmpty(value)) {
            length = Math.abs(length);
            if (length != 0) {
                if (value.length() > length) {
                    input.setText(value.substring(value.length() - length));
                    return;
                }
            }
            input.setText(value);
        }
    }

    /**
     * A length of 0 gives the "full value" format. Any other length is shown as its absolute
     * value, so 6 and -6 produce the same hint.
     */
    private String buildHint(int length, String source) {
        if (length == 0) {
            return getContext().getString(R.string.hint_format_all, source);
        } else {
            return getContext().getString(R.string.hint_format_length, source, Math.abs(length));
        }

    }

    /** The help picture's dialog closed: its picture is let go. */
    static class VcodeImageDismissListener implements android.content.DialogInterface.OnDismissListener {
        /**
         * This is the picture shown in the dialog; it stays referenced here after dismissal, but
         * with no drawable.
         */
        private final ImageView imageView;

        VcodeImageDismissListener(ViolationParamsComposite composite, ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onDismiss(android.content.DialogInterface dialog) {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Adds nothing to its parent; it only gives the ecode dialog its own listener type.
     */
    static class EcodeImageDismissListener extends VcodeImageDismissListener {
        EcodeImageDismissListener(ViolationParamsComposite composite, ImageView imageView) {
            super(composite, imageView);
        }
    }

    /**
     * Adds nothing to its parent; it only gives the regcert dialog its own listener type.
     */
    static class RegcertImageDismissListener extends VcodeImageDismissListener {
        RegcertImageDismissListener(ViolationParamsComposite composite, ImageView imageView) {
            super(composite, imageView);
        }
    }

    /** Going on confirmed: the traffic office's site opens in the browser. */
    static class BrowserConfirmListener implements android.content.DialogInterface.OnClickListener {
        /**
         * Supplies the Context used to start the viewing activity.
         */
        private final ViolationParamsComposite composite;
        private final String url;

        BrowserConfirmListener(ViolationParamsComposite composite, String url) {
            this.composite = composite;
            this.url = url;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Only the positive button opens the link. The negative button, or any other value,
            // does nothing here.
            if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                composite.getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            }
        }
    }
}
