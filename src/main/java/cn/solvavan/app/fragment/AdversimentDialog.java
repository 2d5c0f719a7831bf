/*
 * Dialog fragment that shows a list of advert entries in a BannerLayout carousel. newInstance
 * stores the list as a Serializable argument, and onCreateView reads it back. When the list is
 * non-empty, onCreateView hands the banner the image paths that are not empty, shows the caption
 * of the current page in the title and opens an entry's link in WebActivity when its page is
 * tapped. Both the tv_know text and the ll_catenter layout close the dialog.
 */
package cn.solvavan.app.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.AdveriseBean;
import cn.solvavan.app.ui.activity.WebActivity;
import cn.solvavan.app.util.DateImageUtil;

import com.zalleria.library.dialog.BaseFragmentDialog;
import com.zalleria.library.view.gallery.BannerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import commonlibrary.request.ApiRequest;

public class AdversimentDialog extends BaseFragmentDialog implements  View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_add_image)
    LinearLayout llAddImage;

    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.ll_catenter)
    LinearLayout llCatenter;
    @BindView(R.id.banner)
    BannerLayout banner;


    private ArrayList<ImageView> imageViews;
    private Drawable roundGrayDrawable;
    private Drawable roundRedDrawable;
    private List<AdveriseBean.DataBean.ListBean>adverts;
    /**
     * A null list is stored as it is, and onCreateView then skips the banner setup. A non-null
     * list must be Serializable at runtime, or the cast throws ClassCastException.
     */
    public static final AdversimentDialog newInstance(Activity activity,List<AdveriseBean.DataBean.ListBean> list) {
        AdversimentDialog dialog = new AdversimentDialog();
        Bundle args = new Bundle();
        args.putSerializable("adversiment0",(Serializable)list);
        dialog.setArguments(args);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_adversiment, null);
        // Fills the @BindView fields from the inflated view, so it must run before any of them is
        // used below.
        ButterKnife.bind(this, view);
        roundGrayDrawable = getResources().getDrawable(R.drawable.round_gray);
        roundRedDrawable = getResources().getDrawable(R.drawable.round_red);
        adverts=(List<AdveriseBean.DataBean.ListBean>)getArguments().getSerializable("adversiment0");
        List<String> list = new ArrayList<>();
        imageViews = new ArrayList<>();

        // With a null or empty list none of the banner listeners is set, and the dialog only
        // offers its close actions.
        if (adverts!=null&&adverts.size()>0){
            int size = adverts.size();
            for (int i =0;i<size;i++){
                String  imagesPath=adverts.get(i).getImagesPath();
                // Entries with a null or empty image path are not added to the URL list, so that
                // list can be shorter than adverts.
                if (isNotEmpty(imagesPath)) {
                    list.add(imagesPath);
                }
                 ImageView imageView = new ImageView(getActivity());
                 imageViews.add(imageView);
            }
            // The banner calls this for each image to load it. CENTER_INSIDE scales the image down
            // when needed to fit the view, centred and without cropping.
            banner.setOnImageLisnter(new BannerLayout.OnImageListener() {
                @Override
                public void onSetImage(String imgUrl, ImageView imageView, int position) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    DateImageUtil. displayImage(imgUrl, imageView, DateImageUtil.CACHE_OPTIONS);
                }
            });
            // Shows the first entry's caption straight away, because the page-change callback
            // below only updates the title on a page change.
            if (adverts!=null&&adverts.size()>0){
                AdveriseBean.DataBean.ListBean listBean = adverts.get(0);
                tvTitle.setText(listBean.getImagesCaption());

            }

            banner.setViewUrls(list);

            banner.setOnPageChangeListener(new BannerLayout.OnPageChangeListener() {
                @Override
                public void onPageChangeListener(int position) {
                    // The page position is used as an index into adverts. Null entries and a null
                    // tvTitle are skipped, so the title keeps its previous text.
                    if (adverts != null) {
                        AdveriseBean.DataBean.ListBean listBean = adverts.get(position);
                        if (listBean != null&&tvTitle!=null) {
                            tvTitle.setText(listBean.getImagesCaption());
                        }
                    }
                }

            });
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // TextUtils.isEmpty also treats a null link as empty, so such a tap opens
                    // nothing.
                    String imglink = adverts.get(position).getImglink();
                    if (!TextUtils.isEmpty(imglink)) {
                        // The link is appended to the backend's base address and "app", so imglink
                        // must be a path beginning there.
                        WebActivity.launch(getActivity(), ApiRequest.baseUrl + "app" + imglink);
                    }

                }
            });


        }

        // Registered outside the adverts check, so the dialog can be closed even when it has
        // nothing to show.
        tvKnow.setOnClickListener(this);
       llCatenter.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                dismiss();
                break;
            case R.id.ll_catenter:
                dismiss();
                break;


        }

    }


}
