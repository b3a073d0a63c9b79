/*
 * Holds the fallback VPN IP message and, when run, writes it into the result view.
 */
package com.belvetec.ang.feature.laninfo;

class VpnIpAltUpdate implements Runnable {
        final VpnIpAltTask owner;
        final String       result;

        public VpnIpAltUpdate(VpnIpAltTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
