/*
 * Turns a server reply into stored node configs, or into a captcha prompt. If the reply is not ok,
 * a toast is shown. If a captcha is requested, only the dialog opens. Otherwise each JSON config
 * entry is parsed into parallel arrays of a ConfigBuffer and the rewritten links are joined. The
 * buffer is applied on the IO dispatcher, then the "Mahsa" subscription is switched and reloaded,
 * the stored selection drives the ads text, and any notice is shown.
 */
package com.belvetec.ang.feature.main

import app.config.ConfigBuffer
import app.config.NetUtils
import app.config.ServerResponse
import app.config.ShareLinkParser
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException

internal class MahsaResponseHandler(
    private val activity: MainActivity,
    private val mahCaptcha: ServerResponse
) {

    suspend fun handle() {
            if (mahCaptcha.ok){
                if (mahCaptcha.isCaptcha){
                    activity.show_captcha_dialog(mahCaptcha.captchaImage, mahCaptcha.captchaId)
                }else{

                    val configSince = mahCaptcha.configs

                    // Parse configs from server response
                    var scan_json_config = ConfigBuffer()
                    // The buffer starts invalid and becomes valid only after every entry has
                    // parsed, so any failure leaves it false.
                    scan_json_config.valid=false
                    try{
                        // A null configs array gives a null length, and an empty one gives 0. Both
                        // fall through to the invalid toast.
                        val configsLen = configSince?.length()

                        if ((configsLen!=null) && (configsLen > 0)) {
                            // Every array gets the same length, so index ii refers to one server
                            // entry across all of them.
                            scan_json_config.configs= arrayOfNulls(configsLen)
                            scan_json_config.adsUrls= arrayOfNulls(configsLen)
                            scan_json_config.ips= arrayOfNulls(configsLen)
                            scan_json_config.ports= arrayOfNulls(configsLen)
                            scan_json_config.useFirst= BooleanArray(configsLen)
                            scan_json_config.useSecond= BooleanArray(configsLen)
                            scan_json_config.hashes = arrayOfNulls(configsLen)
                            scan_json_config.paths = arrayOfNulls(configsLen)
                            scan_json_config.popupUrls = arrayOfNulls(configsLen)
                            scan_json_config.sniHosts = arrayOfNulls(configsLen)
                            for (ii in 0 until configsLen){
                                val currCnf = configSince!!.getJSONObject(ii)
                                val rawConfig = currCnf.getString("url")
                                // The two parts of the parsed link, plus a fresh value from
                                // randomUuid, feed rewriteConfig. This gives each config its own
                                // sniHosts value.
                                val components = ShareLinkParser.parseShareLink(rawConfig)

                                scan_json_config.paths[ii] = Utils.getIpv6Address(components.first)
                                scan_json_config.popupUrls[ii] = components.second
                                scan_json_config.sniHosts[ii] = NetUtils.randomUuid()

                                scan_json_config.configs[ii] = ConfigBuffer.rewriteConfig(
                                    rawConfig,
                                    scan_json_config.paths[ii],
                                    scan_json_config.popupUrls[ii],
                                    scan_json_config.sniHosts[ii]
                                )
                                // getString and getBoolean throw JSONException when a key is
                                // missing. The outer catch then marks the whole batch invalid.
                                scan_json_config.adsUrls[ii] = currCnf.getString("alias")
                                scan_json_config.ips[ii] = currCnf.getString("hash")
                                scan_json_config.ports[ii] = currCnf.getString("ads_url")
                                scan_json_config.useFirst[ii] = currCnf.getBoolean("use_fragment")
                                scan_json_config.useSecond[ii] = currCnf.getBoolean("use_mux")
                                // A missing "popup" object only empties this one field and does
                                // not reject the entry.
                                try {
                                    scan_json_config.hashes[ii] = currCnf.getJSONObject("popup").getString("url")
                                }catch (e: JSONException){
                                    scan_json_config.hashes[ii] = ""
                                }
                            }

                            val configsArr = scan_json_config.configs
                            val sb = StringBuilder()
                            // The links are joined with CRLF. For example, three links a, b and c
                            // give "a\r\nb\r\nc".
                            if (configsArr.isNotEmpty()) {
                                sb.append(configsArr[0])
                                for (ii in 1 until configsArr.size) {
                                    sb.append("\r\n").append(configsArr[ii])
                                }
                            }
                            scan_json_config.joinedConfigs = sb.toString()
                            scan_json_config.valid = true

                        }else {
                            scan_json_config.valid = false
                        }
                    }catch (e: Exception){
                        scan_json_config.valid = false
                    }

                    // The apply step runs on IO and must complete before the switch and reload,
                    // which then see the applied configs.
                    if (scan_json_config.valid){
                        // Apply configs off the main thread, then switch subscription and reload
                        withContext(Dispatchers.IO) {
                            activity.viewModel.applyMahsaConfigs(scan_json_config)
                        }
                        activity.subscription_switch_then_reload("Mahsa")
                        val serverGlobal = MmkvManager.getMainStorage()
                        val last_selectedGuid = serverGlobal?.decodeString("SELECTED_SERVER")
                        if (!last_selectedGuid.isNullOrEmpty()){
                            activity.set_ads_to_text_view(last_selectedGuid)
                        }
                        // The notice alert appears only after a successful apply, and only when
                        // the notice text is non-empty.
                        if (mahCaptcha.notice.isNotEmpty()){
                            activity.show_alert_notif_to_user(mahCaptcha.notice)
                        }
                    }else{
                        activity.show_toast_on_ui_thread("Mahsa Config is not valid Json", true)
                    }

                }
            }else{
                // This path covers any reply whose ok flag is false, whatever the underlying
                // cause.
                activity.show_toast_on_ui_thread("Mahsa Response is not valid Json", true)
            }
    }
}
