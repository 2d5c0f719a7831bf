/*
 * Sets up the identity verification form. It looks up the name and ID card inputs, two upload
 * prompts and a submit layout. The activity registers itself as click listener for the last three,
 * so their clicks reach onClick by view id.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

/**
 * 实名验证
 */
public class IdentityVerifyActivity extends BaseActivity implements View.OnClickListener {

    private ClearableEditText nameInput;
    private ClearableEditText idCardInput;
    private TextView drivingLicenceUploadView;
    private TextView idCardUploadView;
    private MaterialRippleLayout submitLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        initViews();
    }


    /**
     * Must follow setContentView so the ids resolve; the two text inputs get no listener.
     */
    private void initViews() {
        nameInput = (ClearableEditText) findViewById(R.id.et_identity_verify_name);
        idCardInput = (ClearableEditText) findViewById(R.id.et_identity_verify_idcardnumber);
        drivingLicenceUploadView = (TextView) findViewById(R.id.tv_identity_verify_uploaddrivinglicence);
        drivingLicenceUploadView.setOnClickListener(this);
        idCardUploadView = (TextView) findViewById(R.id.tv_identity_verify_uploadidcard);
        idCardUploadView.setOnClickListener(this);
        submitLayout = (MaterialRippleLayout) findViewById(R.id.ripple_identity_verify_submit);
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the registered ids are the two upload views and the
        // submit layout.
        switch (v.getId()) {

        }
    }
}
