// Written in the form that the view-binding generator gives activity_add_item.xml; no build step here generates it.
package com.albevex.ppmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.albevex.ppmdm.R;

/**
 * Holds typed references to the views of activity_add_item: the root LinearLayout and ten children
 * found by id, all resolved once in bind and never null afterwards.
 */
public final class ActivityAddItemBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etEpisodeNumber;

  @NonNull
  public final EditText etItemName;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etWorkTitle;

  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final LinearLayout layoutAddImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has checked every view before calling it.
   */
  private ActivityAddItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnSave, @NonNull EditText etDescription, @NonNull EditText etEpisodeNumber, @NonNull EditText etItemName, @NonNull EditText etRemarks, @NonNull EditText etWorkTitle, @NonNull ImageView ivItemImage, @NonNull LinearLayout layoutAddImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.etDescription = etDescription;
    this.etEpisodeNumber = etEpisodeNumber;
    this.etItemName = etItemName;
    this.etRemarks = etRemarks;
    this.etWorkTitle = etWorkTitle;
    this.ivItemImage = ivItemImage;
    this.layoutAddImage = layoutAddImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // left to the next step, so it happens once, by addView, and only when asked.
    View root = inflater.inflate(R.layout.activity_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order and throws on the first one that
   * is absent. On success the root itself must be a LinearLayout, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityAddItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // A labelled block: any missing view breaks out to the error code after it, skipping the
    // return.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_episode_number;
      EditText etEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.et_item_name;
      EditText etItemName = ViewBindings.findChildViewById(rootView, id);
      if (etItemName == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_work_title;
      EditText etWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (etWorkTitle == null) {
        break missingId;
      }

      id = R.id.iv_item_image;
      ImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.layout_add_image;
      LinearLayout layoutAddImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddItemBinding((LinearLayout) rootView, btnBack, btnSave, etDescription, etEpisodeNumber, etItemName, etRemarks, etWorkTitle, ivItemImage, layoutAddImage, tvTitle);
    }
    // Worked case: if every view through et_description is found but et_episode_number is not, id
    // still holds R.id.et_episode_number, and the message ends in a name of the form
    // package:id/et_episode_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
