/*
 * newInstance stores the asset path, title and caption as arguments, and keeps the caption flag
 * and the loader as plain fields. onCreateView inflates the page, shows a placeholder, starts the
 * asynchronous photo load and fills the panel; setCaptionsShown changes the panel afterwards.
 */
package com.mivorio.dev719805.app773622;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the gallery: the photo, and its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";

    /**
     * These are plain fields, not arguments, so a fragment the system re-creates starts with false
     * and null. That is why onCreateView falls back to the shared loader.
     */
    private boolean captionsShown;
    private AdManager adManager;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionsShown, AdManager adManager) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        fragment.setArguments(args);
        fragment.captionsShown = captionsShown;
        fragment.adManager = adManager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString(ARG_ASSET_PATH);

        // The placeholder shows until the photo arrives for the view's tag.
        PhotoView photoView = view.findViewById(R.id.photo);
        photoView.setImageDrawable(PlaceholderDrawables.getPlaceholder());
        // The tag is set before the load starts, because delivery is matched against it.
        photoView.setTag(assetPath);
        // Registered with the activity so that a long press opens its context menu.
        getActivity().registerForContextMenu(photoView);
        if (adManager == null) {
            adManager = AdManager.getInstance(getActivity());
        }
        adManager.loadImage(assetPath, new PhotoViewTarget(photoView, assetPath));

        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        // No animation on first layout; the panel simply starts in the stored state.
        captionPanel.setShown(captionsShown, false);
        return view;
    }

    public void setCaptionsShown(boolean shown, boolean animate) {
        captionsShown = shown;
        // Before onCreateView the panel is null; the stored flag is applied once the view is
        // built.
        if (captionPanel != null) {
            captionPanel.setShown(shown, animate);
        }
    }
}
