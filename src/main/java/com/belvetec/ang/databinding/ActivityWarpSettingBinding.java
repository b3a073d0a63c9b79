/*
 * Holds typed references to the views of the WARP settings screen layout, so callers reach its
 * edit fields, labels and buttons without looking each one up. Either inflate overload inflates
 * R.layout.activity_warp_setting and hands the root to bind, which resolves each id below that
 * root and passes the results to the private constructor. Most references must be present, but
 * btnWarpInfo, btnWarpTelegram and formContainer are fetched without a check and may be null. The
 * root appears twice, as the private rootView returned by getRoot and as the public rootLayout,
 * and both point to the same LinearLayout. Every field is final, so a binding never changes once
 * built.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityWarpSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bind sets it to the same object as
   * rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCreateNewWarp;

  @NonNull
  public final LinearLayout btnWarpClear;

  @NonNull
  public final LinearLayout btnWarpImport;

  /**
   * May be null: bind fetches it with no presence check, so callers must test it before use.
   */
  @Nullable
  public final LinearLayout btnWarpInfo;

  @NonNull
  public final Button btnWarpSave;

  /**
   * May be null for the same reason as btnWarpInfo; check before attaching listeners.
   */
  @Nullable
  public final LinearLayout btnWarpTelegram;

  @NonNull
  public final LinearLayout configContainer;

  @NonNull
  public final EditText edtWarpIp;

  @NonNull
  public final EditText edtWarpKeepalive;

  @NonNull
  public final EditText edtWarpLocalAddress;

  @NonNull
  public final EditText edtWarpMtu;

  @NonNull
  public final EditText edtWarpPort;

  @NonNull
  public final EditText edtWarpPresharedKey;

  @NonNull
  public final EditText edtWarpPrivateKey;

  @NonNull
  public final EditText edtWarpPublicKey;

  @NonNull
  public final EditText edtWarpRemark;

  @NonNull
  public final EditText edtWarpReserved;

  @NonNull
  public final EditText edtWarpWnoise;

  @NonNull
  public final EditText edtWarpWnoiseCount;

  @NonNull
  public final EditText edtWarpWnoiseDelay;

  @NonNull
  public final EditText edtWarpWpayloadSize;

  /**
   * Typed only as View, so widget-specific calls on it need a cast by the caller.
   */
  @NonNull
  public final View footLayout;

  /**
   * May be null: bind looks it up without breaking out when it is absent.
   */
  @Nullable
  public final FrameLayout formContainer;

  /**
   * Not found by a child search: bind casts the root itself, so this is the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvLocalAddress;

  @NonNull
  public final TextView tvPresharedKey;

  @NonNull
  public final TextView tvPrivateKey;

  @NonNull
  public final TextView tvPublicKey;

  @NonNull
  public final TextView tvWarpDescription;

  @NonNull
  public final TextView tvWarpIp;

  @NonNull
  public final TextView tvWarpKeepalive;

  @NonNull
  public final TextView tvWarpMtu;

  @NonNull
  public final TextView tvWarpPort;

  @NonNull
  public final TextView tvWarpRemark;

  @NonNull
  public final TextView tvWarpReserved;

  @NonNull
  public final TextView tvWarpWnoise;

  @NonNull
  public final TextView tvWarpWnoiseCount;

  @NonNull
  public final TextView tvWarpWnoiseDelay;

  @NonNull
  public final TextView tvWarpWpayloadSize;

  @NonNull
  public final LinearLayout warpRequiredContainer;

  /**
   * Only bind calls this; it stores each reference as given and checks nothing, relying on bind to
   * have rejected a missing required view.
   */
  private ActivityWarpSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCreateNewWarp, @NonNull LinearLayout btnWarpClear,
      @NonNull LinearLayout btnWarpImport, @Nullable LinearLayout btnWarpInfo,
      @NonNull Button btnWarpSave, @Nullable LinearLayout btnWarpTelegram,
      @NonNull LinearLayout configContainer, @NonNull EditText edtWarpIp,
      @NonNull EditText edtWarpKeepalive, @NonNull EditText edtWarpLocalAddress,
      @NonNull EditText edtWarpMtu, @NonNull EditText edtWarpPort,
      @NonNull EditText edtWarpPresharedKey, @NonNull EditText edtWarpPrivateKey,
      @NonNull EditText edtWarpPublicKey, @NonNull EditText edtWarpRemark,
      @NonNull EditText edtWarpReserved, @NonNull EditText edtWarpWnoise,
      @NonNull EditText edtWarpWnoiseCount, @NonNull EditText edtWarpWnoiseDelay,
      @NonNull EditText edtWarpWpayloadSize, @NonNull View footLayout,
      @Nullable FrameLayout formContainer, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvLocalAddress, @NonNull TextView tvPresharedKey,
      @NonNull TextView tvPrivateKey, @NonNull TextView tvPublicKey,
      @NonNull TextView tvWarpDescription, @NonNull TextView tvWarpIp,
      @NonNull TextView tvWarpKeepalive, @NonNull TextView tvWarpMtu, @NonNull TextView tvWarpPort,
      @NonNull TextView tvWarpRemark, @NonNull TextView tvWarpReserved,
      @NonNull TextView tvWarpWnoise, @NonNull TextView tvWarpWnoiseCount,
      @NonNull TextView tvWarpWnoiseDelay, @NonNull TextView tvWarpWpayloadSize,
      @NonNull LinearLayout warpRequiredContainer) {
    this.rootView = rootView;
    this.btnCreateNewWarp = btnCreateNewWarp;
    this.btnWarpClear = btnWarpClear;
    this.btnWarpImport = btnWarpImport;
    this.btnWarpInfo = btnWarpInfo;
    this.btnWarpSave = btnWarpSave;
    this.btnWarpTelegram = btnWarpTelegram;
    this.configContainer = configContainer;
    this.edtWarpIp = edtWarpIp;
    this.edtWarpKeepalive = edtWarpKeepalive;
    this.edtWarpLocalAddress = edtWarpLocalAddress;
    this.edtWarpMtu = edtWarpMtu;
    this.edtWarpPort = edtWarpPort;
    this.edtWarpPresharedKey = edtWarpPresharedKey;
    this.edtWarpPrivateKey = edtWarpPrivateKey;
    this.edtWarpPublicKey = edtWarpPublicKey;
    this.edtWarpRemark = edtWarpRemark;
    this.edtWarpReserved = edtWarpReserved;
    this.edtWarpWnoise = edtWarpWnoise;
    this.edtWarpWnoiseCount = edtWarpWnoiseCount;
    this.edtWarpWnoiseDelay = edtWarpWnoiseDelay;
    this.edtWarpWpayloadSize = edtWarpWpayloadSize;
    this.footLayout = footLayout;
    this.formContainer = formContainer;
    this.rootLayout = rootLayout;
    this.tvLocalAddress = tvLocalAddress;
    this.tvPresharedKey = tvPresharedKey;
    this.tvPrivateKey = tvPrivateKey;
    this.tvPublicKey = tvPublicKey;
    this.tvWarpDescription = tvWarpDescription;
    this.tvWarpIp = tvWarpIp;
    this.tvWarpKeepalive = tvWarpKeepalive;
    this.tvWarpMtu = tvWarpMtu;
    this.tvWarpPort = tvWarpPort;
    this.tvWarpRemark = tvWarpRemark;
    this.tvWarpReserved = tvWarpReserved;
    this.tvWarpWnoise = tvWarpWnoise;
    this.tvWarpWnoiseCount = tvWarpWnoiseCount;
    this.tvWarpWnoiseDelay = tvWarpWnoiseDelay;
    this.tvWarpWpayloadSize = tvWarpWpayloadSize;
    this.warpRequiredContainer = warpRequiredContainer;
  }

  /**
   * Returns the LinearLayout bind received, so the whole inflated tree hangs below this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityWarpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that supply a parent get layout params generated from it even when attachToParent is
   * false.
   */
  @NonNull
  public static ActivityWarpSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true, inflate would return
    // the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_warp_setting, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only if each required view is found. rootView must be a LinearLayout, since
   * it is cast for both rootView and rootLayout, and a different type makes the cast throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityWarpSettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id; optional views may stay null.
    int id;
    // The label lets any failed required lookup jump past the constructor call to the error path
    // below, with id still holding the id that failed.
    missingId: {
      // id is set before each required lookup so the error names the right view; for example, if
      // edtWarpMtu is absent, id equals R.id.edtWarpMtu when control leaves the block.
      id = R.id.btnCreateNewWarp;
      LinearLayout btnCreateNewWarp = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewWarp == null) {
        break missingId;
      }

      id = R.id.btnWarpClear;
      LinearLayout btnWarpClear = ViewBindings.findChildViewById(rootView, id);
      if (btnWarpClear == null) {
        break missingId;
      }

      id = R.id.btnWarpImport;
      LinearLayout btnWarpImport = ViewBindings.findChildViewById(rootView, id);
      if (btnWarpImport == null) {
        break missingId;
      }

      // Optional lookup: the id is passed inline and id is left alone, since null here is
      // accepted.
      LinearLayout btnWarpInfo = ViewBindings.findChildViewById(rootView, R.id.btnWarpInfo);

      id = R.id.btnWarpSave;
      Button btnWarpSave = ViewBindings.findChildViewById(rootView, id);
      if (btnWarpSave == null) {
        break missingId;
      }

      // Optional like btnWarpInfo; a null result flows straight into the field.
      LinearLayout btnWarpTelegram = ViewBindings.findChildViewById(rootView, R.id.btnWarpTelegram);

      // The layout id is config_container while the field is camel case; an error reports the
      // layout's resource name, not the field name.
      id = R.id.config_container;
      LinearLayout configContainer = ViewBindings.findChildViewById(rootView, id);
      if (configContainer == null) {
        break missingId;
      }

      id = R.id.edtWarpIp;
      EditText edtWarpIp = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpIp == null) {
        break missingId;
      }

      id = R.id.edtWarpKeepalive;
      EditText edtWarpKeepalive = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpKeepalive == null) {
        break missingId;
      }

      id = R.id.edtWarpLocalAddress;
      EditText edtWarpLocalAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpLocalAddress == null) {
        break missingId;
      }

      id = R.id.edtWarpMtu;
      EditText edtWarpMtu = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpMtu == null) {
        break missingId;
      }

      id = R.id.edtWarpPort;
      EditText edtWarpPort = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPort == null) {
        break missingId;
      }

      id = R.id.edtWarpPresharedKey;
      EditText edtWarpPresharedKey = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPresharedKey == null) {
        break missingId;
      }

      id = R.id.edtWarpPrivateKey;
      EditText edtWarpPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPrivateKey == null) {
        break missingId;
      }

      id = R.id.edtWarpPublicKey;
      EditText edtWarpPublicKey = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPublicKey == null) {
        break missingId;
      }

      id = R.id.edtWarpRemark;
      EditText edtWarpRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpRemark == null) {
        break missingId;
      }

      id = R.id.edtWarpReserved;
      EditText edtWarpReserved = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpReserved == null) {
        break missingId;
      }

      id = R.id.edtWarpWnoise;
      EditText edtWarpWnoise = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpWnoise == null) {
        break missingId;
      }

      id = R.id.edtWarpWnoiseCount;
      EditText edtWarpWnoiseCount = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpWnoiseCount == null) {
        break missingId;
      }

      id = R.id.edtWarpWnoiseDelay;
      EditText edtWarpWnoiseDelay = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpWnoiseDelay == null) {
        break missingId;
      }

      id = R.id.edtWarpWpayloadSize;
      EditText edtWarpWpayloadSize = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpWpayloadSize == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type with this id satisfies the check.
      id = R.id.footLayout;
      View footLayout = ViewBindings.findChildViewById(rootView, id);
      if (footLayout == null) {
        break missingId;
      }

      // Optional; formContainer may reach the constructor as null.
      FrameLayout formContainer = ViewBindings.findChildViewById(rootView, R.id.formContainer);

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // given view and would not match the root's own id.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvLocalAddress;
      TextView tvLocalAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalAddress == null) {
        break missingId;
      }

      id = R.id.tvPresharedKey;
      TextView tvPresharedKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPresharedKey == null) {
        break missingId;
      }

      id = R.id.tvPrivateKey;
      TextView tvPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateKey == null) {
        break missingId;
      }

      id = R.id.tvPublicKey;
      TextView tvPublicKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicKey == null) {
        break missingId;
      }

      id = R.id.tvWarpDescription;
      TextView tvWarpDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpDescription == null) {
        break missingId;
      }

      id = R.id.tvWarpIp;
      TextView tvWarpIp = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpIp == null) {
        break missingId;
      }

      id = R.id.tvWarpKeepalive;
      TextView tvWarpKeepalive = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpKeepalive == null) {
        break missingId;
      }

      id = R.id.tvWarpMtu;
      TextView tvWarpMtu = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpMtu == null) {
        break missingId;
      }

      id = R.id.tvWarpPort;
      TextView tvWarpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpPort == null) {
        break missingId;
      }

      id = R.id.tvWarpRemark;
      TextView tvWarpRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpRemark == null) {
        break missingId;
      }

      id = R.id.tvWarpReserved;
      TextView tvWarpReserved = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpReserved == null) {
        break missingId;
      }

      id = R.id.tvWarpWnoise;
      TextView tvWarpWnoise = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpWnoise == null) {
        break missingId;
      }

      id = R.id.tvWarpWnoiseCount;
      TextView tvWarpWnoiseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpWnoiseCount == null) {
        break missingId;
      }

      id = R.id.tvWarpWnoiseDelay;
      TextView tvWarpWnoiseDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpWnoiseDelay == null) {
        break missingId;
      }

      id = R.id.tvWarpWpayloadSize;
      TextView tvWarpWpayloadSize = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpWpayloadSize == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every required view was found.
      id = R.id.warpRequiredContainer;
      LinearLayout warpRequiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (warpRequiredContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and rootLayout refer to one
      // object.
      return new ActivityWarpSettingBinding((LinearLayout) rootView, btnCreateNewWarp, btnWarpClear,
          btnWarpImport, btnWarpInfo, btnWarpSave, btnWarpTelegram, configContainer, edtWarpIp,
          edtWarpKeepalive, edtWarpLocalAddress, edtWarpMtu, edtWarpPort, edtWarpPresharedKey,
          edtWarpPrivateKey, edtWarpPublicKey, edtWarpRemark, edtWarpReserved, edtWarpWnoise,
          edtWarpWnoiseCount, edtWarpWnoiseDelay, edtWarpWpayloadSize, footLayout, formContainer,
          rootLayout, tvLocalAddress, tvPresharedKey, tvPrivateKey, tvPublicKey, tvWarpDescription,
          tvWarpIp, tvWarpKeepalive, tvWarpMtu, tvWarpPort, tvWarpRemark, tvWarpReserved,
          tvWarpWnoise, tvWarpWnoiseCount, tvWarpWnoiseDelay, tvWarpWpayloadSize,
          warpRequiredContainer);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into its resource
    // name, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that resource name and is passed to a_2.r.
    a_2.r("Missing required view with ID: ".concat(missingId));
    // If a_2.r returns normally, the caller receives null rather than a binding.
    return null;
  }
}
