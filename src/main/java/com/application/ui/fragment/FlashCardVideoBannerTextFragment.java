/*
 * Shows a static flash-card layout that combines a video banner with text. onCreate copies the
 * optional "param1" and "param2" string arguments into public fields, and onCreateView inflates
 * fragment_flash_card_video_banner_text unattached; inflation ignores those fields.
 */
package com.application.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.application.R;

public class FlashCardVideoBannerTextFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String mParam1;
    public String mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were supplied, both fields remain null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_flash_card_video_banner_text, container, false);
    }


}
