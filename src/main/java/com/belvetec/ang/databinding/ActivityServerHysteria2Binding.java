/*
 * Binds the views of the activity_server_hysteria2 layout to typed fields: seven EditText fields
 * under a ScrollView root. inflate creates the layout and passes its root to bind. bind finds
 * every child by id in a fixed order and builds the instance only when all seven exist; otherwise
 * it reports the first missing id and returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityServerHysteria2Binding implements ViewBinding {
   @NonNull
   private final ScrollView rootView;
   @NonNull
   public final EditText etBandwidthDown;
   @NonNull
   public final EditText etBandwidthUp;
   @NonNull
   public final EditText etFm;
   @NonNull
   public final EditText etId;
   @NonNull
   public final EditText etObfsPassword;
   @NonNull
   public final EditText etPortHop;
   @NonNull
   public final EditText etPortHopInterval;

   /**
    * Private. bind is the only caller, and it passes views already checked for null, in the same
    * order as the parameters.
    */
   private ActivityServerHysteria2Binding(@NonNull ScrollView rootView, @NonNull EditText etBandwidthDown, @NonNull EditText etBandwidthUp, @NonNull EditText etFm, @NonNull EditText etId, @NonNull EditText etObfsPassword, @NonNull EditText etPortHop, @NonNull EditText etPortHopInterval) {
      this.rootView = rootView;
      this.etBandwidthDown = etBandwidthDown;
      this.etBandwidthUp = etBandwidthUp;
      this.etFm = etFm;
      this.etId = etId;
      this.etObfsPassword = etObfsPassword;
      this.etPortHop = etPortHop;
      this.etPortHopInterval = etPortHopInterval;
   }

   @NonNull
   @Override
   public ScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityServerHysteria2Binding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
      // attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityServerHysteria2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets parent only for layout parameters. Attaching happens through addView so
      // that bind receives the inflated root rather than parent, and a true attachToParent needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.activity_server_hysteria2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityServerHysteria2Binding bind(@NonNull View rootView) {
      // id tracks the lookup in progress, so when a check fails it names that view. For example,
      // with et_fm absent, the chain stops after et_bandwidth_up and id is R.id.et_fm.
      int id = R.id.et_bandwidth_down;
      EditText etBandwidthDown = (EditText)ViewBindings.findChildViewById(rootView, id);
      if (etBandwidthDown != null) {
         id = R.id.et_bandwidth_up;
         EditText etBandwidthUp = (EditText)ViewBindings.findChildViewById(rootView, id);
         if (etBandwidthUp != null) {
            id = R.id.et_fm;
            EditText etFm = (EditText)ViewBindings.findChildViewById(rootView, id);
            if (etFm != null) {
               id = R.id.et_id;
               EditText etId = (EditText)ViewBindings.findChildViewById(rootView, id);
               if (etId != null) {
                  id = R.id.et_obfs_password;
                  EditText etObfsPassword = (EditText)ViewBindings.findChildViewById(rootView, id);
                  if (etObfsPassword != null) {
                     id = R.id.et_port_hop;
                     EditText etPortHop = (EditText)ViewBindings.findChildViewById(rootView, id);
                     if (etPortHop != null) {
                        id = R.id.et_port_hop_interval;
                        EditText etPortHopInterval = (EditText)ViewBindings.findChildViewById(rootView, id);
                        if (etPortHopInterval != null) {
                           // Casting rootView requires the view given to bind to be a ScrollView;
                           // each child was already checked for null.
                           return new ActivityServerHysteria2Binding((ScrollView)rootView, etBandwidthDown, etBandwidthUp, etFm, etId, etObfsPassword, etPortHop, etPortHopInterval);
                        }
                     }
                  }
               }
            }
         }
      }

      // Runs only after a failed lookup. The resource name of id goes into the message passed to
      // a_2.r, and null is returned.
      String missingId = rootView.getResources().getResourceName(id);
      a_2.r("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
