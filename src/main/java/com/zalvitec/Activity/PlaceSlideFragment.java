/*
 * Inflates one slide layout and hands the image address from its arguments to an ImageLoader,
 * which fills the slide's ImageView.
 */
package com.zalvitec.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tech.engineersadda.R;
import com.tech.imageLoder.ImageLoader;

/**
 * One banner page: the image at argument "url".
 */
public class PlaceSlideFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_place_slide, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.slide_image);
        // The fragment must be created with arguments holding "url", or getArguments() is null
        // here.
        new ImageLoader(getActivity(), false).DisplayImage(getArguments().getString("url"), imageView);
        return view;
    }
}
