/*
 * Holds the finished geo lookup text and, when run, shows it in the activity's result view.
 */
package com.belvetec.ang.feature.laninfo;

class GeoVpnUpdate implements Runnable {
        final GeoVpnTask owner;
        final String     result;

        public GeoVpnUpdate(GeoVpnTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
