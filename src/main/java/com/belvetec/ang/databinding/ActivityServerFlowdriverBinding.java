/*
 * Binds the views of the activity_server_flowdriver layout to typed fields, so callers reach
 * twelve EditText fields and one SwitchCompat without repeated lookups. Callers either go through
 * inflate, which creates the layout from a LayoutInflater and hands its root to bind, or call bind
 * directly on a view tree that is already inflated. bind looks up each required child by id in a
 * fixed order. Only when all thirteen are present does it build an instance through the private
 * constructor; otherwise it reports the first missing id and returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityServerFlowdriverBinding implements ViewBinding {
   /**
    * The layout's root, returned by getRoot. bind casts the view it is given to ScrollView, so the
    * layout's top-level element must be one.
    */
   @NonNull
   private final ScrollView rootView;
   @NonNull
   public final EditText etAddress;
   @NonNull
   public final EditText etFlowdriverCredentials;
   @NonNull
   public final EditText etFlowdriverFlushMs;
   @NonNull
   public final EditText etFlowdriverFolderId;
   @NonNull
   public final EditText etFlowdriverHostHeader;
   @NonNull
   public final EditText etFlowdriverRefreshMs;
   @NonNull
   public final EditText etFlowdriverSni;
   @NonNull
   public final EditText etFlowdriverTargetIp;
   @NonNull
   public final EditText etFlowdriverToken;
   @NonNull
   public final EditText etId;
   @NonNull
   public final EditText etPort;
   @NonNull
   public final EditText etRemarks;
   /**
    * The only child that is not an EditText. bind casts the view found under
    * sw_flowdriver_insecure to SwitchCompat, so a view of another type under that id fails the
    * cast.
    */
   @NonNull
   public final SwitchCompat swFlowdriverInsecure;

   /**
    * Private, so instances come only from bind, which passes each view after checking it is
    * non-null. The argument order must match bind's constructor call: most parameters share the
    * EditText type, so a swap would still compile and put views in the wrong fields.
    */
   private ActivityServerFlowdriverBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress, @NonNull EditText etFlowdriverCredentials, @NonNull EditText etFlowdriverFlushMs, @NonNull EditText etFlowdriverFolderId, @NonNull EditText etFlowdriverHostHeader, @NonNull EditText etFlowdriverRefreshMs, @NonNull EditText etFlowdriverSni, @NonNull EditText etFlowdriverTargetIp, @NonNull EditText etFlowdriverToken, @NonNull EditText etId, @NonNull EditText etPort, @NonNull EditText etRemarks, @NonNull SwitchCompat swFlowdriverInsecure) {
      this.rootView = rootView;
      this.etAddress = etAddress;
      this.etFlowdriverCredentials = etFlowdriverCredentials;
      this.etFlowdriverFlushMs = etFlowdriverFlushMs;
      this.etFlowdriverFolderId = etFlowdriverFolderId;
      this.etFlowdriverHostHeader = etFlowdriverHostHeader;
      this.etFlowdriverRefreshMs = etFlowdriverRefreshMs;
      this.etFlowdriverSni = etFlowdriverSni;
      this.etFlowdriverTargetIp = etFlowdriverTargetIp;
      this.etFlowdriverToken = etFlowdriverToken;
      this.etId = etId;
      this.etPort = etPort;
      this.etRemarks = etRemarks;
      this.swFlowdriverInsecure = swFlowdriverInsecure;
   }

   /**
    * Satisfies ViewBinding with the ScrollView stored at construction and narrows the return type
    * from View.
    */
   @NonNull
   @Override
   public ScrollView getRoot() {
      return this.rootView;
   }

   /**
    * Shorthand for inflating with no parent and no attaching, so the root gets no layout
    * parameters from a parent.
    */
   @NonNull
   public static ActivityServerFlowdriverBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null because it receives addView. A parent
    * given here is also passed to the inflater so the root's layout parameters are generated from
    * it.
    */
   @NonNull
   public static ActivityServerFlowdriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always passes false to the inflater, because with true LayoutInflater returns the parent
      // instead of the layout root, and bind needs the root. Attaching is done explicitly below
      // instead.
      View root = inflater.inflate(R.layout.activity_server_flowdriver, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Nests each lookup inside the previous null check, so control reaches the constructor only
    * when every view exists.
    */
   @NonNull
   public static ActivityServerFlowdriverBinding bind(@NonNull View rootView) {
      // id always holds the id of the lookup being tried, so when the chain stops it still names
      // the view that was not found. For example, if et_address and et_flowdriver_credentials are
      // found but et_flowdriver_flush_ms is not, id ends as R.id.et_flowdriver_flush_ms.
      int id = R.id.et_address;
      // findChildViewById returns null when no child has the id. If the view found is not an
      // EditText, the cast fails instead.
      EditText etAddress = (EditText)ViewBindings.findChildViewById(rootView, id);
      if (etAddress != null) {
         id = R.id.et_flowdriver_credentials;
         EditText etFlowdriverCredentials = (EditText)ViewBindings.findChildViewById(rootView, id);
         if (etFlowdriverCredentials != null) {
            id = R.id.et_flowdriver_flush_ms;
            EditText etFlowdriverFlushMs = (EditText)ViewBindings.findChildViewById(rootView, id);
            if (etFlowdriverFlushMs != null) {
               id = R.id.et_flowdriver_folder_id;
               EditText etFlowdriverFolderId = (EditText)ViewBindings.findChildViewById(rootView, id);
               if (etFlowdriverFolderId != null) {
                  id = R.id.et_flowdriver_host_header;
                  EditText etFlowdriverHostHeader = (EditText)ViewBindings.findChildViewById(rootView, id);
                  if (etFlowdriverHostHeader != null) {
                     id = R.id.et_flowdriver_refresh_ms;
                     EditText etFlowdriverRefreshMs = (EditText)ViewBindings.findChildViewById(rootView, id);
                     if (etFlowdriverRefreshMs != null) {
                        id = R.id.et_flowdriver_sni;
                        EditText etFlowdriverSni = (EditText)ViewBindings.findChildViewById(rootView, id);
                        if (etFlowdriverSni != null) {
                           id = R.id.et_flowdriver_target_ip;
                           EditText etFlowdriverTargetIp = (EditText)ViewBindings.findChildViewById(rootView, id);
                           if (etFlowdriverTargetIp != null) {
                              id = R.id.et_flowdriver_token;
                              EditText etFlowdriverToken = (EditText)ViewBindings.findChildViewById(rootView, id);
                              if (etFlowdriverToken != null) {
                                 id = R.id.et_id;
                                 EditText etId = (EditText)ViewBindings.findChildViewById(rootView, id);
                                 if (etId != null) {
                                    id = R.id.et_port;
                                    EditText etPort = (EditText)ViewBindings.findChildViewById(rootView, id);
                                    if (etPort != null) {
                                       id = R.id.et_remarks;
                                       EditText etRemarks = (EditText)ViewBindings.findChildViewById(rootView, id);
                                       if (etRemarks != null) {
                                          id = R.id.sw_flowdriver_insecure;
                                          SwitchCompat swFlowdriverInsecure = (SwitchCompat)ViewBindings.findChildViewById(rootView, id);
                                          if (swFlowdriverInsecure != null) {
                                             // The (ScrollView) cast requires the view passed to
                                             // bind to be the layout's ScrollView root; any other
                                             // root type fails here even after every child was
                                             // found.
                                             return new ActivityServerFlowdriverBinding((ScrollView)rootView, etAddress, etFlowdriverCredentials, etFlowdriverFlushMs, etFlowdriverFolderId, etFlowdriverHostHeader, etFlowdriverRefreshMs, etFlowdriverSni, etFlowdriverTargetIp, etFlowdriverToken, etId, etPort, etRemarks, swFlowdriverInsecure);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. getResourceName turns the numeric id into its
      // package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // The message naming the missing view is passed to a_2.r, and then null is returned to the
      // caller.
      a_2.r("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
