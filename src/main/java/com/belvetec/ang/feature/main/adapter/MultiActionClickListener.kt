/*
 * Routes a click by kind: 0 passes the four untyped slots and the clicked view to
 * MainRecyclerAdapter.onProfileItemClick, and any other value reads a tunnel-config form and asks
 * its view model to fetch a config. Slots are cast only at click time, so a type mismatch throws
 * ClassCastException then.
 */
package com.belvetec.ang.feature.main.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.belvetec.ang.dto.ProfileItem
import com.belvetec.ang.feature.tunnel.TunnelConfigActivity
import kotlin.jvm.internal.Ref

class MultiActionClickListener(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                MainRecyclerAdapter.onProfileItemClick(
                    first as ProfileItem,
                    second as MainRecyclerAdapter,
                    third as Ref.ObjectRef<*>,
                    fourth as String,
                    view
                )
            }

            else -> {
                val checkboxGlobal = first as CheckBox
                val checkboxHost = second as CheckBox
                val hostEdit = third as EditText
                val activity = fourth as TunnelConfigActivity

                val global = checkboxGlobal.isChecked
                // An unchecked host box sends an empty host even when text was typed into
                // hostEdit.
                val host = if (checkboxHost.isChecked) hostEdit.text.toString() else ""

                activity.viewModel.fetchConfig(global, host)
            }
        }
    }

}
