// Written in the form that the data-binding compiler gives this app; no build step here generates it.
package com.albevex.ppmdm;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.albevex.ppmdm.databinding.PermissionDialogLayoutBindingImpl;

/**
 * Maps only permission_dialog_layout to PermissionDialogLayoutBindingImpl; the androidx
 * DataBinderMapperImpl registers this mapper through addMapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String PERMISSION_DIALOG_LAYOUT_TAG = "layout/permission_dialog_layout_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id yields null, meaning this mapper has no binding for it.
    if (layoutId == R.layout.permission_dialog_layout) {
      // The root view's tag must be exactly the constant string; a null tag throws
      // RuntimeException and any other value throws IllegalArgumentException.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (PERMISSION_DIALOG_LAYOUT_TAG.equals(tag)) {
        return new PermissionDialogLayoutBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for permission_dialog_layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Inverse of the tag check: the known tag gives the layout id, and any other tag, null
    // included, gives 0.
    return PERMISSION_DIALOG_LAYOUT_TAG.equals(tag) ? R.layout.permission_dialog_layout : 0;
  }

  /**
   * Ids other than 0 and 1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The binding variable ids: 0 is _all, 1 is m.
    return localId == 0 ? "_all" : localId == 1 ? "m" : null;
  }
}
