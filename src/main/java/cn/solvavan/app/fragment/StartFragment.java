/*
 * Shows one advertisement image and, when hosted by StartActivity, chooses between the ad layout
 * and a plain splash and decides when to move on to the main screen. onCreateView reads the ad
 * from the "item" argument, loads its image and wires the go button. When the ad list has zero or
 * one entries, it also schedules a delayed jump on the shared Handler. The go button and
 * onDestroyView both clear that Handler, so a pending jump does not fire after leaving.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.AdveriseBean;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.StartActivity;
import cn.solvavan.app.util.DateImageUtil;

import com.zalleria.library.fragment.BaseFragment;

import java.util.List;

/**
 * 类的简述：用于显示广告图片
 */

public class StartFragment extends BaseFragment {


    private View rootView;
    @BindView(R.id.iv_averse) ImageView ivAverse;
    @BindView(R.id.btn_comit_go) Button btnComitGo;
    @BindView(R.id.rl_register) RelativeLayout rlRegister;
    @BindView(R.id.one_splash) RelativeLayout oneSplash;

    private StartActivity startActivity;

    private final Handler handler = new Handler();

    //传递过来的广告连接
    private AdveriseBean.DataBean.ListBean advertise;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_advertisement,null);

        ButterKnife.bind(this,rootView);

        // A missing "item" leaves advertise null, which only skips loading the image.
        advertise = (AdveriseBean.DataBean.ListBean) getArguments().getSerializable("item");

        if (getActivity() instanceof StartActivity) {
            startActivity = (StartActivity) getActivity();
             List<AdveriseBean.DataBean.ListBean> adList = startActivity.homeADList;

            if (advertise != null) {
                DateImageUtil.displayImage(advertise.getImagesPath(), ivAverse, DateImageUtil.CACHE_OPTIONS);
            }

            btnComitGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels the delayed jump, if one is pending, so gotoMainActivity is not also
                    // run by the timer.
                    handler.removeCallbacksAndMessages(null);
                    ((StartActivity)getActivity()).gotoMainActivity();

                }
            });

            // With ads present the register layout is shown. A single ad jumps on its own after
            // the delay, while several ads start no timer in this fragment.
            if (adList != null && adList.size() > 0) {
                oneSplash.setVisibility(View.GONE);
                rlRegister.setVisibility(View.VISIBLE);
                if (adList.size() == 1) {
                    jumpAfterDelay();
                }
            } else {
                // With no ads the plain splash is shown and the jump is always scheduled.
                oneSplash.setVisibility(View.VISIBLE);
                rlRegister.setVisibility(View.GONE);
                jumpAfterDelay();
            }
        } else if (getActivity() instanceof MainActivity) {

            // Under MainActivity only the image is shown: the button gets no listener and no jump
            // is scheduled.
            if (advertise != null) {
                DateImageUtil.displayImage(advertise.getImagesPath(), ivAverse, DateImageUtil.CACHE_OPTIONS);
            }
        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing every callback stops a jump queued by jumpAfterDelay from running after the
        // view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Advances after 1500 ms. The runnable casts getActivity() to StartActivity without checks, so
     * it must only be scheduled while hosted by StartActivity; the go button and onDestroyView
     * cancel it.
     */
    public void jumpAfterDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((StartActivity)getActivity()).gotoMainActivity();
            }
        }, 1500);
    }
}
