/*
 * Shows a scroll view with a button, binding both through ButterKnife and unbinding them when the
 * view is destroyed. If scrollController was assigned before the view is created, it receives the
 * scroll view once during onCreateView. The button only shows a short toast.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bagechuxing.app.R;
import cn.solvavan.app.callback2.ScrollViewListener;

public class FragmentDemo extends Fragment {
    private View rootView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btn_comit)
    Button btnComit;
    /**
     * Read only in onCreateView, so it must be assigned before that call to have any effect.
     */
    ScrollViewListener scrollController;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scrollview_demo, null);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        if (scrollController != null) {
            scrollController.onScroll(scrollView);
        }
        btnComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "queding", Toast.LENGTH_SHORT).show();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having run and set unbinder.
        unbinder.unbind();
        rootView = null;
    }
}
