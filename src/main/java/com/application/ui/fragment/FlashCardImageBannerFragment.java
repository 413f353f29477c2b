/*
 * Inflates a fixed image-banner flash-card layout and binds no views. onCreate copies the "param1"
 * and "param2" strings from the arguments bundle into public fields, which stay null when no
 * arguments were supplied.
 */
package com.application.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.application.R;

public class FlashCardImageBannerFragment extends Fragment {

    public String param1Value;
    public String param2Value;

    /**
     * The framework calls this no-argument constructor when it recreates the fragment, so any
     * input has to travel through the arguments bundle rather than constructor parameters.
     */
    public FlashCardImageBannerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_flash_card_image_banner, container, false);
    }
}
