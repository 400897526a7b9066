// Written in the form that the view-binding generator gives item_hot_ranking.xml; no build step here generates it.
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
 * Binding for item_hot_ranking: a LinearLayout root with one ImageView, ivCover, and six
 * TextViews, all seven of them required.
 */
public final class ItemHotRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Built only by bind, after all seven lookups succeed.
   */
  private ItemHotRankingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvDescription, @NonNull TextView tvLikeCount, @NonNull TextView tvRanking, @NonNull TextView tvRating, @NonNull TextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDescription = tvDescription;
    this.tvLikeCount = tvLikeCount;
    this.tvRanking = tvRanking;
    this.tvRating = tvRating;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  /**
   * Returns the LinearLayout root given to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the item is not attached and the layout params on its root in XML
   * are not applied.
   */
  @NonNull
  public static ItemHotRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false lets the inflater build layout params for it; addView
   * then attaches the root only when asked.
   */
  @NonNull
  public static ItemHotRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_cover, then tv_description, tv_like_count, tv_ranking, tv_rating, tv_title and
   * tv_view_count, stopping at the first that is absent.
   */
  @NonNull
  public static ItemHotRankingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the failure path can name it.
    int id;
    // Breaking from this block skips the return and lands on the throw below it.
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

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root of item_hot_ranking is a LinearLayout.
      return new ItemHotRankingBinding((LinearLayout) rootView, ivCover, tvDescription, tvLikeCount, tvRanking, tvRating, tvTitle, tvViewCount);
    }
    // Example: a layout lacking tv_rating fails on the fifth lookup, leaving id as R.id.tv_rating;
    // getResourceName gives a name of the form package:id/tv_rating for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
