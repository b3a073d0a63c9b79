/*
 * Holds the VPN IP message and, when run, writes it into the activity's result text view.
 */
package com.belvetec.ang.feature.laninfo;

class VpnIpUpdate implements Runnable {
        final VpnIpTask owner;
        final String    result;

        public VpnIpUpdate(VpnIpTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
