/*
 * Routes one dialog button click to a handler chosen by the integer code given at construction.
 * Each branch casts the stored BaseActivity to the activity type for its code, so a code paired
 * with the wrong activity throws ClassCastException. Most branches pass the dialog and position on
 * to that activity's static handler.
 */
package com.belvetec.ang.feature.ipScanner

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.feature.masqueGenerator.AddMasqueActivity
import com.belvetec.ang.feature.server.ServerActivity
import com.belvetec.ang.feature.serverCustom.ServerCustomConfigActivity
import com.belvetec.ang.feature.setting.edit.SubEditActivity
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity
import com.belvetec.ang.feature.warpSetting.WarpSettingActivity
import kotlinx.coroutines.launch

// Routes a dialog button click to the handler of the activity selected by dialogAction.
class DialogClickHandler(private val activity: BaseActivity, private val dialogAction: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, position: Int) {
        when (dialogAction) {
            0 -> IpScannerActivity.onDialogButtonClick(activity as IpScannerActivity, dialog, position)
            1 -> AddMasqueActivity.onDialogButtonClick(activity as AddMasqueActivity, dialog, position)
            2 -> ServerActivity.onDialogButtonClick(activity as ServerActivity, dialog, position)
            // Code 3 ignores which button was pressed: any click clears through the view model and
            // then dismisses.
            3 -> {
                val warpSettingActivity = activity as WarpSettingActivity
                warpSettingActivity.viewModel.onClearClicked()
                dialog.dismiss()
            }
            4 -> ServerCustomConfigActivity.onDialogButtonClick(activity as ServerCustomConfigActivity, dialog, position)
            5 -> SubEditActivity.onDialogButtonClick(activity as SubEditActivity, dialog, position)
            else -> {
                val addWarpActivity = activity as AddWarpActivity
                val viewModel = addWarpActivity.viewModel
                // generateKey runs inside viewModelScope, so it is tied to the view model's
                // lifetime rather than the dialog, and the dialog is not dismissed here.
                viewModel.viewModelScope.launch {
                    viewModel.generateKey()
                }
            }
        }
    }
}
