/*
 * A form view for the car parameters a violation query needs: VIN, engine number, ID number, owner
 * and registration certificate code. Construction inflates the layout, binds views and calls
 * updateFields, which shows or hides each row from the rules in params and sets hints and length
 * filters. setUserCar and setUserSupplementCar prefill fields from an existing car. getUserCar
 * runs validate unless setNeedCheck(false) was called, then builds a new UserCar from the field
 * text. validate throws IllegalArgumentException carrying the first failing field's hint, which
 * callers can show as the message.
 */
package com.lordera.qichechaoren.framework.oldsupport.violation.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRuleParams;
import com.lordera.qichechaoren.framework.widget.dialog.ImagePreviewDialog;

/**
 * <h1>Aim</h1>
 * 用于车辆查询所需车辆参数的填写
 * <h1>Usage</h1>
 * 由开发者调用{@link #validate()}来进行验证，再通过{@link #getUserCar()}返回{@link UserCar}
 */
public class ViolationParamsComposite extends LinearLayout implements View.OnClickListener {

    TextView vinTip;
    EditText vinEdit;
    View vinHelp;
    View vinLayout;

    TextView engineTip;
    EditText engineEdit;
    View engineHelp;
    View engineLayout;

    TextView idNumTip;
    EditText idNumEdit;
    RelativeLayout idNumLayout;

    TextView ownerTip;
    EditText ownerEdit;
    RelativeLayout ownerLayout;

    TextView regCertCodeTip;
    EditText regCertCodeEdit;
    View regCertCodeHelp;
    RelativeLayout regCertCodeLayout;

    /**
     * Rules for which fields are required and their lengths; a positive length is the number of
     * characters asked for, and 0 asks for the complete code.
     */
    private IllegalRuleParams params = new IllegalRuleParams();
    private IllegalRuleParams beforeParams = new IllegalRuleParams();
    /**
     * Defaults to true, so getUserCar validates unless told otherwise.
     */
    private boolean needCheck = true;
    private ImagePreviewDialog tipDialog;

    /**
     * Checks fields in a fixed order: VIN, engine, ID number, owner, registration code. For VIN
     * and engine, the length test stands outside the required check. For example, with getVcode 6
     * the text "12345" fails even if the VIN is not marked as needed, while a zero or negative
     * length never fails that test.
     */
    public void validate() throws IllegalArgumentException {
        if ((params.needVcode() && TextUtils.isEmpty(vinEdit.getText()))
                || vinEdit.getText().toString().length() < params.getVcode()) {
            throw new IllegalArgumentException(vinEdit.getHint().toString());
        } else if ((params.needEcode() && TextUtils.isEmpty(engineEdit.getText()))
                || engineEdit.getText().toString().length() < params.getEcode()) {
            throw new IllegalArgumentException(engineEdit.getHint().toString());
        } else if (params.needIdNum() && TextUtils.isEmpty(idNumEdit.getText())) {
            throw new IllegalArgumentException(idNumEdit.getHint().toString());
        } else if (params.needOwner() && TextUtils.isEmpty(ownerEdit.getText())) {
            throw new IllegalArgumentException(ownerEdit.getHint().toString());
        }else if (params.needRegcertCode() && TextUtils.isEmpty(regCertCodeEdit.getText())) {
            throw new IllegalArgumentException(regCertCodeEdit.getHint().toString());
        }
    }

    /**
     * Only VIN, engine and ID number are copied into the result; owner and registration code are
     * validated but not placed on the UserCar.
     */
    public UserCar getUserCar() throws IllegalArgumentException {
        if (needCheck) {
            validate();
        }
        UserCar userCar = new UserCar();
        if (!userCar.isCertified()) {
            if (params.needVcode()) {
                userCar.setVcode(vinEdit.getText().toString());
            }
            if (params.needEcode()) {
                userCar.setEcode(engineEdit.getText().toString());
            }
        }
        if (params.needIdNum()) {
            userCar.setIdnum(idNumEdit.getText().toString());
        }
        return userCar;
    }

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
    public ViolationParamsComposite(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Listeners are set here and again in updateFields for visible rows; updateFields runs last so
     * hints and filters reflect params.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.composite_violation_params, this);
        bindViews();
        vinHelp.setOnClickListener(this);
        engineHelp.setOnClickListener(this);
        regCertCodeHelp.setOnClickListener(this);
        initExtra();
        updateFields();
    }

    private void bindViews() {
        vinTip = (TextView) findViewById(R.id.vinTip);
        vinEdit = (EditText) findViewById(R.id.vin);
        vinHelp = findViewById(R.id.vinHelp);
        vinLayout = findViewById(R.id.vinLayout);

        engineTip = (TextView) findViewById(R.id.engineTip);
        engineEdit = (EditText) findViewById(R.id.engine);
        engineHelp = findViewById(R.id.engineHelp);
        engineLayout = findViewById(R.id.engineLayout);

        idNumTip = (TextView) findViewById(R.id.tv_idNumTip);
        idNumEdit = (EditText) findViewById(R.id.et_idNum);
        idNumLayout = (RelativeLayout) findViewById(R.id.layout_idNum);


        ownerTip = (TextView) findViewById(R.id.tv_ownerTip);
        ownerEdit = (EditText) findViewById(R.id.et_owner);
        ownerLayout = (RelativeLayout) findViewById(R.id.layout_owner);

        regCertCodeTip = (TextView) findViewById(R.id.tv_regcertcodeTip);
        regCertCodeEdit = (EditText) findViewById(R.id.et_regcertcode);
        regCertCodeHelp = findViewById(R.id.iv_regcertcodeHelp);
        regCertCodeLayout = (RelativeLayout) findViewById(R.id.layout_regcertcode);


    }

    private void initExtra() {

    }

    /**
     * A null argument is replaced by an empty rule set, so the field is never left null.
     */
    public void setBeforeParams(IllegalRuleParams beforeParams) {
        this.beforeParams = beforeParams;
        if (this.beforeParams == null) {
            this.beforeParams = new IllegalRuleParams();
        }
    }

    /**
     * Only the VIN and engine fields are toggled; the other inputs stay as they are.
     */
    public void setEditable(boolean isEnable) {
        vinEdit.setEnabled(isEnable);
        engineEdit.setEnabled(isEnable);
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    /**
     * For each required field, the car's value is kept, trimmed to the required tail, when
     * IllegalRuleParams.needHoldData accepts it; otherwise the field is cleared. Fields that are
     * not required are left untouched.
     */
    public void setUserCar(UserCar currentUserCar) {
        if (params.needVcode()) {
            if (IllegalRuleParams.needHoldData(currentUserCar.getVcode(), params.getVcode())) {
                setHeldValue(vinEdit, params.getVcode(), currentUserCar.getVcode());
            } else {
                vinEdit.setText("");
            }
        }
        if (params.needEcode()) {
            if (IllegalRuleParams.needHoldData(currentUserCar.getEcode(), params.getEcode())) {
                setHeldValue(engineEdit, params.getEcode(), currentUserCar.getEcode());
            } else {
                engineEdit.setText("");
            }
        }
        if (params.needIdNum()) {
            if (IllegalRuleParams.needHoldData(currentUserCar.getIdnum(), params.getIdNum())) {
                setHeldValue(idNumEdit, params.getIdNum(), currentUserCar.getIdnum());
            } else {
                idNumEdit.setText("");
            }
        }

    }

    /**
     * Same steps as setUserCar, applied to a supplementary car's values.
     */
    public void setUserSupplementCar(UserCar userSupplementCar) {

        if (params.needVcode()) {
            if (IllegalRuleParams.needHoldData(userSupplementCar.getVcode(), params.getVcode())) {
                setHeldValue(vinEdit, params.getVcode(), userSupplementCar.getVcode());
            } else {
                vinEdit.setText("");
            }
        }
        if (params.needEcode()) {
            if (IllegalRuleParams.needHoldData(userSupplementCar.getEcode(), params.getEcode())) {
                setHeldValue(engineEdit, params.getEcode(), userSupplementCar.getEcode());
            } else {
                engineEdit.setText("");
            }
        }
        if (params.needIdNum()) {
            if (IllegalRuleParams.needHoldData(userSupplementCar.getIdnum(), params.getIdNum())) {
                setHeldValue(idNumEdit, params.getIdNum(), userSupplementCar.getIdnum());
            } else {
                idNumEdit.setText("");
            }
        }

    }

    /**
     * Hidden rows also have their text cleared so stale input cannot reach validate or getUserCar.
     * Only engine, VIN and registration code get length filters; the ID number and owner fields do
     * not.
     */
    private void updateFields() {

        if (params.needEcode()) {
            engineLayout.setVisibility(View.VISIBLE);
            engineEdit.setHint(
                    getCodeHint(params.getEcode(),
                            getContext().getString(R.string.car_engine_number)));
            setLengthFilter(engineEdit, params.getEcode());
            engineHelp.setOnClickListener(this);
        } else {
            engineLayout.setVisibility(View.GONE);
            engineEdit.setText("");
        }
        if (params.needVcode()) {
            vinLayout.setVisibility(View.VISIBLE);
            vinEdit.setHint(
                    getCodeHint(params.getVcode(), getContext().getString(R.string.car_vin_number)));
            setLengthFilter(vinEdit, params.getVcode());
            vinHelp.setOnClickListener(this);
        } else {
            vinLayout.setVisibility(View.GONE);
            vinEdit.setText("");
        }
        if (params.needIdNum()) {
            idNumLayout.setVisibility(View.VISIBLE);
            idNumEdit.setHint(getCodeHint(params.getIdNum(), getContext().getString(R.string.id_num)));
        } else {
            idNumLayout.setVisibility(View.GONE);
            idNumEdit.setText("");
        }

        if (params.needOwner()) {
            ownerLayout.setVisibility(View.VISIBLE);
            ownerEdit.setHint(getCodeHint(params.getOwner(), getContext().getString(R.string.owner)));
        }else {
            ownerLayout.setVisibility(View.GONE);
            ownerEdit.setText("");
        }

        if (params.needRegcertCode()) {
            regCertCodeLayout.setVisibility(View.VISIBLE);
            regCertCodeEdit.setHint(getCodeHint(params.getRegcertCode(), getContext().getString(R.string.regcertcode)));
            setLengthFilter(regCertCodeEdit, params.getRegcertCode());
            regCertCodeHelp.setOnClickListener(this);
        }else {
            regCertCodeLayout.setVisibility(View.GONE);
            regCertCodeEdit.setText("");
        }
    }

    /**
     * A length of 0 selects the "complete code" hint and any other value the "last N characters"
     * hint, using its absolute value; e.g. -6 and 6 both show 6.
     */
    private String getCodeHint(int len, String name) {
        String hint;
        if (len == 0) {
            hint = getContext().getString(R.string.please_input_completion_code, name);
        } else {
            hint = getContext()
                    .getString(R.string.please_input_behind_code, name, Math.abs(len));
        }
        return hint;
    }

    /**
     * 按长度限制输入，len不大于0时不限制
     */
    private void setLengthFilter(EditText editText, int len) {
        // setFilters replaces any earlier filters, so the Integer.MAX_VALUE filter for lengths of
        // 0 or less removes a previous limit.
        if (len > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        }
    }

    /**
     * Keeps only the last |length| characters, e.g. length 3 or -3 turns "ABCDEFGH" into "FGH". A
     * length of 0 keeps the whole value, and an empty or null value leaves the field's current
     * text unchanged.
     */
    public void setHeldValue(EditText editText, int length, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        int len = Math.abs(length);
        if (len != 0 && value.length() > len) {
            value = value.substring(value.length() - len);
        }
        editText.setText(value);
    }

    /**
     * Each call creates a new dialog and keeps only the latest in tipDialog.
     */
    private void showDialog(int res) {
        tipDialog = new ImagePreviewDialog(getContext(), res);
        tipDialog.show();
    }

    private void showVinHelp() {
        showDialog(R.drawable.vio_engine_hint);
    }

    private void showRegCertHelp() {
        showDialog(R.drawable.vio_registcode);
    }

    private void showEngineHelp() {
        showDialog(R.drawable.vio_engine_hint);
    }

    /**
     * Routes the three help icons to their image dialogs; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.vinHelp) {
            showVinHelp();
        } else if (id == R.id.engineHelp) {
            showEngineHelp();
        } else if (id == R.id.iv_regcertcodeHelp) {
            showRegCertHelp();
        }
    }
}
