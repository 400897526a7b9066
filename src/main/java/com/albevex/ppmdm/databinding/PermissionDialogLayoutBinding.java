/*
 * Gives typed access to the views of the permission dialog layout: two ComRoundTextView buttons, a
 * title and a tips text view, plus a bindable BaseViewModel slot named m. Every inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.permission_dialog_layout,
 * and the data binding runtime returns the concrete subclass for that layout. Callers reach the
 * views through the public final fields and pass the model in through setM.
 */
package com.albevex.ppmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albevex.ppmdm.ComRoundTextView;
import com.albevex.ppmdm.R;
import com.albevex.ppmdm.base.BaseViewModel;

public abstract class PermissionDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ComRoundTextView action;

  @NonNull
  public final ComRoundTextView cancel;

  @NonNull
  public final AppCompatTextView dialogTips;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @Bindable
  protected BaseViewModel mM;

  /**
   * The four views arrive already resolved from the inflated hierarchy and stay fixed for the
   * binding's lifetime; the local field count goes unchanged to ViewDataBinding.
   */
  protected PermissionDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComRoundTextView action, ComRoundTextView cancel, AppCompatTextView dialogTips,
      AppCompatTextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.cancel = cancel;
    this.dialogTips = dialogTips;
    this.dialogTitle = dialogTitle;
  }

  /**
   * Each implementation decides whether storing a new model also schedules a rebind.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not yet added to it.
    return ViewDataBinding.<PermissionDialogLayoutBinding>inflateInternal(inflater, R.layout.permission_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attaching, so the caller must add getRoot() to a parent or dialog itself.
    return ViewDataBinding.<PermissionDialogLayoutBinding>inflateInternal(inflater, R.layout.permission_dialog_layout, null, false, component);
  }

  public static PermissionDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from permission_dialog_layout, since the base
    // bind resolves the binding by that layout id.
    return (PermissionDialogLayoutBinding)bind(component, view, R.layout.permission_dialog_layout);
  }
}
