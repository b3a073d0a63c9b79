/*
 * Gives typed access to three child views of the gfw_captcha_dialog layout, whose root is a
 * ConstraintLayout. Every creation path ends in bind: the inflate overloads inflate the layout
 * detached, optionally add it to a parent and then call it. bind looks up the children by ID in a
 * fixed order. It returns a complete instance only when all three are found; on the first missing
 * ID it sends a message with that resource name to a_2.r and returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class GfwCaptchaDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextCaptcha;

  @NonNull
  public final ImageButton imageButtonCaptchaRefresh;

  @NonNull
  public final ImageView imageViewCaptchaContent;

  private GfwCaptchaDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextCaptcha, @NonNull ImageButton imageButtonCaptchaRefresh,
      @NonNull ImageView imageViewCaptchaContent) {
    this.rootView = rootView;
    this.editTextCaptcha = editTextCaptcha;
    this.imageButtonCaptchaRefresh = imageButtonCaptchaRefresh;
    this.imageViewCaptchaContent = imageViewCaptchaContent;
  }

  @NonNull
  public static GfwCaptchaDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break carries the failing ID out of the block. If
    // editText_captcha is found but imageButton_captcha_refresh is not, id is
    // R.id.imageButton_captcha_refresh and the last lookup is skipped.
    missingId: {
      id = R.id.editText_captcha;
      EditText editTextCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (editTextCaptcha == null) {
        break missingId;
      }

      id = R.id.imageButton_captcha_refresh;
      // The result is cast to ImageButton at this assignment, so a plain ImageView declared with
      // this ID throws ClassCastException here even though ImageButton extends ImageView.
      ImageButton imageButtonCaptchaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCaptchaRefresh == null) {
        break missingId;
      }

      id = R.id.imageView_captcha_content;
      ImageView imageViewCaptchaContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCaptchaContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups succeed, so a missing child is
      // reported before a wrong root type can throw.
      return new GfwCaptchaDialogBinding((ConstraintLayout) rootView, editTextCaptcha,
          imageButtonCaptchaRefresh, imageViewCaptchaContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static GfwCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent while still taking layout params
    // from parent. The optional addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.gfw_captcha_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfwCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the root stays detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }
}
