/*
 * Builds one viewer page from the arguments stored by newInstance. The asset is decoded at full
 * size into the photo view, the caption colours are applied, and the title and caption text are
 * set. The captions flag lives in the arguments, so that setCaptionsVisible, as the viewer calls
 * it, and any later onCreateView agree. The caption style is held only in a field.
 */
package com.lanrero.offline.background.nature.image.scenerywallpapers.amazing.road;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the viewer: the photo, with its title and caption below.
 */
public class PhotoViewerFragment extends Fragment {
  /**
   * Argument keys. The arguments survive the fragment being destroyed and restored by its manager.
   */
  private static final String ASSET_PATH = "asset_path";
  private static final String TITLE = "title";
  private static final String CAPTION = "caption";
  private static final String CAPTIONS_VISIBLE = "captions_visible";

  private CaptionStyle captionStyle;
  private View captionArea;

  public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                boolean captionsVisible, CaptionStyle captionStyle) {
    PhotoViewerFragment fragment = new PhotoViewerFragment();
    Bundle args = new Bundle();
    args.putString(ASSET_PATH, assetPath);
    args.putString(TITLE, title);
    args.putString(CAPTION, caption);
    args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
    fragment.setArguments(args);
    // Set before the fragment is added, so the first onCreateView finds the style that was handed
    // in.
    fragment.captionStyle = captionStyle;
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
    ImageView photo = view.findViewById(R.id.photo);
    TextView title = view.findViewById(R.id.title);
    TextView caption = view.findViewById(R.id.caption);
    captionArea = view.findViewById(R.id.caption_area);

    try {
      // The stream is closed only after a successful decode. A missing asset leaves the photo
      // empty, and the page still shows its text.
      InputStream in = getActivity().getAssets().open(getArguments().getString(ASSET_PATH));
      photo.setImageBitmap(BitmapFactory.decodeStream(in));
      in.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // A page that the pager restores after a configuration change was not handed a style.
    if (captionStyle == null) {
      captionStyle = CaptionStyle.create(getActivity());
    }

    captionStyle.apply(captionArea, title, caption);
    title.setText(getArguments().getString(TITLE));
    caption.setText(getArguments().getString(CAPTION));
    // Passing false applies the stored visibility with no fade as the page is first shown.
    setCaptionsVisible(getArguments().getBoolean(CAPTIONS_VISIBLE), false);
    // A long press on the photo opens the viewer's context menu.
    getActivity().registerForContextMenu(photo);
    return view;
  }

  /**
   * Kept in the arguments too, so that a page whose view is made later, or restored, shows the
   * same.
   */
  public void setCaptionsVisible(boolean visible, boolean animate) {
    getArguments().putBoolean(CAPTIONS_VISIBLE, visible);

    // captionArea stays null until onCreateView has run. Before that, only the argument is
    // updated.
    if (captionArea != null) {
      captionArea.setVisibility(visible ? View.VISIBLE : View.GONE);

      if (animate) {
        // The fade runs from 0 to 1 when showing and from 1 to 0 when hiding, over 250 ms.
        Animation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
        fade.setDuration(250);
        captionArea.startAnimation(fade);
      }
    }
  }
}
