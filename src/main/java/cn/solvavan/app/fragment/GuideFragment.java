/*
 * Shows one page of a guide sequence, chosen by an index passed through newInstance. The index
 * picks a layout from layoutIds. Only the page at index 3 wires its confirm view to the host
 * activity's navigateToMain, which casts the host to GuideActivity, so that page must sit in that
 * activity.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.GuideActivity;

public class GuideFragment extends Fragment {
    private int fragmentId;
    /**
     * Indexed by fragmentId. Only 0 to 3 are valid; any other value throws an index error in
     * onCreateView.
     */
    private int[] layoutIds = new int[]{R.layout.activity_advertisement, R.layout.fragment_guide_one, R.layout.fragment_guide_two, R.layout.fragment_guide_three};
    private View rootView;

    public static GuideFragment newInstance(int fragmentId) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentID", fragmentId);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, the first layout at index 0 is shown.
        fragmentId = getArguments() != null ? getArguments().getInt("fragmentID") : 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutIds[fragmentId], null);
        if (fragmentId == 3) {
            rootView.findViewById(R.id.ripple_guide_comfrim).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GuideActivity) getActivity()).navigateToMain();
                }
            });
        }
        return rootView;
    }


}
