// Written in the form that the view-binding generator gives item_new_release.xml; no build step here generates it.
package com.albevex.ppmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.albevex.ppmdm.R;

/**
 * Binding for item_new_release: a LinearLayout root with ivCover and three TextViews,
 * tvDescription, tvTitle and tvUpdateStatus, all required.
 */
public final class ItemNewReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateStatus;

  /**
   * Private, so instances come only from bind.
   */
  private ItemNewReleaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull TextView tvUpdateStatus) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvUpdateStatus = tvUpdateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_new_release for parent, attaches it with addView only when attachToParent is
   * true, and hands the root to bind.
   */
  @NonNull
  public static ItemNewReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_cover, tv_description, tv_title and tv_update_status in that order; the root is then
   * cast to LinearLayout.
   */
  @NonNull
  public static ItemNewReleaseBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up; it is the one named if the block is left early.
    int id;
    // Any null lookup breaks here to the throw, so a partial binding is never returned.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_status;
      TextView tvUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      return new ItemNewReleaseBinding((LinearLayout) rootView, ivCover, tvDescription, tvTitle, tvUpdateStatus);
    }
    // Example: if iv_cover and tv_description are found but tv_title is not, id holds
    // R.id.tv_title and the NullPointerException names it, even if tv_update_status is also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
